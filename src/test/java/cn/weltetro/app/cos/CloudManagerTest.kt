/*
 * Logs in, uploads a string through CloudManager, then fetches the returned URL over plain HTTP
 * and expects the same text back.
 */
package cn.weltetro.app.cos

import cn.weltetro.app.BackendTest
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CloudManagerTest : BackendTest() {

    @Test
    fun anUploadIsServedAtItsUrl() = runBlocking {
        login("13900000041")
        val result = CloudManager.uploadString("android/log/test.txt", "hello")
        assertTrue(result.isSuccess())
        assertEquals("hello", URL(result.url).readText())
    }
}

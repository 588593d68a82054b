/*
 * Builds one RequestJson body from plain, Long-list, Integer-list and map-list parameters, then
 * checks its content type and exact JSON text.
 */
package cn.weltetro.app.network

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class RequestJsonTest {

    @Test
    fun paramsAndListsGoOutAsOneJsonObject() {
        val body = RequestJson().apply {
            putParams("teamCode", "T1")
            putParams("taskId", 7L)
            putParams("queryType", 2)
            putLongLisParams("memberIds", listOf(1L, 2L))
            putIntegerParams("taskStatusList", listOf(1))
            putLisParams("executorList", listOf(hashMapOf("userId" to 3L)))
        }.build()

        assertEquals("application/json; charset=utf-8", body.contentType().toString())
        val json = Buffer().also { body.writeTo(it) }.readUtf8()
        // Keys come out in the order they were put, and Long and Int values alike print as bare
        // integers.
        assertEquals(
            """{"teamCode":"T1","taskId":7,"queryType":2,"memberIds":[1,2],"taskStatusList":[1],"executorList":[{"userId":3}]}""",
            json
        )
    }
}

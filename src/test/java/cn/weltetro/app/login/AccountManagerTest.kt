/*
 * Drives AccountManager against the BackendTest backend. One test quits and checks both local and
 * server state, and the other sends two partial profile updates.
 */
package cn.weltetro.app.login

import cn.weltetro.app.BackendTest
import cn.weltetro.app.network.NetworkServiceImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountManagerTest : BackendTest() {

    @Test
    fun quitEndsTheLoginAndTheServerSession() = runBlocking {
        val user = login("13900000011")
        assertTrue(AccountManager.isLogin())
        assertEquals(user.userId, AccountManager.getUserId())

        AccountManager.quit()

        assertFalse(AccountManager.isLogin())
        assertEquals(-1L, AccountManager.getUserId())
        // Code 2 from a fresh user-info call shows that quit ended the server session as well as
        // the local login.
        assertEquals(2, NetworkServiceImpl.getInstance().getUserInfo().first().code)
    }

    @Test
    fun updatingOneFieldKeepsTheOther() {
        login("13900000012")
        // An empty argument keeps that field as it was, so both updates survive.
        AccountManager.updateUserInfo("", "https://example.invalid/a.png")
        AccountManager.updateUserInfo("Neo", "")

        val user = AccountManager.userInfoFlow.value!!
        assertEquals("Neo", user.username)
        assertEquals("https://example.invalid/a.png", user.avatar)
        // The flow and the login status must hold equal users.
        assertEquals(user, AccountManager.loginStatus.user)
    }
}

/*
 * Robolectric tests of the personal info screen against the test backend: renaming, the avatar
 * source picker, the privacy link, logging out and revoking. Each test signs in a fresh phone,
 * builds PersonalInfoActivity and drives the PersonalInfoFragment in its fragment manager. Dialogs
 * are looked up by tag in that fragment's child manager after waiting for them to appear. Signing
 * out counts as done when the activity finishes and AccountManager's token is empty.
 */
package cn.weltetro.app.jobs

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import cn.weltetro.app.BackendTest
import cn.weltetro.app.R
import cn.weltetro.app.login.AccountManager
import cn.weltetro.app.ui.user.PersonalInfoActivity
import cn.weltetro.app.ui.user.PersonalInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 8: personal info: user name (an empty one refused), avatar picker once permitted, log out. */
class PersonalInfoJobsTest : BackendTest() {

    /**
     * Waits for a child DialogFragment with the tag, or any tag when it is null, and returns the
     * last match. Passing "" matches dialogs shown with an empty tag.
     */
    private fun dialog(host: Fragment, tag: String? = null): DialogFragment {
        waitUntil { host.childFragmentManager.fragments.any { it is DialogFragment && (tag == null || it.tag == tag) } }
        return host.childFragmentManager.fragments.last { it is DialogFragment && (tag == null || it.tag == tag) } as DialogFragment
    }

    /** The personal info screen of a freshly signed-in phone. */
    private fun openSignedIn(phone: String): Pair<PersonalInfoActivity, Fragment> {
        login(phone)
        val activity = Robolectric.buildActivity(PersonalInfoActivity::class.java).setup().get()
        waitUntil { activity.supportFragmentManager.fragments.any { it is PersonalInfoFragment } }
        // The fragment is returned as the one first found in the activity's manager once one
        // exists.
        return activity to activity.supportFragmentManager.fragments.first { it is PersonalInfoFragment }
    }

    @Test
    fun renameRefusesAnEmptyNameOpensThePickerAndLogsOut() {
        val (activity, fragment) = openSignedIn(phone("137"))
        val view = fragment.requireView()

        // Taps the name, types into the name dialog and confirms. The dialog is returned so that
        // the caller can check whether it closed.
        fun rename(name: String): DialogFragment {
            view.requireViewById<View>(R.id.tv_nick).performClick()
            val nameDialog = dialog(fragment, "InputUserNameDialog")
            nameDialog.requireView().requireViewById<EditText>(R.id.input_name).setText(name)
            nameDialog.requireView().requireViewById<View>(R.id.tv_done).performClick()
            return nameDialog
        }
        val named = rename("小王")
        waitUntil { !named.isAdded }
        assertEquals("小王", AccountManager.personalInfo?.username)
        // The server refuses an empty name: the dialog stays and the local name is kept.
        val refused = rename("")
        // There is no UI state to wait on here. The sleep then idle lets the server's reply run
        // before checking that the dialog stayed open.
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
        assertTrue(refused.isAdded)
        assertEquals("小王", AccountManager.personalInfo?.username)
        // Closes the refused dialog before the avatar dialog is shown.
        refused.dismissNow()

        // With media permissions granted, choosing the gallery starts a GET_CONTENT request for a
        // result directly.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        view.requireViewById<View>(R.id.iv_avatar).performClick()
        dialog(fragment, "ChangeAvatarDialog").requireView().requireViewById<View>(R.id.tv_select_from_gallery).performClick()
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivityForResult.intent.action)

        view.requireViewById<View>(R.id.tv_quit).performClick()
        // The quit confirmation is shown with an empty tag, and cl_right_btn confirms it.
        dialog(fragment, "").requireView().requireViewById<View>(R.id.cl_right_btn).performClick()
        // The stored token is cleared by a background write.
        waitUntil { activity.isFinishing && AccountManager.accessToken == "" }
    }

    @Test
    fun theProtocolLinkOpensItsPageAndRevokeSignsOutEvenWhenTheServerRefuses() {
        val phone = phone("137")
        val (activity, fragment) = openSignedIn(phone)
        val view = fragment.requireView()

        val links = view.requireViewById<TextView>(R.id.tv_privacy_service)
        val text = links.text as Spanned
        // Finds the one ClickableSpan covering exactly the privacy-policy link text. Calling its
        // onClick opens the web dialog, whose URL ends with the policy file's name.
        val privacy = text.getSpans(0, text.length, ClickableSpan::class.java)
            .single { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == "隐私政策" }
        privacy.onClick(links)
        val page = dialog(fragment, "WebViewFragment")
        assertTrue(shadowOf(page.requireView().requireViewById<WebView>(R.id.webview)).lastLoadedUrl.endsWith("user_privacy_250525.txt"))
        page.dismissNow()

        // The account is gone on the server, so v1/logout fails; revoking signs out all the same.
        server.removeUser(phone)
        view.requireViewById<View>(R.id.tv_revoke).performClick()
        // Revoking uses the same empty-tag confirmation. Sign-out is again judged by the activity
        // finishing and the token becoming empty.
        dialog(fragment, "").requireView().requireViewById<View>(R.id.cl_right_btn).performClick()
        waitUntil { activity.isFinishing && AccountManager.accessToken == "" }
    }
}

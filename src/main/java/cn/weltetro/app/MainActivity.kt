/*
 * Runs the home screen. On a fresh start onCreate adds all four tab fragments in one transaction.
 * On recreation it instead takes whichever restored tab is not hidden. Tab clicks go to showTab,
 * which hides currentFragment and shows the chosen one, so currentFragment must always be the
 * single visible tab. onCreate also shows the privacy dialog and the first-launch guide, and keeps
 * the tab bar's unread badge in step with NoticeManager. Intents from both onCreate and
 * onNewIntent pass through handleIntent, which opens invitations and switches tabs.
 */
package cn.weltetro.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.weltetro.app.databinding.ActivityMainBinding
import cn.weltetro.app.datastore.DataStoreHelper
import cn.weltetro.app.ex.startActivitySafely
import cn.weltetro.app.notice.NoticeManager
import cn.weltetro.app.ui.BaseActivity
import cn.weltetro.app.ui.dialog.DialogUtil
import cn.weltetro.app.ui.guide.NewUserGuideFragment
import cn.weltetro.app.ui.home.ExportFragment
import cn.weltetro.app.ui.home.NotificationFragment
import cn.weltetro.app.ui.home.QuickTaskFragment
import cn.weltetro.app.ui.home.task.MemberFragment
import cn.weltetro.app.ui.team.DialogInviteJoinTeam
import cn.weltetro.app.ui.widget.MainTabLayout
import cn.weltetro.app.util.AppUtil
import cn.weltetro.app.util.IntentUtil
import kotlinx.coroutines.launch

/**
 * 主页: the four tabs of MainTabLayout (tasks, members, notices, export), each a fragment added
 * once and then shown or hidden.
 */
class MainActivity : BaseActivity() {

    val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    // After a recreation the fragment manager has restored the tabs under their tags.
    private val quickTaskFragment by lazy { findTab("task") as? QuickTaskFragment ?: QuickTaskFragment() }
    private val memberFragment by lazy { findTab("member") as? MemberFragment ?: MemberFragment() }
    private val notificationFragment by lazy { findTab("notification") as? NotificationFragment ?: NotificationFragment() }
    private val exportFragment by lazy { findTab("export") as? ExportFragment ?: ExportFragment() }
    /**
     * The tab now shown, which showTab hides before showing another. It is null only if no
     * restored tab was visible after a recreation; showTab then just shows the chosen tab.
     */
    private var currentFragment: Fragment? = null

    companion object {
        /**
         * Callable from any context. "to_tab" ("export" or "member") picks the tab; the export tab
         * also reads taskName and taskDeadline.
         */
        fun open(bundle: Bundle) {
            GlobalVar.application.startActivitySafely(MainActivity::class.java, bundle)
        }
    }

    override fun getContentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tabs are added only on a fresh start. After a recreation the fragment manager has
        // already restored them, and adding them again would stack duplicates in the container
        // under the same tags.
        initTabs(savedInstanceState == null)

        if (!DataStoreHelper.isAgreePrivacyProtocol()) {
            DialogUtil.showLaunchPrivacyPolicyDialog(this) {}
        }
        // Only on a fresh start, so a recreated screen does not add a second guide over the one
        // the fragment manager restores.
        if (AppUtil.firstLaunch && savedInstanceState == null) {
            showNewUserGuide()
        }

        // A forced upgrade or logout in the answer is shown by the task tab.
        ConfigManager.getConfig { }

        // Collected for the activity's lifetime. Because the flow replays its last value, the
        // badge is set as soon as collection starts. The emitted Boolean is ignored and the count
        // is read from NoticeManager instead.
        lifecycleScope.launch {
            NoticeManager.noticeCountChangedFlow.collect {
                binding.mainTab.setUnreadCount(NoticeManager.unreadCount)
            }
        }

        // A recreated screen has already handled its intent.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so that later reads of intent see this one rather than the intent that first
        // started the activity.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun initTabs(addTabs: Boolean) {
        if (addTabs) {
            // commitNow runs the transaction synchronously, so all four fragments are in the
            // manager before the rest of onCreate runs; only the task tab is left visible.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, quickTaskFragment, "task")
                .add(R.id.fragment_container, memberFragment, "member").hide(memberFragment)
                .add(R.id.fragment_container, notificationFragment, "notification").hide(notificationFragment)
                .add(R.id.fragment_container, exportFragment, "export").hide(exportFragment)
                .commitNow()
            currentFragment = quickTaskFragment
        } else {
            // Hidden and shown states survive recreation, so the first tab that is not hidden is
            // the one the user was on.
            currentFragment = listOf(quickTaskFragment, memberFragment, notificationFragment, exportFragment)
                .firstOrNull { !it.isHidden }
        }

        binding.mainTab.tabClickListener = { tab ->
            when (tab) {
                MainTabLayout.Tab.TabTask -> showTab(quickTaskFragment)
                MainTabLayout.Tab.TabMember -> {
                    showTab(memberFragment)
                    // Called on every click on this tab, even when it is already shown; whether a
                    // request is needed is left to the fragment.
                    memberFragment.requestMemberIfNeed()
                }

                MainTabLayout.Tab.TabNotification -> {
                    showTab(notificationFragment)
                    notificationFragment.requestNoticeIfNeed()
                }

                MainTabLayout.Tab.TabExport -> showTab(exportFragment)
            }
        }
    }

    private fun findTab(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)

    private fun showTab(fragment: Fragment) {
        // Reselecting the shown tab does nothing, so no empty transaction is committed.
        if (fragment == currentFragment) return
        val transaction = supportFragmentManager.beginTransaction()
        currentFragment?.let { transaction.hide(it) }
        // Allowing state loss lets a switch posted after the state was saved go through instead of
        // throwing; such a switch may not survive a restore.
        transaction.show(fragment).commitAllowingStateLoss()
        currentFragment = fragment
    }

    /**
     * The guide covers the whole screen until its start button; only then is this version
     * recorded as launched.
     */
    private fun showNewUserGuide() {
        val guide = NewUserGuideFragment()
        guide.setOnClickListener {
            supportFragmentManager.beginTransaction().remove(guide).commitAllowingStateLoss()
            AppUtil.saveVersionCode()
        }
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, guide, "guide")
            .commitAllowingStateLoss()
    }

    private fun handleIntent(intent: Intent) {
        // Runs before the extras check below, so an intent without extras still reaches the
        // invitation parsing.
        IntentUtil.parseJoinTeam(intent) { joinTeamInfo ->
            DialogInviteJoinTeam.open(supportFragmentManager, joinTeamInfo)
        }
        // An intent without extras names no tab, so the current tab stays.
        val extras = intent.extras ?: return
        // Posted so that the tab's view exists: on a cold start it is created after onCreate.
        when (extras.getString("to_tab")) {
            "export" -> binding.mainTab.post {
                binding.mainTab.setTabSelected(MainTabLayout.Tab.TabExport)
                // For example, to_tab "export" with taskName and taskDeadline selects the export
                // tab and hands it that same bundle. Any other to_tab value leaves the tabs as
                // they are.
                exportFragment.parseArguments(extras)
            }

            "member" -> binding.mainTab.post {
                binding.mainTab.setTabSelected(MainTabLayout.Tab.TabMember)
            }
        }
    }
}

/*
 * Takes a team name in a full-screen bottom sheet, creates the team through CreateTeamViewModel,
 * then refreshes TeamManager's team list and reports each outcome as one CreateTeamResult. Control
 * runs from the text watcher, which only styles the create button, to the click check, then to a
 * lifecycleScope coroutine that collects the view-model flow. A response that succeeds with data
 * triggers requestTeamList, and the current team is switched only when that refresh succeeds.
 * Codes set here are 0 for full success, 1 when creation worked but the refresh failed, and -1 for
 * failure. The sheet is dismissed only after a successful response with data.
 */
package cn.weltetro.app.ui.team

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentCreateTeamBinding
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.SoftKeyboardUtil
import cn.weltetro.app.util.ToastUtil
import cn.weltetro.app.viewmodel.team.CreateTeamViewModel
import kotlinx.coroutines.launch
import cn.weltetro.app.model.team.TeamInfo

/**
 * 创建团队。
 */
class CreateTeamFragment : BaseBottomSheetDialog<FragmentCreateTeamBinding>() {

    override fun isFullScreen(): Boolean =
        true

    override fun getStatusBarColor(): Int =
        ResourceUtil.getColor(R.color.color_ef)

    /**
     * Built on first access, which is the first create click, and kept only as a field of this
     * fragment instance.
     */
    val viewModel by lazy {
        CreateTeamViewModel()
    }

    /**
     * Called once per handled response. The parent uses the result to decide whether it should
     * close too.
     */
    var onCreateResult: ((result: CreateTeamResult) -> Unit)? = null

    override fun getViewBinding(): FragmentCreateTeamBinding {
        return FragmentCreateTeamBinding.inflate(layoutInflater)
    }

    override fun FragmentCreateTeamBinding.initView(savedInstanceState: Bundle?) {
        // 弹出输入法。
        SoftKeyboardUtil.showSoftKeyboard(binding.etInput)
        binding.titleBar.setOnBackClickListener {
            dismissAllowingStateLoss()
        }

        // Only the selected look of tvCreate follows the text. Being selected does not block
        // clicks, so the click handler checks for an empty name again.
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                binding.tvCreate.isSelected = text.isNotEmpty()
            }
        })

        // 点击创建，执行网络请求。
        binding.tvCreate.setOnClickListener {
            // The text is used exactly as typed, so a name of only spaces is not empty and passes
            // this check.
            val teamName = binding.etInput.text.toString()
            if (teamName.isEmpty()) {
                ToastUtil.show(R.string.please_input_team_name)
                return@setOnClickListener
            }
            // The collection runs in the fragment's lifecycle scope and is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                viewModel.createTeam(teamName).collect { response ->
                    if (response.isSuccessful && response.data != null) {
                        // setCurrentTeam and currentTeam are used only after the refresh reports
                        // success, so they work against the refreshed list.
                        TeamManager.requestTeamList { success ->
                            if (success) {
                                // 网络请求结果来更新。创建成功。
                                response.data?.teamCode?.let {
                                    // The result carries TeamManager.currentTeam as read after
                                    // this switch, not response.data itself.
                                    TeamManager.setCurrentTeam(it)
                                    onCreateResult?.invoke(
                                        CreateTeamResult(
                                            TeamManager.currentTeam,
                                            0,
                                            ResourceUtil.getString(R.string.create_team_success)
                                        )
                                    )
                                    ToastUtil.show(R.string.create_team_success)
                                } ?: run {
                                    // 没有团队码，视为创建失败。
                                    onCreateResult?.invoke(
                                        CreateTeamResult(
                                            null,
                                            -1,
                                            ResourceUtil.getString(R.string.fail_to_create_team)
                                        )
                                    )
                                    // The server answered with success but gave no team code, so
                                    // the parent gets code -1 and a null team.
                                    ToastUtil.show(R.string.fail_to_create_team)
                                }
                            } else {
                                // 团队列表请求失败。
                                onCreateResult?.invoke(
                                    CreateTeamResult(
                                        TeamInfo().apply {
                                            // Only teamCode is filled in this TeamInfo, and every
                                            // other field keeps its default value.
                                            this.teamCode = response.data?.teamCode
                                        },
                                        1,
                                        ResourceUtil.getString(R.string.create_success_but_fail_fetch)
                                    )
                                )
                                ToastUtil.show(R.string.create_success_but_fail_fetch)
                            }
                        }
                        // Runs on every successful response with data, whatever the refresh
                        // callback reports; that callback may still deliver its result after the
                        // sheet is dismissed.
                        this@CreateTeamFragment.dismissAllowingStateLoss()
                    } else {
                        // 创建失败。
                        onCreateResult?.invoke(
                            CreateTeamResult(
                                TeamManager.currentTeam,
                                -1,
                                ResourceUtil.getString(R.string.fail_to_create_team)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * open() assigns onCreateResult before show(), so it is in place before any click.
     */
    companion object {
        /**
         * @param onCreateResult 根据结果判断是否关闭父窗口。
         */
        fun open(
            fragmentManager: FragmentManager,
            onCreateResult: ((result: CreateTeamResult) -> Unit)? = null
        ) {
            CreateTeamFragment().apply {
                this.onCreateResult = onCreateResult
            }.show(fragmentManager, "CreateTeamFragment")
        }
    }
}

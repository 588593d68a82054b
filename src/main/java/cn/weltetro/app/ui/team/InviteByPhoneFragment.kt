/*
 * Sends a phone-number invitation for one team from a full-screen bottom sheet. open sets teamInfo
 * before show, and the click handler reads it later. initView opens the soft keyboard on the
 * input, tracks the text length to set the add button's selected state, and on click sends the
 * team code with the typed text. On success it shows a tip and closes; on failure it shows the
 * server message and stays open for another attempt.
 */
package cn.weltetro.app.ui.team

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentInviteByPhoneBinding
import cn.weltetro.app.model.team.TeamInfo
import cn.weltetro.app.model.team.getTeamCode
import cn.weltetro.app.network.LazyNetworkServiceImpl
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.util.ResourceUtil
import cn.weltetro.app.util.SoftKeyboardUtil
import cn.weltetro.app.util.ToastUtil
import kotlinx.coroutines.launch

/**
 * @des: 根据手机号邀请加入团队
 **/
class InviteByPhoneFragment : BaseBottomSheetDialog<FragmentInviteByPhoneBinding>() {

    companion object {
        fun open(fragmentManager: FragmentManager, teamInfo: TeamInfo) {
            val fragment = InviteByPhoneFragment()
            fragment.teamInfo = teamInfo
            fragment.show(fragmentManager, "")
        }
    }

    /**
     * While this is null, tapping the add button sends nothing.
     */
    var teamInfo: TeamInfo? = null

    override fun getViewBinding(): FragmentInviteByPhoneBinding {
        return FragmentInviteByPhoneBinding.inflate(layoutInflater)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return ResourceUtil.getColor(R.color.color_ef)
    }

    override fun FragmentInviteByPhoneBinding.initView(savedInstanceState: Bundle?) {
        binding.let { viewBinding ->

            SoftKeyboardUtil.showSoftKeyboard(viewBinding.etInput)

            viewBinding.titleBar.setOnBackClickListener {
                dismissAllowingStateLoss()
            }

            viewBinding.etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // The button is selected only at exactly 11 characters, so 10 or 12 deselect
                    // it; the click listener does not read this state.
                    if (s.toString().length == 11) {
                        viewBinding.btnAdd.isSelected = true
                    } else {
                        viewBinding.btnAdd.isSelected = false
                    }
                }
            })

            viewBinding.btnAdd.setOnClickListener {
                // Each tap launches its own request, using the text in the input at the moment of
                // the tap.
                teamInfo?.let { team ->
                    lifecycleScope.launch {
                        LazyNetworkServiceImpl.getInstance()
                            .inviteByPhone(team.getTeamCode(), viewBinding.etInput.text.toString()).collect {
                                if (it.isSuccessful()) {
                                    ToastUtil.show(R.string.invite_by_phone_success_tip)
                                    dismissAllowingStateLoss()
                                } else {
                                    // On failure the dialog stays open, and no toast appears when
                                    // msg is null.
                                    it.msg?.let { msg -> ToastUtil.show(msg) }
                                }
                            }
                    }
                }
            }

        }
    }

}

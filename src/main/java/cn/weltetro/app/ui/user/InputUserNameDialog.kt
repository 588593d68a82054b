package cn.weltetro.app.ui.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import cn.weltetro.app.databinding.DialogInputUserNameBinding
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.viewmodel.AvatarNameViewModel
import kotlinx.coroutines.launch

/**
 * The defaults give the no-argument constructor the system re-creates a shown dialog with; such a
 * dialog has lost its caller's view model and callback, so it closes at once.
 */
class InputUserNameDialog(
    private val viewModel: AvatarNameViewModel? = null,
    private val onUpdateCallback: (name: String) -> Unit = {}
) : BaseBottomSheetDialog<DialogInputUserNameBinding>() {

    override fun DialogInputUserNameBinding.initView(savedInstanceState: Bundle?) {
        val viewModel = viewModel ?: return dismissAllowingStateLoss()
        binding.inputName.requestFocus()
        val userName = viewModel.name
        // Done is highlighted only when there is a name. afterTextChanged keeps this in step as
        // the user types.
        binding.tvDone.isSelected = userName.isNotEmpty()
        binding.inputName.setText(userName)
        // Puts the cursor after the prefilled name.
        binding.inputName.setSelection(userName.length)
        binding.tvDone.setOnClickListener {
            val name = binding.inputName.text.toString()
            lifecycleScope.launch {
                // The current avatar is sent back unchanged so only the name changes. On a false
                // result the dialog stays open.
                viewModel.updateAvatarAndName(name, viewModel.avatar)
                    .collect {
                        if (it) {
                            // The callback gets the name that was sent, even if the field was
                            // edited while the request ran.
                            onUpdateCallback.invoke(name)
                            dismissAllowingStateLoss()
                        }
                    }
            }
        }
        binding.inputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable leaves Done highlighted. Only an empty one clears it.
                binding.tvDone.isSelected = !(s != null && s.isEmpty())
            }
        })
    }

    override fun getViewBinding(): DialogInputUserNameBinding {
        return DialogInputUserNameBinding.inflate(layoutInflater)
    }
}

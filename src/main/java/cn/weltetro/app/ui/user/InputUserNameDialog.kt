package cn.weltetro.app.ui.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import cn.weltetro.app.databinding.DialogInputUserNameBinding
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.viewmodel.AvatarNameViewModel
import kotlinx.coroutines.launch

class InputUserNameDialog(
    private val viewModel: AvatarNameViewModel,
    private val onUpdateCallback: (name: String) -> Unit
) : BaseBottomSheetDialog<DialogInputUserNameBinding>() {

    override fun DialogInputUserNameBinding.initView(savedInstanceState: Bundle?) {
        binding.inputName.requestFocus()
        val userName = viewModel.name
        // Done is highlighted only when there is a name. afterTextChanged keeps this in step as
        // the user types.
        binding.tvDone.isSelected = userName.isNotEmpty()
        binding.inputName.setText(userName)
        // Puts the cursor after the prefilled name.
        binding.inputName.setSelection(userName.length)
        binding.tvDone.setOnClickListener {
            lifecycleScope.launch {
                // The current avatar is sent back unchanged so only the name changes. On a false
                // result the dialog stays open.
                viewModel.updateAvatarAndName(binding.inputName.text.toString(), viewModel.avatar)
                    .collect {
                        if (it) {
                            // Re-reads the field, so the callback gets the text at the moment the
                            // result arrives.
                            onUpdateCallback.invoke(binding.inputName.text.toString())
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

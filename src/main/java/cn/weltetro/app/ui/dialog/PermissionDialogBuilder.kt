/*
 * Collects a title and content through chained setters, then build wraps both in a
 * PermissionTipDialog.DialogInfo and shows it on the given fragment manager.
 */
package cn.weltetro.app.ui.dialog

import androidx.fragment.app.FragmentManager

/**
 * 权限对话框
 */
class PermissionDialogBuilder {
    private var title: String = ""
    private var content: String = ""

    fun setTitle(title: String): PermissionDialogBuilder {
        this.title = title
        return this
    }

    fun setContent(content: String): PermissionDialogBuilder {
        this.content = content
        return this
    }

    fun build(fragmentManager: FragmentManager) {
        val dialogInfo = PermissionTipDialog.DialogInfo(title, content)
        PermissionTipDialog.showDialog(fragmentManager, dialogInfo)
    }
}

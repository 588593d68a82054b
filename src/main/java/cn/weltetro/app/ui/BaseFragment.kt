/*
 * Fragment base that gives access to the host BaseActivity's PermissionRequester; with any other
 * host activity, the cast throws.
 */
package cn.weltetro.app.ui

import androidx.fragment.app.Fragment
import cn.weltetro.app.util.PermissionRequester

open class BaseFragment : Fragment() {
    fun getPermissionRequester(): PermissionRequester {
        return (activity as BaseActivity).permissionRequester
    }
}

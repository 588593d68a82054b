/*
 * Holds search results as a state flow of untyped items, plus a pagination cursor that starts at
 * "-1". The class declares only this state.
 */
package cn.weltetro.app.viewmodel.task

import androidx.lifecycle.ViewModel
import cn.weltetro.app.network.NetworkServiceImpl
import kotlinx.coroutines.flow.MutableStateFlow

class SearchTaskViewModel : ViewModel() {
    private val _taskList = MutableStateFlow<List<Any>>(emptyList())
    val taskList: MutableStateFlow<List<Any>> = _taskList

    private val networkService = NetworkServiceImpl.getInstance()

    var nextCursor: String? = "-1"
}

/*
 * Holds export-screen state in a nullable StateFlow that starts at null and forwards download-URL
 * requests, with team, task and time range unchanged, to the network service singleton.
 */
package cn.weltetro.app.viewmodel.export

import androidx.lifecycle.ViewModel

import cn.weltetro.app.network.NetworkServiceImpl

import kotlinx.coroutines.flow.MutableStateFlow

class ExportViewModel : ViewModel() {

    @JvmField
    val TAG = "ExportViewModel"

    @JvmField
    var taskDetailFlow = MutableStateFlow<Any?>(null)

    /**
     * Fetched on first use, not when the view model is created.
     */
    private val networkService by lazy {
        NetworkServiceImpl.getInstance()
    }


    suspend fun getDownloadUrl(
        teamCode: String,
        taskName: String,
        startTime: Long,
        endTime: Long
    ) =
        networkService.getExportExcel(teamCode, taskName, startTime, endTime)


}

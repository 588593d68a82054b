/*
 * Shows a bottom sheet that exports task data as a spreadsheet, either to share it or to save it
 * locally. The caller must call setExportViewModel, setTaskName and setDate before a button is
 * tapped. A tap calls requestUrl, which shows a loading dialog and collects the view model's
 * response flow. Each response goes to handleResponse: on success it starts downloadExport on the
 * IO dispatcher, and otherwise it shows a toast and hides the loading dialog. downloadExport
 * builds a filename, keeps the target path inside the export directory, downloads the file, and
 * then shares it or shows where it was saved.
 */
package cn.weltetro.app.ui.dialog

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cn.weltetro.app.R
import cn.weltetro.app.databinding.DialogExportBinding
import cn.weltetro.app.ex.toPxInt
import cn.weltetro.app.model.export.ExportModel
import cn.weltetro.app.model.network.BaseResponse
import cn.weltetro.app.share.ShareHelper
import cn.weltetro.app.team.TeamManager
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.util.DateFormatter
import cn.weltetro.app.util.DownloadManager
import cn.weltetro.app.util.JsonUtil
import cn.weltetro.app.util.LogWrapper
import cn.weltetro.app.util.StorageUtil
import cn.weltetro.app.util.ToastUtil
import cn.weltetro.app.viewmodel.export.ExportViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import kotlin.random.Random

/**
 * 导出Dialog
 */
class ExportDialog : BaseBottomSheetDialog<DialogExportBinding>() {

    /**
     * These request parameters are read only when a button is tapped, so the setters must run
     * before that.
     */
    private var taskName = ""
    private var startDate = 0L
    private var endDate = 0L
    private var exportViewModel: ExportViewModel? = null
    private var loadingDialog: LoadingDialog? = null

    fun setExportViewModel(exportViewModel: ExportViewModel) {
        this.exportViewModel = exportViewModel
    }

    fun setTaskName(taskName: String) {
        this.taskName = taskName
    }

    fun setDate(startDate: Long, endDate: Long) {
        this.startDate = startDate
        this.endDate = endDate
    }

    override fun getViewBinding(): DialogExportBinding =
        DialogExportBinding.inflate(layoutInflater)

    override fun DialogExportBinding.initView(savedInstanceState: Bundle?) {
        binding.apply {
            ivBack.setOnClickListener {
                dismissAllowingStateLoss()
            }
            llShare.setOnClickListener {
                requestUrl(true)
            }
            llExport.setOnClickListener {
                requestUrl(false)
            }
        }
    }

    override fun getDialogHeight(): Int = 349.toPxInt()

    /**
     * isShare picks the share flow or the save-to-disk flow, and it is passed through unchanged to
     * handleResponse and downloadExport.
     */
    fun requestUrl(isShare: Boolean) {
        lifecycleScope.launch {
            showLoading()
            exportViewModel?.getDownloadUrl(
                TeamManager.currentTeamCode,
                taskName,
                startDate,
                endDate
            )?.collect { response ->
                handleResponse(response, isShare)
            }
        }
    }

    private fun handleResponse(response: BaseResponse<ExportModel>, isShare: Boolean) {
        // The download starts only when the response succeeds and carries a non-empty filePath;
        // every other outcome falls through to the toast branches below.
        if (response.isSuccessful() && response.data?.filePath?.isNotEmpty() == true) {
            lifecycleScope.launch(Dispatchers.IO) {
                downloadExport(response, isShare)
            }
        } else {
            LogWrapper.d("ExportFragment", "response data: ${JsonUtil.toJson(response.data)}")
            // The toasts are tried in priority order: missing permission (which also closes the
            // sheet), then the server message, then a generic failure text.
            if (response.noPermission()) {
                ToastUtil.show(R.string.no_permission_tip)
                dismissAllowingStateLoss()
            } else if (response.msg != null) {
                ToastUtil.show(response.msg!!)
            } else {
                ToastUtil.show(if (isShare) R.string.share_fail_tip else R.string.download_fail_tip)
            }
            hideLoading()
        }
    }

    private suspend fun downloadExport(response: BaseResponse<ExportModel>, isShare: Boolean) {
        try {
            // These non-null assertions hold because handleResponse starts this method only after
            // checking that filePath is non-empty.
            val url = response.data!!.filePath!!
            val fileName = response.data!!.fileName?.takeIf {
                it.isNotEmpty()
            } ?: run {
                // A generated name such as task_startDay-endDay-4821.xlsx is used when the server
                // gives no fileName; endDate - 1 is formatted so that an end value falling exactly
                // on a day boundary labels the file with the preceding day.
                taskName + "_" + DateFormatter.formatYmd(startDate) + "-" + DateFormatter.formatYmd(
                    endDate - 1
                ) + "-" + Random(System.currentTimeMillis()).nextInt(1000, 9999) + ".xlsx"
            }
            val excelDir = StorageUtil.getExcelDir(isShare)
            val excelPath = "$excelDir/$fileName"
            // The filename comes from the server, so the joined path is checked; a name like
            // ../x.xlsx resolves outside excelDir and is rejected by the throw.
            if (!isInsideDir(excelDir, excelPath)) {
                throw IllegalArgumentException("invalid file name: $fileName")
            }
            val isSuccess = DownloadManager.downloadFile(url, excelPath)
            // The loading dialog is hidden before the result branches run, so the same dismissal
            // covers success and failure.
            hideLoading()
            if (isSuccess) {
                if (isShare) {
                    ShareHelper.shareExcelToWx(fileName, "", excelPath)
                } else {
                    ToastUtil.show("导出目录：$excelPath")
                }
                dismissAllowingStateLoss()
            } else if (response.noPermission()) {
                ToastUtil.show(R.string.no_permission_tip)
                dismissAllowingStateLoss()
            } else {
                ToastUtil.show(if (isShare) R.string.share_fail_tip else R.string.download_fail_tip)
            }
        } catch (e: Exception) {
            // Path rejections and download exceptions all land here, so the user sees the same
            // failure toast and the loading dialog is dismissed.
            ToastUtil.show(if (isShare) R.string.share_fail_tip else R.string.download_fail_tip)
            LogWrapper.e("ExportFragment", "download fail: ${e.message}")
            hideLoading()
        }
    }

    /**
     * canonicalPath resolves "." and ".." segments, and the appended separator stops a sibling
     * directory such as /data/excel2 from matching the base /data/excel.
     */
    private fun isInsideDir(dir: String, path: String): Boolean {
        val basePath = File(dir).canonicalPath
        val targetPath = File(path).canonicalPath
        return targetPath.startsWith(basePath + File.separator)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference here keeps this fragment from holding the loading dialog after it
        // is destroyed.
        loadingDialog = null
    }

    fun showLoading() {
        loadingDialog = DialogUtil.showLoadingDialog(parentFragmentManager)
    }

    fun hideLoading() {
        loadingDialog?.dismissAllowingStateLoss()
    }

}

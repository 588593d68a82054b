package cn.weltetro.app.model.export

import cn.weltetro.app.model.BaseResponseData

/**
 * Answer of v1/export/excel/export: filePath is the URL to download the sheet from, fileName the
 * name to save it under (may be empty).
 */
class ExportModel : BaseResponseData() {
    var filePath: String? = null
    var fileName: String? = null
}

package cn.weltetro.app.ui.task

import android.location.Location

import java.util.TimeZone

/**
 * What ExifUtil writes into a photo taken for a task; orientation is already an EXIF value.
 */
class ExifContent {
    var timestamp: Long = 0L
    var timeZone: TimeZone? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var location: Location? = null
    var orientation: Int = 0
    var artist: String? = null
}

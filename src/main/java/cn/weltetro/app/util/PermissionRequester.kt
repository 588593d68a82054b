/*
 * Wraps Android runtime permission requests for storage and camera behind callbacks, and adds
 * synchronous checks of what is already granted. Each constructor registers ActivityResult
 * launchers on the given fragment or activity. A request stores the caller's callback in the
 * single shared mCallback field and then launches. The launcher's result lambda passes the outcome
 * to whichever callback was stored last. Storage uses the media image and video read permissions
 * from Android 13 (TIRAMISU) on, and the legacy read and write external storage pair below it.
 */
package cn.weltetro.app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cn.weltetro.app.R

class PermissionRequester {

    /**
     * Holds the host activity for permission checks and rationale queries. With the fragment
     * constructor it is the fragment's activity, so the Activity casts below hold for both
     * constructors.
     */
    private lateinit var mContext: Context
    /**
     * Every launcher reads this one field, and each new request overwrites it. If two requests
     * overlap, the later callback receives both results.
     */
    private var mCallback: ((Boolean) -> Unit)? = null

    /**
     * Asked for from API 33 on, in place of the legacy pair in READ_AND_WRITE_STORAGE_PERMISSIONS
     * used on older levels.
     */
    private val READ_STORAGE_PERMISSIONS = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO
    )

    private val READ_AND_WRITE_STORAGE_PERMISSIONS =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)


    private val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Set by the constructors. The Fragment constructor leaves audioPermissionLauncher null, while
     * the FragmentActivity constructor sets all four.
     */
    private var recognitionPermission: ActivityResultLauncher<String?>? = null
    private var audioPermissionLauncher: ActivityResultLauncher<String?>? = null
    private var cameraPermissionLauncher: ActivityResultLauncher<String?>? = null
    private var storagePermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * registerForActivityResult throws IllegalStateException once the host has reached STARTED, so
     * create the requester during the host's initialisation or onCreate.
     */
    constructor(fragment: Fragment) {
        mContext = fragment.requireActivity()
        storagePermissionLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                // Counts as granted only if every requested permission came back true. An empty
                // result map, as from a cancelled request, counts as denied.
                var granted = it.isNotEmpty()
                for (value in it.values) {
                    if (!value) {
                        granted = false
                        break
                    }
                }
                // The callback runs for denied results too, before the toast appears.
                mCallback?.invoke(granted)

                // Only a storage denial shows the tip toast; camera and recognition denials just
                // report false.
                if (!granted) {
                    Toast.makeText(
                        fragment.requireActivity(),
                        ResourceUtil.getString(R.string.request_storage_permission_tip),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        // The single-permission contract hands the lambda one Boolean, which is forwarded
        // unchanged.
        cameraPermissionLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                mCallback?.invoke(it)
            }

        recognitionPermission = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            mCallback?.invoke(it)
        }
    }

    /**
     * Registers the same launchers as the fragment constructor, with the activity as host, plus
     * one extra launcher for audio.
     */
    constructor(activity: FragmentActivity) {
        mContext = activity
        storagePermissionLauncher =
            activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                var granted = result.isNotEmpty()
                for (value in result.values) {
                    if (!value) {
                        granted = false
                        break
                    }
                }
                mCallback?.invoke(granted)

                if (!granted) {
                    Toast.makeText(
                        activity,
                        ResourceUtil.getString(R.string.request_storage_permission_tip),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

        cameraPermissionLauncher =
            activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                mCallback?.invoke(it)
            }
        audioPermissionLauncher =
            activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                mCallback?.invoke(it)
            }
        recognitionPermission = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            mCallback?.invoke(it)
        }
    }

    /**
     * Delegates using this instance's context and launcher. The !! holds because both constructors
     * assign storagePermissionLauncher.
     */
    fun requestStoragePermission(callback: ((Boolean) -> Unit)) {
        requestStoragePermission(mContext, storagePermissionLauncher!!, callback)
    }

    /**
     * Launches without checking current state. If CAMERA is already granted, the system reports
     * true without prompting the user.
     */
    fun requestCameraPermission(callback: ((Boolean) -> Unit)) {
        mCallback = callback
        cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
    }

    fun cameraPermissionOK(): Boolean {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks the same pair that requestStoragePermission would ask for on this platform level, and
     * both must be granted. For example, on API 33 an app that has images but not video gets
     * false.
     */
    fun storagePermissionOK(context: Context): Boolean {
        var granted = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) ==
                PackageManager.PERMISSION_GRANTED) {
                granted = true
            }
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
                granted = true
            }
        }
        return granted
    }

    /**
     * True when the user has denied the camera before without choosing not to be asked again,
     * which is when a rationale should be shown before requesting.
     */
    fun needShowCameraPermission(): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            mContext as Activity,
            Manifest.permission.CAMERA
        )
    }

    /**
     * Returns true only when every permission in the pair warrants a rationale; if just one does,
     * the result is false.
     */
    fun needShowStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.shouldShowRequestPermissionRationale(
                mContext as Activity,
                Manifest.permission.READ_MEDIA_IMAGES
            ) && ActivityCompat.shouldShowRequestPermissionRationale(
                mContext as Activity,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            ActivityCompat.shouldShowRequestPermissionRationale(
                mContext as Activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) && ActivityCompat.shouldShowRequestPermissionRationale(
                mContext as Activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Calls back true synchronously when the pair is already granted, and then nothing is
     * launched. Otherwise the answer arrives later from the storage launcher's lambda through
     * mCallback.
     */
    private fun requestStoragePermission(
        context: Context, permissionLauncher:
        ActivityResultLauncher<Array<String>>, callback: ((Boolean) -> Unit)
    ) {
        // Stored before the check so that the launcher lambda finds it if a request is launched.
        mCallback = callback
        var granted = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) ==
                PackageManager.PERMISSION_GRANTED) {
                granted = true
            }
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
                granted = true
            }
        }
        if (granted) {
            callback(true)
        } else {
            // Chooses the array to match the check above. For example, on API 33 it asks for
            // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, and on API 28 for read and write external
            // storage.
            permissionLauncher.launch(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                READ_STORAGE_PERMISSIONS
            } else {
                READ_AND_WRITE_STORAGE_PERMISSIONS
            })
        }
    }

    companion object {

        /**
         * Gives the same result as storagePermissionOK without needing an instance. PhotoUtil
         * calls it to decide whether to request before writing.
         */
        fun storagePermission(activity: FragmentActivity): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) ==
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) ==
                    PackageManager.PERMISSION_GRANTED) {
                    true
                } else {
                    false
                }
            } else {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                    true
                } else {
                    false
                }
            }
        }

        /**
         * Returns true from API 29 (Q) on without any check. For example, on API 28 it returns
         * true only when both legacy read and write are granted.
         */
        fun hasWriteStoragePermission(activity: FragmentActivity): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                true
            } else {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    false
                } else {
                    true
                }
            }
        }
    }
}

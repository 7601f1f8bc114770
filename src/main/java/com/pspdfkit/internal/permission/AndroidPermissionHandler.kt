package com.pspdfkit.internal.permission

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentManager
import com.pspdfkit.R

/**
 * A generic abstraction for handling a single or multiple Permission requests to the OS.
 */
internal interface AndroidPermissionHandler {
    /**
     * Decides whether this handler covers the given permission string.
     */
    fun handlesPermission(permission: String): Boolean

    /**
     * Request Permission from the OS and run the callback with result.
     */
    fun requestPermissions(
        context: Context,
        fragmentManager: FragmentManager,
        permissionProvider: PermissionProvider,
        callback: (Boolean) -> Unit
    )

    companion object {
        /**
         * Handler for external storage permissions.
         */
        fun getExternalStoragePermissionHandler(): AndroidPermissionHandler {
            // Every key here is handled by this same handler, so PermissionFragment treats these
            // permissions as satisfied when any one of them is granted.
            return AndroidPermissionDialogHandler(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Q on only read access is requested; below Q both read and write are
                    // requested.
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                },
                R.string.pspdf__permission_rationale_local_access_denied_permanently
            )
        }

        /**
         * Handler for Audio Recording permissions.
         */
        fun getRecordAudioPermissionHandler(): AndroidPermissionHandler {
            return AndroidPermissionDialogHandler(
                arrayOf(Manifest.permission.RECORD_AUDIO),
                R.string.pspdf__permission_rationale_record_audio_denied_permanently
            )
        }
    }
}

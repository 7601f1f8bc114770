package com.pspdfkit.internal.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.pspdfkit.R

/**
 * A headless fragment used by [AndroidPermissionDialogHandler].
 * Use this fragment to make any permission request when the permission is missing.
 *
 * @param permissions Array with keys for all required permissions.
 */
class PermissionFragment(
    private val permissions: Array<String>
) : Fragment() {

    /** Launcher for requesting the permissions.  */
    private lateinit var permissionsRequestLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Opens the app details settings screen; its result is ignored.
     */
    private lateinit var settingsMenuLauncher: ActivityResultLauncher<Intent>
    /**
     * Restored from saved state in onCreate; while true, the handler does not launch another
     * request.
     */
    var hasPendingRequest = false
        private set

    /**
     * String resource id for the settings dialog message; it must be set to a real resource before
     * a permanent denial shows the dialog.
     */
    var permissionsRationale = 0

    /**
     * Callback that will be invoked when the permission is granted or not.
     * Accepts a boolean that will be true when permission is granted or false otherwise.
     */
    var onPermissionGrantedCallback: ((Boolean) -> Unit)? = null
    /**
     * Set when a result arrives while not resumed, so removal waits for onResume.
     */
    private var shouldFinish = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hasPendingRequest = savedInstanceState?.getBoolean(STATE_PENDING_REQUEST, false) ?: false
        // Launchers must be registered during onCreate, before the fragment is started;
        // registering later throws.
        permissionsRequestLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { grantResults ->
            hasPendingRequest = false
            if (requiresAllPermissionsGranted) {
                // Check if results are of same size as required permissions and if its same
                if (grantResults.size == permissions.size) {
                    // An empty result map is only accepted here when permissions is also empty,
                    // since the sizes must match.
                    if (grantResults.isEmpty() ||
                        grantResults.values.all { grantResult -> grantResult }
                    ) {
                        // Report permission granted.
                        finish(true)
                        return@registerForActivityResult
                    }
                }
            } else {
                // At least one permission is granted
                if (grantResults.isNotEmpty() && grantResults.any { entry -> entry.value }) {
                    // In any-one mode, e.g. read granted and write denied still reports true.
                    finish(true)
                    return@registerForActivityResult
                }
            }
            // After a request, a false rationale answer means the user chose not to be asked
            // again; only the first permission is checked.
            if (!shouldShowRequestPermissionRationale(permissions.first())) {
                // Show settings dialog and launch settings in case of "denied permanently"
                showPermissionSettingsDialog(context)
            } else {
                // Dismissing the settings dialog calls finish(false) in the other case.
                finish(false)
            }
        }
        settingsMenuLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // If the user cancels the settings dialog and goes back to the activity.
        }
    }

    private fun showPermissionSettingsDialog(contextForDialog: Context?) {
        // No dialog is shown while the fragment has no context.
        contextForDialog ?: return finish(false)

        // Both buttons dismiss the dialog, so the dismiss listener always runs.
        AlertDialog.Builder(contextForDialog)
            .setMessage(contextForDialog.getString(permissionsRationale))
            .setNegativeButton(
                contextForDialog.getString(R.string.pspdf__cancel)
            ) { dialog, _ -> dialog.cancel() }
            .setPositiveButton(
                contextForDialog.getString(R.string.pspdf__open_settings)
            ) { dialog, _ ->
                dialog.dismiss()
                // Targets this app's own details page through a package URI.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts(
                        "package",
                        contextForDialog.packageName, null
                    )
                }
                settingsMenuLauncher.launch(intent)
            }
            .setOnDismissListener { finish(false) }
            .setCancelable(true)
            .show()
    }

    /**
     * The callback always runs first; removal only happens while resumed, otherwise it is deferred
     * to onResume.
     */
    private fun finish(permissionGranted: Boolean) {
        onPermissionGrantedCallback?.invoke(permissionGranted)
        // If we're resumed at this time we can remove ourselves.
        if (isResumed) {
            if (isAdded) {
                // The isAdded check keeps parentFragmentManager from throwing when the fragment is
                // detached.
                parentFragmentManager.beginTransaction().remove(this).commit()
            }
        } else {
            // Otherwise we wait until we're resume again and remove ourselves then.
            shouldFinish = true
        }
    }

    /**
     * Checks whether all permissions are required or only one is enough.
     * Permissions handled by the external storage [AndroidPermissionHandler]
     * only need one of them granted.
     *
     * @return `true` when all permissions are required or `false` otherwise.
     */
    private val requiresAllPermissionsGranted: Boolean
        get() = !permissions.all { permission ->
            AndroidPermissionHandler.getExternalStoragePermissionHandler().handlesPermission(
                permission
            )
        }

    override fun onResume() {
        super.onResume()

        // If this method gets called, and we're not in responding to a permission result,
        // we need to remove ourselves.
        if (shouldFinish) {
            // Cleared so a later resume does not try to remove the fragment again.
            shouldFinish = false
            if (isAdded) {
                parentFragmentManager.beginTransaction().remove(this).commit()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persisted so a recreated fragment does not start a second request.
        outState.putBoolean(STATE_PENDING_REQUEST, hasPendingRequest)
    }

    /**
     * Calls Android FW to request specific permissions.
     */
    fun requestPermissions() {
        // Results arrive in the callback registered in onCreate.
        hasPendingRequest = true
        permissionsRequestLauncher.launch(permissions)
    }

    companion object {
        private const val REQUEST_PERMISSIONS = 9041
        private const val REQUEST_PERMISSION_SETTING = 9042
        /**
         * Bundle key under which hasPendingRequest is saved and restored.
         */
        private const val STATE_PENDING_REQUEST = "hasPendingRequest"
    }
}

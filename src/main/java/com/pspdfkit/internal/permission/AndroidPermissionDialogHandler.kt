package com.pspdfkit.internal.permission

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager

/**
 * An Android Permission Dialog Handler.
 *
 * @param permissions Array with keys for all required permissions.
 * @param rationaleStringRes the string resource for rationale of this dialog.
 */
internal class AndroidPermissionDialogHandler(
    private val permissions: Array<String>,
    private val rationaleStringRes: Int
) : AndroidPermissionHandler {
    /**
     * A permission matches when its string contains any handled key as a substring, not only on
     * exact equality.
     */
    override fun handlesPermission(permission: String): Boolean {
        return permissions.any { key -> permission.contains(key) }
    }

    @SuppressLint("CommitTransaction")
    override fun requestPermissions(
        context: Context,
        fragmentManager: FragmentManager,
        permissionProvider: PermissionProvider,
        callback: (Boolean) -> Unit
    ) {
        // When every permission is already granted, the callback runs synchronously and no
        // fragment is added or shown.
        if (hasPermissions(permissionProvider)) {
            callback.invoke(true)
            return
        }

        // Look for an existing permission fragment or create a new one.
        val permissionFragment: PermissionFragment =
            (fragmentManager.findFragmentByTag(FRAGMENT_TAG) ?: PermissionFragment(permissions)) as PermissionFragment

        // A fragment found by tag is reused, so this replaces any earlier callback and only the
        // latest caller receives the result.
        permissionFragment.onPermissionGrantedCallback = callback
        permissionFragment.permissionsRationale = rationaleStringRes

        // Add the fragment or invoke requestPermissions if still needed,
        // posted to the main thread.
        Handler(Looper.getMainLooper()).post {
            // commitNow attaches the fragment synchronously, so its onCreate has registered the
            // launcher before requestPermissions launches it.
            if (!permissionFragment.isAdded) {
                fragmentManager.beginTransaction().add(permissionFragment, FRAGMENT_TAG).commitNow()
            }
            if (!permissionFragment.hasPendingRequest) {
                permissionFragment.requestPermissions()
            }
        }
    }

    /**
     * An empty permissions array counts as fully granted.
     */
    private fun hasPermissions(permissionProvider: PermissionProvider): Boolean {
        return permissions.all { permission -> permissionProvider.hasPermission(permission) }
    }

    companion object {
        private const val FRAGMENT_TAG = "com.pspdfkit.internal.permission.AndroidPermissionDialogHandler.FRAGMENT_TAG"
    }
}

package com.pspdfkit.internal.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * The default [PermissionProvider]: asks the OS for granted permissions and reads the app's manifest for the
 * requested permissions and the declared features.
 */
internal class PermissionProviderImpl(private val context: Context) : PermissionProvider {

    override fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    override fun hasPermissionInManifest(requiredPermission: String): Boolean {
        val packageInfo = try {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return packageInfo.requestedPermissions?.contains(requiredPermission) == true
    }

    override fun hasFeature(feature: String): Boolean {
        return context.packageManager.hasSystemFeature(feature)
    }
}

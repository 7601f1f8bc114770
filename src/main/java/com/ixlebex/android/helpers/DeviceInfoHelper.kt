package com.ixlebex.android.helpers

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import java.util.HashMap
import java.util.TimeZone

object DeviceInfoHelper {
    /**
     * All four keys are always present; a value may be an empty string.
     */
    fun getDeviceInfoMap(context: Context): Map<String, String> {
        val deviceInfo: MutableMap<String, String> = HashMap()
        // ANDROID_ID can be null; the empty string keeps every map value non-null.
        val device_id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val version = String.format("Android %s", Build.VERSION.RELEASE)
        val timeZone = TimeZone.getDefault().id
        val version_name = getVersion(context)
        deviceInfo["device_id"] = device_id
        deviceInfo["device_info"] = version
        deviceInfo["time_zone"] = timeZone
        deviceInfo["pg_version"] = version_name
        return deviceInfo
    }

    fun getVersion(context: Context): String {
        try {
            // Only NameNotFoundException falls back to an empty version string.
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
            // this should never happen because we are checking the version of the
            // app itself. If the app is installed then it has a version.
            // Nevertheless, that case should not produce a crash because of a
            // stupid exception.
        }
        return ""
    }
}

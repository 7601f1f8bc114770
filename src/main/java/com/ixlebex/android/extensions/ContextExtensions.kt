/*
 * Context helpers for checking storage permissions, reaching the application object and testing
 * whether the first listed process is in the foreground. Each helper reads system or app state on
 * every call and caches nothing.
 */
package com.ixlebex.android.extensions

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.ixlebex.android.IxleBexApp

import timber.log.Timber

fun Context.hasStoragePermission(): Boolean {
    val checkReadStorage = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )
    val checkImageStorage = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.READ_MEDIA_IMAGES,
    )
    val checkVideoStorage = ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.READ_MEDIA_VIDEO,
    )

    // Up to API 32 only the legacy read permission counts. Newer releases need both the image and
    // the video media permissions. All three checks run on every level, even when a result goes
    // unused.
    return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        checkReadStorage == PackageManager.PERMISSION_GRANTED
    } else {
        checkVideoStorage == PackageManager.PERMISSION_GRANTED &&
            checkImageStorage == PackageManager.PERMISSION_GRANTED
    }
}

val Context.ixleBexApp: IxleBexApp
    get() = IxleBexApp.getApp(this)

@JvmName("ixleBexAppOf")
fun Context.getIxleBexApp(): IxleBexApp = ixleBexApp

/**
 * A null process list returns false. An empty list makes first() throw, and the catch logs that
 * and returns false.
 */
fun Context.isForegroundReady(): Boolean {
    return try {
        val activityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses: List<ActivityManager.RunningAppProcessInfo> =
            activityManager.runningAppProcesses ?: return false
        val topApp = appProcesses.first()
        // Lower importance values mean more important processes, so only a foreground or more
        // important entry passes.
        topApp.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    } catch (e: Throwable) {
        Timber.e(e)
        false
    }
}

package com.ixlebex.android

import android.Manifest.permission
import android.app.ActivityThread
import android.content.Context
import android.content.ContextWrapper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the program as AppStartTest does: the manifest's install-time permissions are granted first (use with
 * @LazyApplication(LazyLoad.ON)), then Robolectric makes the manifest's IxleBexApp.
 */
internal fun startIxleBexApp(): IxleBexApp {
    val device: Context = (RuntimeEnvironment.getActivityThread() as ActivityThread).systemContext
    shadowOf(ContextWrapper(device)).grantPermissions(
        permission.INTERNET, permission.ACCESS_NETWORK_STATE, permission.FOREGROUND_SERVICE,
        permission.FOREGROUND_SERVICE_DATA_SYNC, permission.NFC, permission.WAKE_LOCK
    )
    return RuntimeEnvironment.getApplication() as IxleBexApp
}

/** Stores the signed-in user id in the app's Preferences (what UserAccountMapper.updateCurrentUser stores). */
internal fun IxleBexApp.signIn(userId: String = "user-1"): IxleBexApp = apply {
    preferences.currentUserId = userId
}

package com.ixlebex.android.login

import android.Manifest.permission
import android.app.ActivityThread
import android.content.Context
import android.content.ContextWrapper
import com.ixlebex.android.IxleBexApp
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the program as AppStartTest does (the test class needs @LazyApplication(LazyLoad.ON)): grants the manifest's
 * install-time permissions, as Android does before the app starts, then lets Robolectric make IxleBexApp.
 */
internal fun startedApp(): IxleBexApp {
    val device: Context = (RuntimeEnvironment.getActivityThread() as ActivityThread).systemContext
    shadowOf(ContextWrapper(device)).grantPermissions(
        permission.INTERNET, permission.ACCESS_NETWORK_STATE, permission.FOREGROUND_SERVICE,
        permission.FOREGROUND_SERVICE_DATA_SYNC, permission.NFC, permission.WAKE_LOCK
    )
    return RuntimeEnvironment.getApplication() as IxleBexApp
}

/**
 * Makes [user] the signed-in user as the sign-in flow stores it: the account's e-mail and token in Preferences
 * (AuthenticationPasswordViewModel), then the user as UserAccountDownloader stores the service's answer
 * (UserAccountMapper.updateCurrentUser), from which IxleBexApp builds the UserComponent.
 */
internal fun signIn(app: IxleBexApp, user: com.ixlebex.android.dmodel.User) {
    app.appComponent.preferences.setAuthentication(user.email, "token-${user.userId}")
    app.environmentComponent.userAccountMapper.updateCurrentUser(user, null)
}

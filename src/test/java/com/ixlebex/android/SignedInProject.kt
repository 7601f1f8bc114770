package com.ixlebex.android

import android.Manifest.permission
import android.app.ActivityThread
import android.content.Context
import android.content.ContextWrapper
import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.android.dmodel.User
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The state that the sign-in flow and the project list leave behind, made through the app's own classes: the
 * install-time permissions are granted before IxleBexApp starts (as AppStartTest); the sign-in result is stored in the
 * app's Preferences (the token, as UserSessionGateway does) and by the EnvironmentComponent's UserAccountMapper (as
 * UserAccountDownloader does after a sign-in); the project is opened as the app opens it, by asking IxleBexApp for its
 * ProjectComponent (built from the stored user). Tests that use it need @LazyApplication(LazyLoad.ON).
 */
object SignedInProject {
    const val USER_ID = "user-1"

    fun open(projectUid: String = "project-1"): Pair<IxleBexApp, ProjectComponent> {
        val device: Context = (RuntimeEnvironment.getActivityThread() as ActivityThread).systemContext
        shadowOf(ContextWrapper(device)).grantPermissions(
            permission.INTERNET, permission.ACCESS_NETWORK_STATE, permission.FOREGROUND_SERVICE,
            permission.FOREGROUND_SERVICE_DATA_SYNC, permission.NFC, permission.WAKE_LOCK
        )
        val app = RuntimeEnvironment.getApplication() as IxleBexApp
        app.preferences.authToken = "token-1" // what UserSessionGateway keeps from the sign-in answer
        val user = User().apply { userId = USER_ID; email = "ann@example.com"; firstName = "Ann"; lastName = "Lee" }
        app.environmentComponent.userAccountMapper.updateCurrentUser(user, null)
        return app to app.getProjectComponent(projectUid)
    }
}

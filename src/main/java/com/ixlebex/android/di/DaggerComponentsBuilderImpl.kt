/*
 * Creates each Dagger component from its parent. The app component comes from the generated
 * factory in APP run mode, the environment component from the environment stored in Preferences,
 * the user component from the stored current user ID, and the project component from the user
 * component's factory. The user component also receives a function that resolves the OxygenUid.
 * That function returns a fixed value in IxleBex mode, or otherwise falls back through
 * preferences, the auth token and the current-user store.
 */
package com.ixlebex.android.di

import com.ixlebex.android.di.app.DaggerAppComponent
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.di.app.AppComponent
import com.ixlebex.android.di.environment.EnvironmentComponent
import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.android.di.user.UserComponent
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.environment.AppRunMode
import com.ixlebex.android.interfaces.DaggerMainComponentsBuilder
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid

class DaggerComponentsBuilderImpl : DaggerMainComponentsBuilder {

    override fun buildAppComponent(app: IxleBexApp): AppComponent =
        DaggerAppComponent.factory().create(app, AppRunMode.APP)

    /**
     * The environment is read at build time, so a changed preference takes effect only once the
     * component is rebuilt.
     */
    override fun buildEnvironmentComponent(appComponent: AppComponent): EnvironmentComponent =
        Preferences.getInstance(appComponent.appContext())
            .let { appComponent.environmentComponentFactory.create(it.environment) }

    override fun buildProjectComponent(userComponent: UserComponent, projectUid: ProjectUid): ProjectComponent =
        userComponent.projectComponentFactory().create(projectUid)

    override fun buildUserComponent(environmentComponent: EnvironmentComponent): UserComponent =
        Preferences.getInstance(environmentComponent.appContext())
            .let { preferences ->
                val userId = preferences.currentUserId
                    ?: throw IllegalStateException("Cannot create a UserComponent without UserId")
                // Read once, outside the function, so every later call of getOxygenUid uses this
                // captured mode.
                val appMode: AppMode = environmentComponent.appMode

                // getOxygenUid is a function, so its lookup runs each time it is invoked. In that
                // lookup the cached preference comes first, then the ID decoded from the auth
                // token, then the current-user store. A fallback result is written back, so a
                // token yielding "abc" is returned from preferences on the next call.
                environmentComponent.userComponentFactory.create(
                    userId = UserUid(userId),
                    getOxygenUid = {
                        if (appMode.isIxleBex()) {
                            // In IxleBex mode a fixed value is used and preferences are never
                            // read.
                            OxygenUid("DUMMY-IXLEBEX-OXYGEN-UID")
                        } else {
                            (preferences.oxygenUserId
                                ?: (getOxygenUidFromAuthToken(preferences, environmentComponent)
                                    ?: getOxygenUidFromCurrentUserDB(environmentComponent))
                                    .also { preferences.oxygenUserId = it })
                                .let {
                                    // If all three sources are null, null is stored in preferences
                                    // and checkNotNull throws IllegalStateException.
                                    OxygenUid(
                                        checkNotNull(it) { "Cannot get OxygenUid or it's null" },
                                    )
                                }
                        }
                    },
                )
            }

    private fun getOxygenUidFromAuthToken(
        preferences: Preferences,
        environmentComponent: EnvironmentComponent
    ) = preferences.authToken?.let { authToken ->
        environmentComponent.jwtTokenDecoder.userId(authToken)
    }

    /**
     * Null when there is no current user or it has no ID; the safe calls pass the null through.
     */
    private fun getOxygenUidFromCurrentUserDB(
        environmentComponent: EnvironmentComponent
    ) = environmentComponent.pgFoundationContext
        .globalContext
        .currentUserStore
        .currentUser()
        ?.autodeskId
        ?.uidString
}

/*
 * Builds the four nested dependency scopes, each from the component of the scope above it: app
 * from the application, environment from app, user from environment, and project from user plus a
 * project id.
 */
package com.ixlebex.android.interfaces

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.di.app.AppComponent
import com.ixlebex.android.di.environment.EnvironmentComponent
import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.android.di.user.UserComponent
import com.ixlebex.pgfoundation.ProjectUid

interface DaggerMainComponentsBuilder {
    fun buildAppComponent(app: IxleBexApp): AppComponent
    fun buildEnvironmentComponent(appComponent: AppComponent): EnvironmentComponent
    fun buildUserComponent(environmentComponent: EnvironmentComponent): UserComponent
    fun buildProjectComponent(userComponent: UserComponent, projectUid: ProjectUid): ProjectComponent
}

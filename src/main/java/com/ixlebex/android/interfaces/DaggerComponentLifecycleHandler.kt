package com.ixlebex.android.interfaces

import com.ixlebex.android.di.app.AppComponent
import com.ixlebex.android.di.environment.EnvironmentComponent
import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.android.di.user.UserComponent
import com.ixlebex.pgfoundation.ProjectUid

/**
 * Each scope's getter has a reset counterpart. Project components are keyed by project uid, so
 * several can exist at once.
 */
interface DaggerComponentLifecycleHandler {
    fun getAppComponent(): AppComponent
    fun resetAppComponent()

    fun getEnvironmentComponent(): EnvironmentComponent
    fun resetEnvironmentComponent()

    fun getUserComponent(): UserComponent
    fun resetUserComponent()

    /**
     * The current project's component is null while no project is open, unlike the other scopes;
     * a given project's component is built when missing.
     */
    fun getProjectComponent(): ProjectComponent?
    fun getProjectComponent(projectUid: ProjectUid): ProjectComponent
    fun getProjectComponent(projectUid: String): ProjectComponent
    fun resetProjectComponent(projectUid: ProjectUid)
    fun resetProjectComponent(projectUid: String)
    fun resetProjectComponents()

    // provides the component of the requested type, optionally for a given project
    fun <T> provideComponent(type: Class<T>, projectUid: ProjectUid? = null): T
}

/*
 * Keeps at most one app, environment, user and project component in a map and builds each on first
 * request through the injected builder, building its parent first. A request for a project
 * component can therefore create the whole chain: app, environment, user, project. Resets run the
 * other way: resetting the app resets the environment, which resets the user, which drops the
 * project component, with preferences cleared and the environment disposed along the way. Every
 * public method except provideComponent is synchronized on this object, and the lock is reentrant,
 * so the nested getter and reset calls do not block.
 */
package com.ixlebex.android.di

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.components.sheets.SheetItemViewComponent
import com.ixlebex.android.di.app.AppComponent
import com.ixlebex.android.di.environment.EnvironmentComponent
import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.android.di.user.UserComponent
import com.ixlebex.android.domain.flags.syncAnonymousFeatureFlagsAsync
import com.ixlebex.android.enums.ComponentsKeys.APP_COMPONENT
import com.ixlebex.android.enums.ComponentsKeys.ENVIRONMENT_COMPONENT
import com.ixlebex.android.enums.ComponentsKeys.PROJECT_COMPONENT
import com.ixlebex.android.enums.ComponentsKeys.USER_COMPONENT
import com.ixlebex.android.interfaces.DaggerComponentLifecycleHandler
import com.ixlebex.android.interfaces.DaggerMainComponentsBuilder
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.pdf.AsyncPdfComponent
import com.ixlebex.pgfoundation.ProjectUid
import java.util.HashMap

private const val projectUidRequiredMessage = "Project UID is required to create the component"

/**
 * A component that manages the lifecycle of Dagger components.
 * Can create new component or serve the existing one
 */
class DaggerComponentLifecycleImpl(
    private val ixleBexApp: IxleBexApp,
    private val componentsBuilder: DaggerMainComponentsBuilder,
    ) : DaggerComponentLifecycleHandler {

    /**
     * Values are stored as Any and read back with as?, so a missing entry leads to a fresh build.
     */
    private val hashMap = HashMap<String, Any>()

    @Synchronized
    override fun getAppComponent(): AppComponent = hashMap[APP_COMPONENT.value] as? AppComponent
        ?: componentsBuilder.buildAppComponent(ixleBexApp).also { appComponent ->
            hashMap[APP_COMPONENT.value] = appComponent
            // The component is cached before its initializer runs, so a getAppComponent call made
            // on the same thread from inside execute returns this instance instead of building a
            // second one.
            appComponent.applicationInitializer.execute()
        }

    @Synchronized
    override fun getEnvironmentComponent(): EnvironmentComponent = hashMap[ENVIRONMENT_COMPONENT.value] as? EnvironmentComponent
        ?: componentsBuilder.buildEnvironmentComponent(getAppComponent()).also { envComponent ->
            hashMap[ENVIRONMENT_COMPONENT.value] = envComponent
            envComponent.inject(ixleBexApp)
            envComponent.environmentInitializer.execute()

            // The sync result is not used here
            envComponent.coroutineScope().syncAnonymousFeatureFlagsAsync(
                context = envComponent.pgFoundationAnonymousContext,
            ) { }
        }

    @Synchronized
    override fun getProjectComponent(projectUid: String) = getProjectComponent(ProjectUid(projectUid))

    /**
     * Only one project component is kept: with A cached, a request for B builds a new component
     * and replaces A in the map.
     */
    @Synchronized
    override fun getProjectComponent(projectUid: ProjectUid): ProjectComponent =
        (hashMap[PROJECT_COMPONENT.value] as? ProjectComponent)?.takeIf { it.projectUid == projectUid }
            ?: createProjectComponent(projectUid)

    /**
     * Never builds anything; returns null when no project component is cached.
     */
    @Synchronized
    override fun getProjectComponent() = hashMap[PROJECT_COMPONENT.value] as? ProjectComponent

    @Synchronized
    override fun getUserComponent(): UserComponent = hashMap[USER_COMPONENT.value] as? UserComponent
        ?: componentsBuilder.buildUserComponent(getEnvironmentComponent()).also { userComponent ->
            hashMap[USER_COMPONENT.value] = userComponent
        }

    @Synchronized
    override fun resetAppComponent() {
        Preferences.getInstance(ixleBexApp).clearAllPreferences()
        resetEnvironmentComponent()
        hashMap.remove(APP_COMPONENT.value)
    }

    @Synchronized
    override fun resetEnvironmentComponent() {
        (hashMap[ENVIRONMENT_COMPONENT.value] as? EnvironmentComponent)
            ?.environmentDisposer
            ?.dispose("Resetting the environment component")
        // Runs before the environment entry is removed, because resetUserComponent reads that
        // entry to clear the analytics user.
        resetUserComponent()
        hashMap.remove(ENVIRONMENT_COMPONENT.value)
    }

    @Synchronized
    override fun resetProjectComponent(projectUid: String) {
        resetProjectComponents()
    }

    @Synchronized
    override fun resetProjectComponent(projectUid: ProjectUid) {
        resetProjectComponents()
    }

    @Synchronized
    override fun resetProjectComponents() {
        // Only the reference is dropped; the next getProjectComponent call builds a new one.
        hashMap.remove(PROJECT_COMPONENT.value)
    }

    @Synchronized
    override fun resetUserComponent() {
        // During resetAppComponent the app entry is still in the map at this point, so this uses
        // the existing app component. The analytics step below reads the map directly, so no
        // environment component is built just to clear it.
        getAppComponent().photoReportPreferences().clear()
        Preferences.getInstance(ixleBexApp).clearUserPreferences()
        (hashMap[ENVIRONMENT_COMPONENT.value] as? EnvironmentComponent)?.analytics?.clearUser()
        resetProjectComponents()
        hashMap.remove(USER_COMPONENT.value)
    }

    /**
     * Matches exact Class objects only, so a subtype of a listed component falls to the else
     * branch and throws IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> provideComponent(type: Class<T>, projectUid: ProjectUid?): T =
        when (type) {
            AsyncPdfComponent::class.java -> {
                createAsyncPdfComponent()
            }
            ProjectComponent::class.java -> {
                // A null projectUid throws NullPointerException here, while the sheet-item branch
                // throws IllegalStateException with projectUidRequiredMessage.
                getProjectComponent(projectUid!!)
            }
            SheetItemViewComponent::class.java -> {
                createSheetItemViewComponent(projectUid)
            }
            else -> throw IllegalArgumentException("Invalid Component class parameter")
        } as T

    private fun createProjectComponent(projectUid: ProjectUid) =
        componentsBuilder.buildProjectComponent(getUserComponent(), projectUid)
            .also { hashMap[PROJECT_COMPONENT.value] = it }

    /**
     * Not cached: every call creates a new instance from the app component's factory.
     */
    private fun createAsyncPdfComponent(): AsyncPdfComponent = getAppComponent().asyncPdfComponentFactory.create()

    private fun createSheetItemViewComponent(projectUid: ProjectUid?): SheetItemViewComponent {
        checkNotNull(projectUid) { projectUidRequiredMessage }
        // May build the project component, or replace the cached one if its UID differs.
        return getProjectComponent(projectUid).sheetItemViewComponentFactory.create()
    }
}

/*
 * Serves as the application's single access point to layered dependency-injection components (app,
 * environment, user and per-project), and hands their creation and reset to a lifecycle handler
 * that is built lazily. Most properties read from one of those components on every access, so they
 * follow whatever component the handler returns after a reset. It also keeps a sync-suspension
 * flag. The maintenance-mode callbacks set that flag and then, from the main thread, post an event
 * on a shared bus and restart push processing when syncing is allowed. In onCreate it reads the
 * environment component first and then registers two activity-lifecycle listeners that supply the
 * foreground state and the current activity.
 */
package com.ixlebex.android

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.multidex.MultiDexApplication
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.components.sheets.SheetIntentBuilder
import com.ixlebex.android.core.di.ComponentProvider
import com.ixlebex.android.core.di.ProjectObjectRepositoryProvider
import com.ixlebex.android.core.events.MaintenanceModeEvent
import com.ixlebex.android.di.DaggerComponentLifecycleImpl
import com.ixlebex.android.di.DaggerComponentsBuilderImpl
import com.ixlebex.android.di.app.AppComponent
import com.ixlebex.android.di.environment.EnvironmentComponent
import com.ixlebex.android.di.environment.ProjectComponentProvider
import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.android.di.user.UserComponent
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.interfaces.ProjectModeProvider
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.helpers.AnnotationCopyPasteManager
import com.ixlebex.android.helpers.MaintenanceModeHelper
import com.ixlebex.android.interfaces.DaggerComponentLifecycleHandler
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.filesystem.FileSystemProvider
import com.ixlebex.android.io.preferences.PreferenceHelper
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.listeners.AppActivityListener
import com.ixlebex.android.listeners.AppBackgroundedListener
import com.ixlebex.android.lmv.di.LmvComponent
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.android.push.PushItemFactory
import com.ixlebex.android.push.PushQueueAction
import com.ixlebex.android.push.PushQueueService
import com.ixlebex.android.room.PGDatabase
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.squareup.otto.Bus
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic
import timber.log.Timber

open class IxleBexApp : MultiDexApplication(), MaintenanceModeHelper.Listener, PreferenceHelper, FileSystemProvider, ProjectComponentProvider,
    ProjectModeProvider, LmvComponent.ComponentProvider, ComponentProvider, ProjectObjectRepositoryProvider {

    companion object {

        private var UI_THREAD: Handler? = null
        private val lock = Object()

        /**
         * Shared bus; broadcastMaintenanceModeChanged posts MaintenanceModeEvent on it from the
         * main thread.
         */
        @JvmStatic
        val bus = Bus()

        const val HTTP_CLIENT_TIMEOUT_IN_SECONDS = 60L

        /**
         * Casts the application context, so it throws ClassCastException if the running
         * application is not an IxleBexApp or a subclass.
         */
        @JvmStatic
        fun getApp(context: Context): IxleBexApp {
            return context.applicationContext as IxleBexApp
        }

        /**
         * A null action is ignored. On the main thread the action runs inline before this returns;
         * on any other thread it is queued on the main looper and runs later.
         */
        @JvmStatic
        @Synchronized
        fun runOnUiThread(action: Runnable?) {
            action?.let {
                if (UI_THREAD == null) {
                    UI_THREAD = Handler(Looper.getMainLooper());
                }

                if (isUiThread) {
                    action.run();
                } else {
                    UI_THREAD?.post(action)
                }
            }
        }

        /**
         * Looper.myLooper() is null on threads without a looper, so those threads count as not
         * being the UI thread.
         */
        private val isUiThread: Boolean
            get() = Looper.getMainLooper() == Looper.myLooper()
    }

    /**
     * Built on first use of any component property; Kotlin's default lazy is synchronized, so only
     * one handler is created. Because initializeDaggerComponentsHandler is open, a subclass can
     * supply a different handler.
     */
    private val daggerComponentLifecycle by lazy {
        initializeDaggerComponentsHandler()
    }

    val maintenanceModeHelper: MaintenanceModeHelper
        get() = environmentComponent.maintenanceModeHelper

    /**
     * compareAndSet in suspendSyncing and enableSyncing only changes the value when it is in the
     * opposite state, so repeated calls leave it unchanged.
     */
    private val _isSyncSuspended = AtomicBoolean(false)

    val isSyncSuspended: Boolean
        get() = _isSyncSuspended.get()

    fun suspendSyncing() {
        _isSyncSuspended.compareAndSet(false, true)
    }

    fun enableSyncing() {
        _isSyncSuspended.compareAndSet(true, false)
    }

    /**
     * The flag is read when the posted runnable runs, not when this is called. The finished
     * callback clears the flag first, so it posts the event and starts BEGIN_PROCESSING. The
     * started callback sets the flag, so it posts the event only.
     */
    private fun broadcastMaintenanceModeChanged() {
        runOnUiThread(Runnable {
            bus.post(MaintenanceModeEvent())
            Timber.v("BUS POST: %s", _isSyncSuspended)
            if (!isSyncSuspended) {
                PushQueueService.startWithAction(this, PushQueueAction.BEGIN_PROCESSING)
            }
        })
    }

    val pgFoundationContext: PGFoundationContext
        get() = environmentComponent.pgFoundationContext

    /**
     * Stays null until onCreate; isForeground dereferences it with !!, so reading isForeground
     * before onCreate throws.
     */
    private var activityListener: AppActivityListener? = null
    private var appBackgroundedListener: AppBackgroundedListener? = null

    // region Lifecycle
    override fun onCreate() {
        super.onCreate()

        // Initialize the current environment component
        environmentComponent

        // Takes preferences and projectUserDao from the app component, so the app component is
        // requested here during startup.
        activityListener = AppActivityListener(preferences, appComponent.pgDatabase.projectUserDao).also {
            registerActivityLifecycleCallbacks(it)
        }

        // Receives a lambda rather than a value, so the listener reads the current foreground
        // state each time it calls it.
        appBackgroundedListener = AppBackgroundedListener(
                { isForeground },
                pgFoundationContext
        ).also {
            registerActivityLifecycleCallbacks(it)
        }
    }

    open fun initializeDaggerComponentsHandler(): DaggerComponentLifecycleHandler {
        return DaggerComponentLifecycleImpl(
            this,
            DaggerComponentsBuilderImpl()
        )
    }

    /**
     * Resets the environment component before writing the preference; the next read of
     * environmentComponent, or of any property derived from it, goes through the lifecycle handler
     * again.
     */
    fun setEnvironment(environment: RegionEnvironment) {
        resetEnvironmentComponent()
        preferences.environment = environment
    }

    /**
     * Same order as setEnvironment: reset first, then both app mode and environment are written to
     * preferences.
     */
    fun setAppMode(appMode: AppMode, environment: RegionEnvironment) {
        resetEnvironmentComponent()
        preferences.appMode = appMode
        preferences.environment = environment
    }

    fun getDb(): PGDB {
        return appComponent.DB
    }

    fun getDB(): PGDB {
        return appComponent.DB
    }

    val pgDatabase: PGDatabase
        get() = appComponent.pgDatabase

    fun getPGDatabase(): PGDatabase {
        return appComponent.pgDatabase
    }

    val cacahueteService: CacahueteService
        get() = environmentComponent.cacahuete

    /**
     * Read through appComponent on every access rather than cached here.
     */
    override val preferences: Preferences
        get() {
            return appComponent.preferences
        }

    /**
     * Prefers the analytics of the current project component and falls back to the environment
     * component's analytics when no project component is current.
     */
    val analytics: AnalyticsFacade
        get() = daggerComponentLifecycle.getProjectComponent()?.analytics ?: environmentComponent.analytics

    val pushItemFactory: PushItemFactory
        get() = environmentComponent.pushItemFactory()

    val daoFactory: DaoFactory
        get() = appComponent.daoFactory

    // endregion lifecycle

    // region Lifecycle Map Methods
    override val projectMode: ProjectMode
        get() = daggerComponentLifecycle.getProjectComponent()!!.projectMode

    /**
     * Throws if called before onCreate has created activityListener.
     */
    val isForeground: Boolean
        get() = activityListener!!.isForeground

    /**
     * Null before onCreate, or whenever the listener reports no current activity.
     */
    private val currentActivity: Activity?
        get() = activityListener?.currentActivity
    // endregion Lifecycle

    override fun <T : Any?> provideComponent(type: Class<T>, projectUid: ProjectUid?): T = daggerComponentLifecycle.provideComponent(type, projectUid)

    // region Dagger Stuff
    @get:Synchronized
    val appComponent: AppComponent
        get() = daggerComponentLifecycle.getAppComponent()

    /**
     * These getters and the reset methods below all synchronize on the application instance, so a
     * component read never interleaves with a reset running on another thread.
     */
    @get:Synchronized
    val environmentComponent: EnvironmentComponent
        get() = daggerComponentLifecycle.getEnvironmentComponent()

    @get:Synchronized
    val userComponent: UserComponent
        get() = daggerComponentLifecycle.getUserComponent()

    @Synchronized
    fun resetAppComponent() {
        daggerComponentLifecycle.resetAppComponent()
    }

    @Synchronized
    fun resetEnvironmentComponent() {
        daggerComponentLifecycle.resetEnvironmentComponent()
    }

    @Synchronized
    fun resetUserComponent() {
        daggerComponentLifecycle.resetUserComponent()
    }

    @Synchronized
    override fun getProjectComponent(projectUid: ProjectUid): ProjectComponent {
        return daggerComponentLifecycle.getProjectComponent(projectUid)
    }

    /**
     * Provides an instance of [LmvComponent] for the given [activity].
     */
    override fun provideLmvComponent(activity: AppCompatActivity, projectUid: String): LmvComponent {
        // Uses the String overload on the handler and asks the project's factory to create a new
        // LmvComponent for the given activity on each call.
        return daggerComponentLifecycle.getProjectComponent(projectUid).createLmvComponentFactory().create(
            activity
        )
    }

    @Synchronized
    fun resetProjectComponents() {
        daggerComponentLifecycle.resetProjectComponents()
    }

    @Synchronized
    fun resetProjectComponent(projectUid: ProjectUid) {
        daggerComponentLifecycle.resetProjectComponent(projectUid)
    }

    @Synchronized
    fun resetProjectComponent(projectUid: String) {
        daggerComponentLifecycle.resetProjectComponent(projectUid)
    }

    /**
     * Wraps the string in ProjectUid and calls the ProjectUid overload; that overload synchronizes
     * on the same instance, and JVM monitors are reentrant, so the nested lock does not block.
     */
    @Synchronized
    override fun getProjectComponent(projectUid: String): ProjectComponent {
        return getProjectComponent(ProjectUid(projectUid))
    }

    // endregion Dagger Stuff

    val copyPasteManager: AnnotationCopyPasteManager
        get() = userComponent.copyPasteManager

    /**
     * Looks up the component for an explicit project, unlike sheetIntentBuilder, which needs a
     * current project.
     */
    fun getSheetIntentBuilder(projectUid: ProjectUid): SheetIntentBuilder =
        daggerComponentLifecycle.getProjectComponent(projectUid).sheetIntentBuilderFactory.builder()

    /**
     * Throws IllegalStateException when the handler reports no current project component.
     */
    val sheetIntentBuilder: SheetIntentBuilder
        get() {
            val projectComponent = daggerComponentLifecycle.getProjectComponent()
                ?: throw IllegalStateException("You attempted to use IxleBexApp#getSheetIntentBuilderFactory without first ensuring that you were in a project or something like that, oops")
            return projectComponent.sheetIntentBuilderFactory.builder()
        }

    // region FileSystemProvider Methods
    override val fileSystem: FileSystem
        get() = appComponent.fileSystem
    // endregion FileSystemProvider

    // region MaintenanceModeHelper.Listener
    override fun onMaintenanceModeStarted() {
        // The flag is set before the broadcast, so the posted runnable sees syncing as suspended
        // and does not start push processing.
        suspendSyncing()
        broadcastMaintenanceModeChanged()
    }

    override fun onMaintenanceModeFinished() {
        // The flag is cleared before the broadcast, so the posted runnable starts push processing.
        enableSyncing()
        broadcastMaintenanceModeChanged()
    }

    /**
     * Resolves the repository through the project component's context, so it also requests that
     * project's component.
     */
    override fun provideProjectObjectRepository(projectUid: ProjectUid): ProjectObjectRepository {
        return getProjectComponent(projectUid).projectContext.objectRepository
    }

    // endregion

    /**
     * Whether the current activity is the project list.
     */
    val isUserOnProjectListScreen: Boolean
        get() = (currentActivity is ProjectListActivity)
}

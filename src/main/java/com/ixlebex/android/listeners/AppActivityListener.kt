/*
 * Tracks which activities are resumed and keeps project-related preferences in line with the
 * activity on screen. On resume the listener counts the activity. For an InProject activity it
 * loads the project in the background and records its uid and role. It then checks the project and
 * either reports an error or may start the resource download service. The resulting subscription
 * is kept per activity and disposed on pause, which also lowers the count behind isForeground.
 * Resuming ProjectListActivity clears the stored last-project values instead.
 */
package com.ixlebex.android.listeners

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.ixlebex.android.core.entities.ProjectUserEntity
import com.ixlebex.android.helpers.ActivityOnResumeServiceHelper
import com.ixlebex.android.interfaces.InProject
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.android.room.daos.ProjectUserDao
import com.ixlebex.android.services.ResourceDownloadService
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

class AppActivityListener(
        val preferences: Preferences,
        val projectUserDao: ProjectUserDao
) : Application.ActivityLifecycleCallbacks {

    /**
     * Rises on every resume and falls on every pause, so it counts activities currently resumed.
     */
    private val numActivitiesActive = AtomicInteger(0)

    /**
     * Set on each resume and never cleared on pause, so it keeps the last resumed activity even in
     * the background.
     */
    var currentActivity: Activity? = null

    /**
     * Project subscriptions of resumed activities, disposed when the activity pauses.
     */
    private val activitySubscriptionMap = HashMap<Activity, Disposable>()

    val isForeground: Boolean
        get() = numActivitiesActive.get() > 0

    override fun onActivityPaused(activity: Activity) {
        numActivitiesActive.decrementAndGet()

        // Drops a project lookup still in flight, so its callback never acts on an activity that
        // has paused.
        disposeActivityStreams(activity)
    }

    override fun onActivityResumed(activity: Activity) {

        currentActivity = activity
        numActivitiesActive.getAndIncrement()

        if (activity is InProject) {
            // Subscribed on the io scheduler with no observeOn, so the success callback, including
            // preference writes and startService, runs off the main thread.
            val disposable = activity.project().subscribeOn(Schedulers.io())
                    .subscribe({
                        // An empty result means the project is not stored, so the error is
                        // reported without a project uid.
                        if (it.isEmpty) {
                            NavigationHandler.handleError(IllegalStateException("A Project-dependent (${activity.projectUid}) activity opened for a project that is not on device."), activity, null)
                        } else {
                            val project = it.get()
                            preferences.lastProjectUid = project.uid
                            val roleJson = project.roleJson
                            preferences.lastRole = roleJson?.label ?: ""
                            // With no role on the project, the role uid comes from the current
                            // user's project-user row, fetched with blockingGet on this background
                            // thread. If there is no user id or no row, currentUserRoleUid keeps
                            // its previous value.
                            if (roleJson == null) {
                                // Fall back to the role stored for the current user
                                val currentUserId = preferences.currentUserId
                                var entity: ProjectUserEntity? = null
                                if (currentUserId != null) {
                                    entity = projectUserDao.fetchByUserId(currentUserId)
                                            .subscribeOn(Schedulers.io()).blockingGet()
                                }
                                if (entity != null) {
                                    preferences.currentUserRoleUid = entity.roleUid
                                }
                            } else {
                                preferences.currentUserRoleUid = roleJson.uid
                            }

                            // The checks run in order: on device, then supported, then allowed to
                            // start a background service. Only the first failing check reports,
                            // and the download service starts only when all pass.
                            if (!preferences.isProjectOnDevice(project.uid)) {
                                NavigationHandler.handleError(IllegalStateException("A Project-dependent (${activity.projectUid}) activity opened for a project that is not on device."), activity, project.uid)
                            } else if (!project.isSupported(activity)) {
                                NavigationHandler.handleError(IllegalStateException("A Project-dependent (${activity.projectUid}) activity opened for a project that is no longer supported."), activity, project.uid)
                            } else if (ActivityOnResumeServiceHelper.canStartBackgroundService(activity)) {
                                val i = Intent(activity.applicationContext, ResourceDownloadService::class.java)
                                i.putExtra("active_project", project.uid)
                                activity.startService(i)
                            }
                        }
                    }, { e ->
                        Timber.w(e, "Can't set project, probably not found in db")
                    })
            // Kept so onActivityPaused can dispose this lookup.
            activitySubscriptionMap[activity] = disposable
        } else if (activity is ProjectListActivity) {
            // Leaving all projects for the list resets the last project, role and background
            // notification to empty strings.
            preferences.lastProjectUid = ""
            preferences.lastRole = ""
            preferences.lastProjectBackgroundResourceNotification = ""
        }
    }

    private fun disposeActivityStreams(activity: Activity) {
        // Activities without a subscription give null here, so nothing is disposed for them.
        activitySubscriptionMap[activity]?.dispose()
        activitySubscriptionMap.remove(activity)
    }

    /**
     * The remaining lifecycle callbacks do nothing; only resume and pause affect state.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

}

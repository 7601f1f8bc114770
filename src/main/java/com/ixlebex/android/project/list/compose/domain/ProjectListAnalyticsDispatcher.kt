/*
 * Turns the project list screen's analytics effects into calls on the analytics facade. The public
 * dispatch splits effects by type. List views and MFA block views are reported inline, and the
 * device effect reports graphics support. Project, sync and search effects go to private overloads
 * of the same name. Some reports are enriched before sending: list views get on-device counts from
 * preferences, selections and sync updates get the current list item state, and sync updates also
 * get the stored binary download options.
 */
package com.ixlebex.android.project.list.compose.domain

import android.content.Context
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.domain.analytics.OpenGLSupport
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.project.list.compose.domain.acc.AccProjectListItemStateProvider
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.DispatchAnalyticsEvent.Device
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.DispatchAnalyticsEvent.ListView
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.DispatchAnalyticsEvent.MfaBlockPageViewed
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.DispatchAnalyticsEvent.Project
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.DispatchAnalyticsEvent.Project.RefreshFromMenu
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.DispatchAnalyticsEvent.Project.Remove
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.DispatchAnalyticsEvent.Project.Select
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.DispatchAnalyticsEvent.Project.UpdateSkip
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.DispatchAnalyticsEvent.Project.ViewErrors
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.DispatchAnalyticsEvent.Search
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.DispatchAnalyticsEvent.Search.Cancel
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.DispatchAnalyticsEvent.Search.Complete
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.DispatchAnalyticsEvent.Sync
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect.DispatchAnalyticsEvent.Sync.DownUpdate
import com.ixlebex.elephant.ElephantContext
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import dagger.Lazy
import javax.inject.Inject

/**
 * Every collaborator is injected, and the engine context is held as a dagger Lazy, so get() is
 * only called when the Vulkan report runs.
 */
class ProjectListAnalyticsDispatcher @Inject constructor(
        @AppContext
        private val context: Context,
        private val accProjectListItemStateProvider: AccProjectListItemStateProvider,
        private val binaryDownloadOptionsStorage: BinaryDownloadOptionsStorage,
        private val preferences: Preferences,
        private val userFlags: UserFlags,
        private val elephantContext: Lazy<ElephantContext>,
        private val analyticsFacade: AnalyticsFacade
) {

    fun dispatch(event: AccProjectListMobius.Effect.DispatchAnalyticsEvent) {
        when (event) {
            is ListView -> {
                // Counts the projects that preferences mark as on device; for example, 5 projects
                // with 2 on device give an offline count of 2 and an online count of 3.
                val projectsOnDeviceCount = event.projects.count { preferences.isProjectOnDevice(it.project.uid) }

                val offlineCount = projectsOnDeviceCount
                val onlineCount = event.projects.size - offlineCount

                analyticsFacade.project.projectListView(offlineCount, onlineCount)
            }
            is MfaBlockPageViewed -> {
                analyticsFacade.project.projectMfaBlockPageViewed(event.projectUid)
            }
            is Project -> {
                // Inside this branch event is smart-cast to Project, so the call resolves to the
                // more specific private overload instead of recursing; the same holds for the Sync
                // and Search branches.
                dispatch(event)
            }
            is Sync -> {
                dispatch(event)
            }
            is Search -> {
                dispatch(event)
            }
            // Device is matched by equality with a single instance rather than with an is check.
            Device -> {
                // The Vulkan report is sent only while this user feature flag is on, but the
                // OpenGL version is reported in every case.
                if (userFlags.isEnabled(IxleBexUserFeatureFlag.ANDROID_VULKAN_ANALYTICS)) {
                    analyticsFacade.device.vulkanSupport(elephantContext.get().vulkanDeviceSupport)
                }

                analyticsFacade.device.openGLSupport(OpenGLSupport.getVersion(context))
            }
        }
    }

    private fun dispatch(event: Project) {
        when (event) {
            is Select -> {
                // Selection is sent with the item's current list state, which the provider looks
                // up at dispatch time instead of taking it from the effect.
                analyticsFacade.project.select(event.project, accProjectListItemStateProvider.getCurrentListItem(event.project))
            }
            is UpdateSkip -> {
                analyticsFacade.project.updateSkip(event.projectUid)
            }
            is ViewErrors -> {
                analyticsFacade.project.viewErrorsAction(event.project)
            }
            is RefreshFromMenu -> {
                // Refresh and removal, unlike selection, use the list item carried in the effect
                // itself.
                analyticsFacade.project.refreshProjectFromMenu(event.project, event.projectListItem)
            }
            is Remove -> {
                analyticsFacade.project.confirmProjectRemoval(event.project, event.projectListItem)
            }
        }
    }

    private fun dispatch(event: Sync) {
        when (event) {
            is DownUpdate -> {
                // Sync updates combine the project, its current list item state, the download
                // options stored for its uid and where the sync started.
                analyticsFacade.project.syncDownUpdate(event.project,
                        accProjectListItemStateProvider.getCurrentListItem(event.project),
                        binaryDownloadOptionsStorage.get(event.project.uid),
                        event.syncOrigin)
            }
        }
    }

    private fun dispatch(event: Search) {
        when (event) {
            is Complete -> {
                analyticsFacade.project.searchComplete(event.query)
            }
            // Cancel is matched by equality as a single instance and carries no query.
            Cancel -> {
                analyticsFacade.project.searchCancel()
            }
        }
    }

}

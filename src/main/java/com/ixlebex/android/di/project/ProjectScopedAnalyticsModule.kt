/*
 * Builds the project-level analytics chain: a Segment-backed datasource tagged with the project
 * uid and mode, a facade that wraps it, and narrower analytics types taken as properties of that
 * facade. The datasource and facade are cached per project component, so all consumers within one
 * project share a single instance of each. Because the facade depends on the datasource, Dagger
 * creates the datasource first.
 */
package com.ixlebex.android.di.project

import android.content.Context
import com.bugsnag.android.Client
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.analytics.ExifAnalytics
import com.ixlebex.android.analytics.PhotoGalleryAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.components.documents.DocumentAnalytics
import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import com.ixlebex.android.components.team.TeamManagementAnalytics
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.network.analytics.ProjectSegmentAnalyticsDatasource
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.LicenseStore
import com.segment.analytics.Analytics
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

@Module
@ContributesTo(ProjectScope::class)
object ProjectScopedAnalyticsModule {

    /**
     * Combines app-level objects from the enclosing graph with this project's own ProjectUid and
     * ProjectMode. The uid is passed as its uidString, and the app object serves as the context.
     */
    @Provides
    @ProjectScope
    fun provideRemoteAnalyticsDatasource(
        app: IxleBexApp,
        analytics: Analytics,
        networkState: NetworkState,
        projectUid: ProjectUid,
        projectMode: ProjectMode,
        appMode: AppMode,
        preferences: Preferences,
        licenseStore: LicenseStore,
        userFlags: UserFlags,
        localFlags: LocalFlags,
        bugsnagClient: Client
    ): ProjectScopedAnalyticsDatasource =
        ProjectSegmentAnalyticsDatasource(
            context = app,
            connectionTypeProvider = networkState,
            bugsnagClient = bugsnagClient,
            analytics = analytics,
            appMode = appMode,
            preferences = preferences,
            licenseStore = licenseStore,
            userFlags = userFlags,
            localFlags = localFlags,
            projectUid = projectUid.uidString,
            projectMode = projectMode
        )

    /**
     * Receives the scoped datasource built above, so the facade and any direct consumer of
     * ProjectScopedAnalyticsDatasource write through the same instance.
     */
    @Provides
    @ProjectScope
    fun provideAnalyticsFacade(
        @AppContext context: Context,
        projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
        preferences: Preferences
    ): ProjectAnalyticsFacade = ProjectAnalyticsFacade(context, projectScopedAnalyticsDatasource, preferences)

    /**
     * Scoped accessors: each facade property is read once per component and then cached, so later
     * changes in what the property returns are not seen by injections.
     */
    @Provides
    @ProjectScope
    fun providePhotoGalleryAnalytics(projectAnalyticsFacade: ProjectAnalyticsFacade): PhotoGalleryAnalytics =
        projectAnalyticsFacade.photoGalleryAnalytics

    @Provides
    @ProjectScope
    fun provideDocumentAnalytics(projectAnalyticsFacade: ProjectAnalyticsFacade): DocumentAnalytics =
        projectAnalyticsFacade.attachments

    @Provides
    @ProjectScope
    fun provideExifAnalytics(projectAnalyticsFacade: ProjectAnalyticsFacade): ExifAnalytics =
        projectAnalyticsFacade.exifAnalytics

    /**
     * Unscoped accessors: the facade property is read again at every injection, while the facade
     * itself stays the one scoped instance.
     */
    @Provides
    fun provideTeamManagementAnalytics(projectAnalyticsFacade: ProjectAnalyticsFacade): TeamManagementAnalytics =
        projectAnalyticsFacade.teamManagement

    @Provides
    fun provideViewerAnalytics(projectAnalyticsFacade: ProjectAnalyticsFacade): ViewerAnalytics =
        projectAnalyticsFacade.viewerAnalytics

    @Provides
    fun provideRfiAnalytics(projectAnalyticsFacade: ProjectAnalyticsFacade): AcsRfiAnalytics =
        projectAnalyticsFacade.acsRfisAnalytics
}

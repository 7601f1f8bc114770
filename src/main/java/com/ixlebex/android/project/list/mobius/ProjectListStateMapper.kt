/*
 * Turns the list screen's State into RenderData, copying nearly every field across unchanged; as a
 * stateless object implementing the function type, it can be passed wherever a State-to-RenderData
 * function is expected.
 */
package com.ixlebex.android.project.list.mobius

internal object ProjectListStateMapper : (
    ProjectListMobius.State
) -> ProjectListMobius.RenderData {

    override fun invoke(
        state: ProjectListMobius.State
    ) = ProjectListMobius.RenderData(
        isRefreshing = state.isRefreshing,
        displayRefresh = state.displayRefresh,
        isLoading = state.isLoading,
        pgProjects = state.pgProjects,
        acsProjects = state.acsProjects,
        filteredPgProjects = ProjectListMobius.filterForQuery(state.pgProjects, state.queryText),
        filteredAcsProjects = ProjectListMobius.filterForQuery(state.acsProjects, state.queryText),
        isIxleBexUserLicenseAuthorized = state.isIxleBexUserLicenseAuthorized,
        isBuildUserSubscriptionLicenseAuthorized = state.isBuildUserSubscriptionLicenseAuthorized,
        isBuildUserLicenseAuthorized = state.isBuildUserLicenseAuthorized,
        lastResponse = state.lastResponse,
        queryText = state.queryText,
        failedDownloadTaskNames = state.failedDownloadTaskNames,
        isLoggingOut = state.isLoggingOut,
        projectsProgress = state.projectsProgress,
        projectsSize = state.projectsSize,
        projectSyncState = state.projectSyncState,
        projectsUpdateMessage = state.projectsUpdateMessage,
        subscriptionCompletionSource = state.subscriptionCompletionSource
    )
}

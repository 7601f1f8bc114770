/*
 * Backs the project list screen with a MobiusViewModel. It hands the base class a default State,
 * an initial effect set containing only InitializeProjects, the updater, the processor,
 * stateMapper and two schedulers. The public methods only wrap their arguments in Action values
 * and pass them to action(); none of them touches State directly. Per-project data such as
 * progress, size, update message and sync state is kept in maps keyed by the project uid. The view
 * sees each State only through stateMapper, which turns it into RenderData and adds the lists
 * filtered by the current query.
 */
package com.ixlebex.android.project.list.mobius

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Both schedulers are passed to the base class unchanged. Factory supplies the one qualified as
 * UiScheduler first and the one qualified as IoScheduler as effectsScheduler.
 */
class ProjectListMobius(
    processor: ProjectListProcessor,
    updateder: ProjectListUpdater,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler
) : MobiusViewModel<ProjectListMobius.Action, ProjectListMobius.Effect, ProjectListMobius.State, ProjectListMobius.RenderData, ProjectListMobius.Event>(
    ProjectListMobius.State(),
    setOf(ProjectListMobius.Effect.InitializeProjects),
    updateder,
    processor,
    stateMapper,
    uiScheduler,
    effectsScheduler
) {
    /**
     * The displayRefresh flag travels inside the Refresh action, and State has a field of the same
     * name for it.
     */
    fun refreshProjects(displayRefresh: Boolean) {
        action(Action.Refresh(displayRefresh))
    }

    fun dismissLastResponse() {
        action(Action.DismissLastResponse)
    }

    /**
     * The uid identifies the project, and it is the same kind of key used in
     * State.projectsProgress.
     */
    fun onProgressChange(uid: String, progress: Int) {
        action(Action.ProjectProgressChange(uid, progress))
    }

    fun onUpdateMessageChange(uid: String, text: String) {
        action(Action.ProjectUpdateMessageChange(uid, text))
    }

    /**
     * A reset is sent as a progress change to 0. It therefore goes through the same action as any
     * other progress report rather than a separate reset action.
     */
    private fun resetProjectProgress(uid: String) {
        onProgressChange(uid, 0)
    }

    fun resetProjectSize(uid: String) {
        action(Action.ResetProjectSize(uid))
    }

    fun resetUpdatesMessage() {
        action(Action.ResetUpdatesMessage)
    }

    /**
     * This dispatches two separate actions in a fixed order, progress first and then size, so each
     * is handled on its own.
     */
    fun resetProjectData(uid: String) {
        resetProjectProgress(uid)
        resetProjectSize(uid)
    }

    /**
     * create builds a new processor and updater on every call, so each ProjectListMobius gets its
     * own pair. The modelClass argument is not read, and the result is cast to T without a check.
     */
    @Suppress("LongParameterList")
    class Factory @Inject constructor(
        private val processorFactory: ProjectListProcessor.Factory,
        private val updatedFactory: ProjectListUpdater.Factory,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ProjectListMobius(
                processorFactory.create(),
                updatedFactory.create(),
                uiScheduler,
                effectsScheduler
            ) as T
        }
    }

    /**
     * The defaults describe the state before anything has loaded. isLoading starts true, both
     * project lists are empty, and lastResponse holds NotAsked for both of its parts. The four map
     * fields are keyed by project uid.
     */
    data class State(
        val isRefreshing: Boolean = false,
        val displayRefresh: Boolean = false,
        val isLoading: Boolean = true,
        val pgProjects: List<ProjectModel.IxleBex> = listOf(),
        val acsProjects: List<ProjectModel.Build> = listOf(),
        val isIxleBexUserLicenseAuthorized: Boolean = false,
        val isBuildUserSubscriptionLicenseAuthorized: Boolean = false,
        val isBuildUserLicenseAuthorized: Boolean = false,
        val lastResponse: ProjectRepository.ProjectResponse = ProjectRepository.ProjectResponse(
            RemoteData.NotAsked(),
            RemoteData.NotAsked()
        ),
        val queryText: String? = null,
        val failedDownloadTaskNames: List<String> = listOf(),
        val isLoggingOut: Boolean = false,
        val projectsProgress: Map<String, Int> = mapOf(),
        val projectsUpdateMessage: Map<String, String> = mapOf(),
        val projectsSize: Map<String, Long> = mapOf(),
        val projectSyncState: Map<String, ProjectStateV2> = mapOf(),
        val subscriptionCompletionSource: SubscriptionCompletionSource = SubscriptionCompletionSource.NONE
    )

    /**
     * This mirrors State field by field and adds filtered and unfiltered copies of both project
     * lists. In this file it is built only by stateMapper.
     */
    data class RenderData(
        val isRefreshing: Boolean,
        val displayRefresh: Boolean,
        val isLoading: Boolean,
        val unfilteredPgProjects: List<ProjectModel.IxleBex> = listOf(),
        val unfilteredAcsProjects: List<ProjectModel.Build> = listOf(),
        val filteredPgProjects: List<ProjectModel.IxleBex> = listOf(),
        val filteredAcsProjects: List<ProjectModel.Build> = listOf(),
        val isIxleBexUserLicenseAuthorized: Boolean,
        val isBuildUserSubscriptionLicenseAuthorized: Boolean,
        val isBuildUserLicenseAuthorized: Boolean,
        val lastResponse: ProjectRepository.ProjectResponse,
        val queryText: String?,
        val failedDownloadTaskNames: List<String>,
        val isLoggingOut: Boolean,
        val projectsProgress: Map<String, Int>,
        val projectsSize: Map<String, Long>,
        val projectSyncState: Map<String, ProjectStateV2>,
        val projectsUpdateMessage: Map<String, String>,
        val subscriptionCompletionSource: SubscriptionCompletionSource
    )

    /**
     * These are the inputs that action() accepts. Some come from the public methods above, such as
     * Refresh, ProjectProgressChange and ResetProjectSize. Others carry results back in, such as
     * OnProjectsFetched and OnProjectSizeFetched.
     */
    sealed class Action {
        data class SetProjectData(
            val pgProjects: List<ProjectModel.IxleBex>,
            val acsProjects: List<ProjectModel.Build>
        ) : Action()

        data class OnProjectsFetched(val response: ProjectRepository.ProjectResponse) : Action()
        object OnGlobalProjectsFetched : Action()

        data class SetQuery(val queryText: String) : Action()
        data class SetIxleBexUserLicenseData(val isIxleBexUserLicenseAuthorized: Boolean) : Action()
        data class SetBuildUserSubscriptionLicenseData(val isBuildUserSubscriptionLicenseAuthorized: Boolean) : Action()

        data class SetBuildUserLicenseData(val isBuildUserLicenseAuthorized: Boolean) : Action()
        data class SetSubscriptionCompletionSource(val source: SubscriptionCompletionSource) : Action()
        object DismissLastResponse : Action()

        data class Refresh(val displayRefresh: Boolean) : Action()

        object InitializeObserveTrialLicense : Action()

        data class DisplayFailedDownloadTasks(val taskNames: List<String>) : Action()
        object ClearFailedDownloadTasks : Action()

        data class SetIsLoggingOut(val isLoggingOut: Boolean) : Action()

        data class ProjectProgressChange(val uid: String, val progress: Int) : Action()
        data class ProjectUpdateMessageChange(val uid: String, val text: String) : Action()
        data class CalculateProjectSize(val uid: String) : Action()
        data class OnProjectSizeFetched(val uid: String, val size: Long) : Action()

        data class ProjectSyncStateChange(val uid: String, val projectSyncState: ProjectStateV2) : Action()

        data class ProjectRemovalConfirmed(val uid: String) : Action()
        data class ProjectRemovalDeclined(val uid: String) : Action()
        data class ProjectUploadsRemovalCompleted(val project: ProjectModel) : Action()

        data class ResetProjectSize(val uid: String) : Action()
        object ResetUpdatesMessage : Action()
    }

    /**
     * The only event carries the whole ProjectModel rather than just its uid.
     */
    sealed class Event {
        data class InitializeProjectRemovalService(
            val project: ProjectModel
        ) : Event()
    }

    /**
     * These are the side-effect requests handed to the processor. InitializeProjects is the one
     * queued at construction. The removal events carry the project's sync state and size together
     * with its uid.
     */
    sealed class Effect {
        object InitializeProjects : Effect()
        object FetchProjects : Effect()
        object InitializeObserveTrialLicense : Effect()
        data class CalculateProjectSize(val uid: String) : Effect()
        data class RemoveProject(val uid: String) : Effect()

        data class SendConfirmProjectRemovalEvent(
            val uid: String,
            val projectSyncState: ProjectStateV2,
            val projectSize: Long
        ) : Effect()
        data class SendCancelProjectRemovalEvent(
            val uid: String,
            val projectSyncState: ProjectStateV2,
            val projectSize: Long
        ) : Effect()
    }

    /**
     * The default in State is NONE.
     */
    enum class SubscriptionCompletionSource {
        PROJECT_ENTERANCE,
        PROJECT_SYNC,
        NONE
    }

    companion object {
        /**
         * This runs on each State and applies the query again to both lists every time. For
         * example, with pgProjects named Tower and Bridge and queryText "tow", filteredPgProjects
         * holds only Tower while unfilteredPgProjects keeps both. Every other field is copied
         * across unchanged.
         */
        private val stateMapper: (State) -> RenderData = { state ->
            RenderData(
                isRefreshing = state.isRefreshing,
                displayRefresh = state.displayRefresh,
                isLoading = state.isLoading,
                unfilteredPgProjects = state.pgProjects,
                unfilteredAcsProjects = state.acsProjects,
                filteredPgProjects = state.pgProjects.filterForQuery(state.queryText),
                filteredAcsProjects = state.acsProjects.filterForQuery(state.queryText),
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

        // Keeps the projects whose name contains the query, ignoring case; a null or empty query keeps all.
        private fun <ProjectModelT : ProjectModel> List<ProjectModelT>.filterForQuery(
            query: String?
        ): List<ProjectModelT> = when {
            // For a null or empty query, this returns the receiver list itself rather than a
            // filtered copy.
            query == null || query.isEmpty() -> this
            else -> this.filter {
                // The true argument is ignoreCase, so a name of "Tower" matches a query of "OW".
                it.name.contains(query, true)
            }
        }
    }
}

package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.project.list.ProjectListTab
import com.ixlebex.android.project.list.compose.presentation.model.SyncDownloadOptions
import com.spotify.mobius.Next

/**
 * All five constructor arguments go unchanged to MobiusViewModel; this class only fixes its type
 * parameters.
 */
public class AccProjectListMobius(
    initial: State,
    initEffects: Set<Effect>,
    init: (state: State) -> Next<State, Effect>,
    update: (state: State, event: Event) -> Next<State, Effect>,
    updateView: (oldState: State?, newState: State) -> RenderData,
) : MobiusViewModel<AccProjectListMobius.Action, AccProjectListMobius.Effect, AccProjectListMobius.State, AccProjectListMobius.RenderData, AccProjectListMobius.Event>(
        initial,
        initEffects,
        init,
        update,
        updateView,
    ) {

    /**
     * Sealed, so a when over Effect can be exhaustive; adding a subclass breaks such when
     * expressions until they handle it.
     */
    public sealed class Effect {
        public data class RemoveProject(val project: ProjectModel.Build) : Effect()
        public data class SyncProject(
            val projectUid: String,
            val isRefresh: Boolean,
            val sendNotification: Boolean,
            val downloadOptions: SyncDownloadOptions,
            val syncOrigin: ProjectSyncOrigin
        ) : Effect()
        public data class SaveBinaryDownloadOptions(
            val projectUid: String,
            val binaryDownloadOptions: BinaryDownloadOptions,
        ) : Effect()
        /**
         * Same fields as SyncProject except it carries the domain BinaryDownloadOptions instead of
         * the presentation SyncDownloadOptions.
         */
        public data class SyncProjectWithDownloadOptions(
            val projectUid: String,
            val isRefresh: Boolean,
            val sendNotification: Boolean,
            val binaryDownloadOptions: BinaryDownloadOptions,
            val syncOrigin: ProjectSyncOrigin
        ) : Effect()
        public data class SyncLicense(val projectUid: String) : Effect()
        public data class UpdateProductContext(val tab: ProjectListTab) : Effect()
        /**
         * Data objects have no fields, so every instance compares equal.
         */
        public data object ResetProjectComponents : Effect()
        public data object RefreshProjects : Effect()
        public data object RefreshStorage : Effect()
    }
    public sealed class Event {
    }
}

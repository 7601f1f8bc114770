/*
 * Declares the actions, effects, state, render data and one-off events for an attachment viewer
 * screen, and the view model that ties them together. The view model starts from a State holding
 * only the creation mode and hands its updater, processor and state mapper to MobiusViewModel.
 * Actions come from the view or from finished loads and removals, effects describe the loading and
 * removal work, and events carry navigation and removal notices out to the UI. A Factory builds
 * the view model, with its runtime arguments supplied through the assisted FactoryFactory.
 */
package com.ixlebex.android.components.attachments.viewer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.components.attachments.common.view.remove.RemoveDialogState
import com.ixlebex.android.components.attachments.viewer.model.AttachmentPage
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class AttachmentsViewerMobius(
    updater: AttachmentsViewerUpdater,
    processor: AttachmentsViewerProcessor,
    stateMapper: AttachmentsViewerStateMapper,
    mode: AttachmentsCreationMode
) : MobiusViewModel<
        AttachmentsViewerMobius.Action,
        AttachmentsViewerMobius.Effect,
        AttachmentsViewerMobius.State,
        AttachmentsViewerMobius.RenderData,
        AttachmentsViewerMobius.Event>(
    initialState = State(mode = mode),
    updater = updater,
    processor = processor,
    stateMapper = stateMapper
) {

    sealed class Action {
        sealed class View : Action() {

            /**
             * Starts the screen for one entity, carrying the entity's id, domain and attachment
             * type plus the uid of the attachment the pager should open on.
             */
            data class Init(
                val domainEntityId: String,
                val domain: AttachmentDomain,
                val attachmentType: AttachmentType,
                val entityName: String? = null,
                val openingPageAttachmentUid: String
            ) : Action()

            object OnBackClicked : Action()

            object OnOpenExternallyClicked : Action()

            object OnRemoveClicked : Action()

            object OnRemoveDismissed : Action()

            object OnRemoveConfirmed : Action()

            object OnInfoClicked : Action()

            /**
             * @param pageNumber Of the page we've just swiped to
             */
            data class OnPageChanged(val pageNumber: Int) : Action()

            data class OnAttachmentDetailsRemoved(val attachmentUid: String) : Action()
        }

        /**
         * Not a view action: it reports the attachment list once loading finishes.
         */
        data class AttachmentsLoaded(val attachments: List<AttachmentModel>) : Action()

        /**
         * Reports a finished removal together with the mode it ran under.
         */
        data class AttachmentRemoveCompleted(
            val mode: AttachmentsCreationMode,
            val attachment: AttachmentModel
        ) : Action()

    }

    sealed class Effect {

        /**
         * Holds the entity fields from Init needed for loading; the entity name and the opening
         * attachment uid are not included.
         */
        data class InitializeAttachments(
            val domainEntityId: String,
            val domain: AttachmentDomain,
            val attachmentType: AttachmentType
        ) : Effect()

        /**
         * The entity name may be null, matching Init's optional entityName.
         */
        data class RemoveAttachment(
            val attachment: AttachmentModel,
            val entityName: String?
        ) : Effect()

    }

    sealed class Event {

        data class NavigateToExternalViewer(
            val relativeBinaryPath: String,
            val fileExtension: String
        ) : Event()

        data class NavigateToDetails(val attachment: AttachmentModel) : Event()

        /**
         * Tells the UI that removal of this attachment has begun, apart from the matching
         * RemoveAttachment effect.
         */
        data class AttachmentRemovalStarted(val attachment: AttachmentModel) : Event()

        data object NavigateBack : Event()

    }

    /**
     * The injected dependencies come from the graph, while projectUid, componentId and mode are
     * supplied at runtime through FactoryFactory. componentId and mode go to the processor
     * factory, and projectUid goes to the state mapper factory.
     */
    class Factory @AssistedInject constructor(
        private val updater: AttachmentsViewerUpdater,
        private val processor: AttachmentsViewerProcessor.Factory,
        private val stateMapperFactory: AttachmentsViewerStateMapper.Factory,
        @Assisted private val projectUid: ProjectUid,
        @Assisted private val componentId: String,
        @Assisted private val mode: AttachmentsCreationMode
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not consulted, so an AttachmentsViewerMobius is returned for any requested
         * class, cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AttachmentsViewerMobius(
                updater = updater,
                processor = processor.create(componentId, mode),
                stateMapper = stateMapperFactory.create(projectUid),
                mode = mode
            ) as T
        }
    }

    /**
     * Dagger generates this interface's implementation, which passes the three assisted values
     * into Factory.
     */
    @AssistedFactory
    interface FactoryFactory {
        fun create(
            projectUid: ProjectUid,
            componentId: String,
            mode: AttachmentsCreationMode
        ): AttachmentsViewerMobius.Factory
    }

    /**
     * Before Init is handled, isInitialized is false, domainEntityId is null,
     * openingPageAttachmentUid is empty and both page indexes are zero.
     */
    data class State(
        val isInitialized: Boolean = false,
        val mode: AttachmentsCreationMode,
        val domainEntityId: String? = null,
        val entityName: String? = null,
        val openingPageAttachmentUid: String = "",
        val attachments: List<AttachmentModel> = emptyList(),
        val openingPageNumber: Int = 0,
        val currentPageNumber: Int = 0,
        val removeDialogState: RemoveDialogState = RemoveDialogState.Hidden
    ) {
        /**
         * With three attachments, page 1 yields the second one and page 3 yields null, because
         * indexes at or past the list size return null, as does an empty list.
         */
        fun currentAttachment(): AttachmentModel? {
            return if (attachments.isEmpty() || currentPageNumber >= attachments.size) {
                null
            } else {
                attachments[currentPageNumber]
            }
        }
    }

    /**
     * Screen-ready form of State produced by the state mapper; the defaults give an empty,
     * untitled pager with the remove dialog hidden.
     */
    data class RenderData(
        val title: String = "",
        val showOpenExternallyToolbarAction: Boolean = false,
        val openingPageNumber: Int = 0,
        val currentPageNumber: Int = 0,
        val isFullScreenCompatiblePage: Boolean = false,
        val attachmentsPages: List<AttachmentPage> = emptyList(),
        val removeDialogState: RemoveDialogState = RemoveDialogState.Hidden
    ) {
        /**
         * Only emptiness is checked here, so currentPageNumber has to lie within attachmentsPages.
         */
        private fun currentPage(): AttachmentPage? {
            return if (attachmentsPages.isEmpty()) null else attachmentsPages[currentPageNumber]
        }
    }

}

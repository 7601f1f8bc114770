/*
 * Holds the state, message types and factory for a Mobius-style view model behind an attachment
 * details screen. The base class gets an empty State() as its start, plus the updater, processor
 * and state mapper, typed by the nested Action, Effect, State, RenderData and Event classes.
 * FactoryFactory takes a component id and creation mode at runtime. Those two values reach only
 * the processor.
 */
package com.ixlebex.android.components.attachments.details.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.components.attachments.common.view.remove.RemoveDialogState
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class AttachmentDetailsMobius(
    updater: AttachmentDetailsUpdater,
    processor: AttachmentDetailsProcessor,
    stateMapper: AttachmentDetailsStateMapper
) : MobiusViewModel<
    AttachmentDetailsMobius.Action,
    AttachmentDetailsMobius.Effect,
    AttachmentDetailsMobius.State,
    AttachmentDetailsMobius.RenderData,
    AttachmentDetailsMobius.Event>(
    State(),
    updater = updater,
    processor = processor,
    stateMapper = stateMapper
) {

    /**
     * Every field starts null or hidden, so the State() passed to the base class describes a
     * screen with nothing loaded yet.
     */
    data class State(
        val entityName: String? = null,
        val attachment: AttachmentModel? = null,
        val user: UserModel.Build.User? = null,
        val removeDialogState: RemoveDialogState = RemoveDialogState.Hidden
    )

    /**
     * View actions come from the screen, while AttachmentLoaded and AttachmentRemoveCompleted are
     * the two actions that carry data back into the model.
     */
    sealed class Action {
        sealed class View : Action() {
            data class Init(val attachmentUid: String, val entityName: String?) : View()
            object OnRemoveClicked : View()
            object OnRemoveDismissed : View()
            object OnRemoveConfirmed : View()
            object OnOpenExternallyClicked : View()
            object OnBackPressed : View()
        }

        data class AttachmentLoaded(
            val attachment: AttachmentModel,
            val user: UserModel.Build.User?
        ) : Action()

        data class AttachmentRemoveCompleted(val attachment: AttachmentModel) : Action()
    }

    sealed class Event {
        data class NavigateToExternalViewer(
            val relativeBinaryPath: String,
            val fileExtension: String
        ) : Event()

        /**
         * removedAttachment defaults to null, so a plain back navigation carries no attachment.
         */
        data class NavigateBack(val removedAttachment: AttachmentModel? = null) : Event()

        data class AttachmentRemovalStarted(val attachment: AttachmentModel) : Event()
    }

    data class RenderData(
        val showOpenExternallyToolbarAction: Boolean = false,
        val fileName: String = "",
        val fileSize: String = "",
        val addedByUserName: String = "",
        val addedOnDate: AbsoluteDateTime? = null,
        val removeDialogState: RemoveDialogState = RemoveDialogState.Hidden
    )

    /**
     * updater and stateMapper are injected and reused as they are. componentId and mode come in
     * per call and are used only to build the processor.
     */
    class Factory @AssistedInject constructor(
        private val updater: AttachmentDetailsUpdater,
        private val processor: AttachmentDetailsProcessor.Factory,
        private val stateMapper: AttachmentDetailsStateMapper,
        @Assisted private val componentId: String,
        @Assisted private val mode: AttachmentsCreationMode
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create ignores modelClass and always builds an
         * AttachmentDetailsMobius.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AttachmentDetailsMobius(
                updater,
                processor.create(componentId, mode),
                stateMapper
            ) as T
        }
    }

    sealed class Effect {
        data class Init(val attachmentUid: String) : Effect()
        data class RemoveAttachment(val attachment: AttachmentModel, val entityName: String?) :
            Effect()
    }

    /**
     * Dagger generates this to build Factory with the two assisted values.
     */
    @AssistedFactory
    interface FactoryFactory {
        fun create(componentId: String, mode: AttachmentsCreationMode): Factory
    }
}

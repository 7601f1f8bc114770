/*
 * Defines the attachments component's view model on the MobiusViewModel base, typed over its own
 * nested Action, Effect, State, RenderData and Event classes. The constructor hands the updater,
 * processor and state mapper to the base class, with an initial State built only from the creation
 * mode. Every other State field starts from its default and can change only through the base class
 * and these collaborators. The nested Factory builds those collaborators per view model from their
 * own factories, and FactoryFactory lets Dagger supply the per-instance project, component id and
 * mode.
 */
package com.ixlebex.android.components.attachments.component.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evrinex.analyticslib.AttachmentAddMethod
import com.evrinex.analyticslib.AttachmentAddSource
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.components.attachments.component.model.AttachmentAddSourceAnalytics
import com.ixlebex.android.components.attachments.component.model.AttachmentState
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties
import com.ixlebex.android.domain.attachments.AttachmentBinaryStatus
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class AttachmentsComponentMobius(
    updater: AttachmentsComponentUpdater,
    processor: AttachmentsComponentProcessor,
    stateMapper: AttachmentsComponentStateMapper,
    mode: AttachmentsCreationMode
) : MobiusViewModel<
        AttachmentsComponentMobius.Action,
        AttachmentsComponentMobius.Effect,
        AttachmentsComponentMobius.State,
        AttachmentsComponentMobius.RenderData,
        AttachmentsComponentMobius.Event
        >(
    initialState = State(mode),
    stateMapper = stateMapper,
    updater = updater,
    processor = processor,
) {

    // Only mode is required. The default properties are built from that same mode, so
    // properties.creationMode and mode agree until something replaces properties. Attachments and
    // statuses start empty, and the statuses map is held separately from the attachment list
    // rather than inside each model.
    data class State(
        val mode: AttachmentsCreationMode,
        val arguments: AttachmentsComponentArguments = AttachmentsComponentArguments.defaults,
        val properties: AttachmentsComponentProperties = AttachmentsComponentProperties(creationMode = mode),
        val attachments: List<AttachmentModel> = emptyList(),
        val attachmentsStatusesMap: Map<String, AttachmentBinaryStatus> = emptyMap(),
    )

    // View cases are named after user interactions and Init. Loaded cases carry attachment lists
    // and status maps. The remaining top-level cases carry attachment lists for choose, delete and
    // save-to-memory, plus a delete-consumed signal.
    sealed class Action {
        sealed class View : Action() {
            data class Init(
                val arguments: AttachmentsComponentArguments,
                val properties: AttachmentsComponentProperties
            ) : View()

            data object OnHeaderAddClicked : View()

            data object OnHeaderCameraAddClicked : View()

            data class OnActionItemClicked(
                val actionItem: AttachmentsComponentProperties.ActionItem
            ) : View()

            data class OnAttachmentItemClicked(
                val attachmentState: AttachmentState
            ) : View()

            data class OnAttachmentAddStart(
                val source: AttachmentAddSource,
                val method: AttachmentAddMethod
            ) : View()
        }

        /**
         * Statuses and Attachments map one-to-one onto the State fields of the same names.
         */
        sealed class Loaded : Action() {
            data class Statuses(val attachmentsStatusesMap: Map<String, AttachmentBinaryStatus>) : Loaded()

            data class Attachments(val attachments: List<AttachmentModel>) : Loaded()
        }

        data object OnAttachmentsDeleteConsumed : Action()

        data class OnAttachmentsChoosedForUpload(
            val attachments: List<AttachmentModel>
        ) : Action()

        data class OnAttachmentsDeleted(
            val attachments: List<AttachmentModel>
        ) : Action()

        data class SaveAttachmentsToMemoryCompleted(
            val attachments: List<AttachmentModel>
        ) : Action()
    }

    // OnAttachmentsDeleteConsumed is declared both here and in Action; being nested in different
    // sealed classes, they are separate types, so a when over one sealed class never matches the
    // other.
    sealed class Effect {
        /**
         * Bundles everything needed for the load, including initialAttachments, so that step does
         * not have to read State.
         */
        data class LoadAttachmentsFromDbOrMemory(
            val projectUid: ProjectUid,
            val domainEntityId: String,
            val domain: AttachmentDomain,
            val attachmentType: AttachmentType,
            val initialAttachments: List<AttachmentModel>
        ) : Effect()

        data class DownloadAttachment(val attachmentUid: String) : Effect()

        data class SaveAttachmentsToMemory(
            val attachments: List<AttachmentModel>
        ) : Effect()

        data class CreateAttachments(
            val attachments: List<AttachmentModel>,
            val entityName: String?
        ) : Effect()

        data object OnAttachmentsDeleteConsumed: Effect()
    }

    // Events carry plain values such as ids, extensions and paths. NavigateToViewer allows a null
    // domainEntityId and entityName.
    sealed class Event {
        data class AttachmentOnItemClicked(val attachment: AttachmentModel) : Event()

        data class AttachmentsAdded(val attachments: List<AttachmentModel>) : Event()

        data class AttachmentsDeleted(val attachments: List<AttachmentModel>) : Event()

        data class AttachmentDownloadStarted(val extension: String) : Event()

        data class OpenChooserMenu(val source: AttachmentAddSourceAnalytics) : Event()

        data class OpenCamera(val source: AttachmentAddSourceAnalytics) : Event()

        data class NavigateToViewer(
            val projectUid: String,
            val domainEntityId: String?,
            val entityName: String?,
            val openingPageAttachmentUid: String,
            val isRemoveEnabled: Boolean,
            val fileExtension: String
        ) : Event()

        data class NavigateToExternalViewer(
            val relativeBinaryPath: String,
            val fileExtension: String
        ) : Event()
    }

    // Unlike State, properties here defaults to null, and attachments holds AttachmentState rather
    // than AttachmentModel, so the state mapper has to convert the models.
    data class RenderData(
        val arguments: AttachmentsComponentArguments = AttachmentsComponentArguments.defaults,
        val properties: AttachmentsComponentProperties? = null,
        val attachments: List<AttachmentState> = emptyList()
    )

    // componentId reaches both the updater and processor factories, mode reaches the processor and
    // the initial State, and projectUid reaches only the state mapper.
    class Factory @AssistedInject constructor(
        private val updater: AttachmentsComponentUpdater.Factory,
        private val processor: AttachmentsComponentProcessor.Factory,
        private val stateMapper: AttachmentsComponentStateMapper.Factory,
        @Assisted private val projectUid: ProjectUid,
        @Assisted private val componentId: String,
        @Assisted private val mode: AttachmentsCreationMode
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is never consulted: create always builds a new AttachmentsComponentMobius
         * with fresh collaborators. The cast to T cannot be checked because of generic erasure,
         * hence the suppression.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AttachmentsComponentMobius(
                updater.create(componentId),
                processor.create(componentId, mode),
                stateMapper.create(projectUid),
                mode
            ) as T
        }
    }

    // Dagger generates this interface's implementation. The three parameters match Factory's
    // @Assisted constructor parameters, which have distinct types, so each argument binds
    // unambiguously.
    @AssistedFactory
    interface FactoryFactory {

        fun create(
            projectUid: ProjectUid,
            componentId: String,
            mode: AttachmentsCreationMode
        ): Factory
    }
}

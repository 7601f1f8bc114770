/*
 * Reduces attachment component actions into the next state, queuing effects and events on the Next
 * builder. Effects cover loading, downloading, saving in memory and creating attachments. Events
 * cover navigation, chooser and camera requests, and add, delete and click notifications. Init
 * should arrive first, because later branches read the arguments and properties that it stores in
 * state. Loaded and completion actions feed effect results back into state.
 */
package com.ixlebex.android.components.attachments.component.viewmodel

import com.ixlebex.android.components.attachments.AttachmentAnalytics
import com.ixlebex.android.components.attachments.component.model.AttachmentAddSourceAnalytics
import com.ixlebex.android.components.attachments.component.model.AttachmentErrorType
import com.ixlebex.android.components.attachments.component.model.AttachmentState
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties
import com.ixlebex.android.components.attachments.component.viewmodel.AttachmentsComponentMobius.Action
import com.ixlebex.android.components.attachments.component.viewmodel.AttachmentsComponentMobius.Effect
import com.ixlebex.android.components.attachments.component.viewmodel.AttachmentsComponentMobius.Event
import com.ixlebex.android.components.attachments.component.viewmodel.AttachmentsComponentMobius.State
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import javax.inject.Inject

class AttachmentsComponentUpdater(
    private val entitlementsProvider: EntitlementsProvider,
    private val componentId: String,
    private val analytics: AttachmentAnalytics,
) : NextUpdater<State, Action, Effect, Event> {
    /**
     * Each branch's last expression is the new state. Effects and events are side outputs added on
     * the builder, and branches that only emit something return currentState unchanged.
     */
    override fun Next.Builder<State, Effect, Event>.next(action: Action) = when (action) {
        is Action.View.Init -> {
            // Loading is requested only when a domain entity id is present. Without one, arguments
            // and properties are still stored, but the attachment list is left as it was.
            action.arguments.domainEntityId?.let {
                addEffect(
                    Effect.LoadAttachmentsFromDbOrMemory(
                        action.arguments.projectUid,
                        it,
                        action.arguments.attachmentDomain,
                        action.arguments.attachmentType,
                        action.arguments.initialAttachments,
                    )
                )
            }
            currentState.copy(
                arguments = action.arguments,
                properties = action.properties,
            )
        }

        is Action.Loaded.Attachments -> {
            // The whole list is replaced, including anything appended earlier by
            // SaveAttachmentsToMemoryCompleted.
            currentState.copy(attachments = action.attachments)
        }

        is Action.Loaded.Statuses -> {
            // The map is replaced wholesale. Uids missing from it fall back to a default status in
            // the state mapper.
            currentState.copy(attachmentsStatusesMap = action.attachmentsStatusesMap)
        }

        is Action.View.OnAttachmentItemClicked -> {
            when (val attachmentState = action.attachmentState) {
                is AttachmentState.Error -> when (attachmentState.type) {
                    AttachmentErrorType.DOWNLOAD -> {
                        addEffect(Effect.DownloadAttachment(action.attachmentState.metadata.uid))
                    }
                    else -> {}
                }
                is AttachmentState.NotLoaded -> {
                    // The download-started event, carrying the file extension, is queued before
                    // the download effect for the same uid.
                    val event = Event.AttachmentDownloadStarted(action.attachmentState.metadata.extension)
                    addEvent(event)
                    addEffect(Effect.DownloadAttachment(action.attachmentState.metadata.uid))
                }
                is AttachmentState.Available -> {
                    // The click event is sent only if the clicked uid matches an attachment in
                    // state. Navigation to the viewer is sent either way.
                    currentState.attachments
                        .find { it.uid.uidString == attachmentState.metadata.uid }
                        ?.let { addEvent(Event.AttachmentOnItemClicked(it)) }

                    addEvent(
                        Event.NavigateToViewer(
                            projectUid = currentState.arguments.projectUid.uidString,
                            domainEntityId = currentState.arguments.domainEntityId,
                            entityName = currentState.arguments.entityName,
                            openingPageAttachmentUid = action.attachmentState.metadata.uid,
                            isRemoveEnabled = currentState.properties.isRemoveEnabled,
                            fileExtension = action.attachmentState.metadata.extension,
                        )
                    )
                }
                else -> {}
            }
            currentState
        }

        is Action.View.OnHeaderAddClicked -> {
            addEvent(Event.OpenChooserMenu(AttachmentAddSourceAnalytics.CLIP_ICON))
            currentState
        }

        is Action.View.OnHeaderCameraAddClicked -> {
            addEvent(Event.OpenCamera(AttachmentAddSourceAnalytics.CAMERA_ICON))
            currentState
        }

        is Action.View.OnActionItemClicked -> {
            when (action.actionItem) {
                // Tile clicks open the same chooser or camera as the header buttons, but report
                // TILE as the source.
                AttachmentsComponentProperties.ActionItem.ADD_PICKER -> addEvent(Event.OpenChooserMenu(AttachmentAddSourceAnalytics.TILE))
                AttachmentsComponentProperties.ActionItem.CAMERA -> addEvent(Event.OpenCamera(AttachmentAddSourceAnalytics.TILE))
            }

            currentState
        }

        is Action.View.OnAttachmentAddStart -> {
            // Only records analytics, using the domain and type from the Init arguments and the
            // action item from the properties.
            analytics.attachmentAddStart(
                currentState.arguments.attachmentDomain,
                currentState.arguments.attachmentType,
                action.source,
                action.method,
                currentState.properties.actionItem,
            )

            currentState
        }

        is Action.SaveAttachmentsToMemoryCompleted -> {
            // New attachments are appended and the list is re-sorted newest first. For example,
            // existing items at createdAt 5 and 1 plus a new one at 3 give the order 5, 3, 1.
            currentState.copy(
                attachments = (currentState.attachments + action.attachments).sortedByDescending { it.createdAt }
            )
        }

        is Action.OnAttachmentsChoosedForUpload -> {
            // The creation mode decides where chosen files go. IN_MEMORY saves them locally, and
            // they reach state later through SaveAttachmentsToMemoryCompleted. PERSISTENT creates
            // them under the entity name.
            when (currentState.properties.creationMode) {
                AttachmentsCreationMode.IN_MEMORY -> {
                    addEffect(Effect.SaveAttachmentsToMemory(action.attachments))
                    currentState
                }
                AttachmentsCreationMode.PERSISTENT -> {
                    addEffect(Effect.CreateAttachments(action.attachments, currentState.arguments.entityName))
                    currentState
                }
            }.also {
                analytics.attachmentAddComplete(
                    currentState.arguments.attachmentDomain,
                    currentState.arguments.attachmentType,
                    action.attachments.map { it.extension },
                    action.attachments.size
                )
                addEvent(Event.AttachmentsAdded(action.attachments))
            }
        }
        is Action.OnAttachmentsDeleted -> {
            // Deletion is only announced as an event. The attachment list in state is not changed
            // here.
            addEvent(Event.AttachmentsDeleted(action.attachments))
            currentState
        }
        is Action.OnAttachmentsDeleteConsumed -> {
            addEffect(Effect.OnAttachmentsDeleteConsumed)
            currentState
        }
    }

    /**
     * Holds the injected dependencies and builds a separate updater for each component id.
     */
    class Factory @Inject constructor(
        private val entitlementsProvider: EntitlementsProvider,
        private val analytics: AttachmentAnalytics,
    ) {
        fun create(componentId: String): AttachmentsComponentUpdater {
            return AttachmentsComponentUpdater(entitlementsProvider, componentId, analytics)
        }
    }
}

/*
 * Handles an opened attachment by telling the transitions Mobius object which transition screen it
 * was opened from, based on the transition state.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.runtime.State
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiORAttachmentsOriginScreen
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

/**
 * Calls the [AcsRfiMRTransitionsMobius] when the user opens an attachment.
 */
private class OnAttachmentOpened(
    private val transitionsMobius: AcsRfiMRTransitionsMobius,
    private val transitionState: State<CloseAndDistributeState>
) : (AttachmentModel) -> Unit {
    override fun invoke(attachment: AttachmentModel) {
        // The status is read at the moment of the call, so a later status change affects the next
        // open. SUBMITTED gives the close-RFI origin, and every other status gives the
        // close-and-distribute origin.
        val transitionOriginScreen = if (transitionState.value.status == RfiStatus.SUBMITTED) {
            RfiORAttachmentsOriginScreen.CLOSE_RFI_TRANSITION
        } else {
            RfiORAttachmentsOriginScreen.CLOSE_AND_DISTRIBUTE_TRANSITION
        }
        transitionsMobius.userOpenedORAttachment(transitionOriginScreen)
    }
}

/*
 * Supplies a scaffold body as a composable function object that receives the scaffold's inner
 * padding. Every constructor value except showMaintenanceBanner goes unchanged into a
 * MaintenanceModeContent, and MaintenanceModeLayout receives that content together with the banner
 * flag. The shared states transitionState and showNoAttachmentsAlert, and all the click callbacks,
 * stay owned by the caller; this class only passes them through.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import android.content.res.Resources

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.ixlebex.android.ggrfi.data.AttachmentComponentParams
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

/**
 * The values are plain constructor properties fixed when the instance is built, so a changed flag
 * or callback only takes effect once the caller creates a new instance.
 */
private class CloseAndDistributeScaffoldContent(
    private val showMaintenanceBanner: Boolean,
    private val managerCannotEdit: Boolean,
    private val transitionsMobius: AcsRfiMRTransitionsMobius,
    private val viewSubmittedResponsesClick: () -> Unit,
    private val orAttachmentsPhase2Enabled: Boolean,
    private val orAttachmentsEnabled: Boolean,
    private val attachmentComponentParams: AttachmentComponentParams,
    private val watchersClick: () -> Unit,
    private val resources: Resources,
    private val transitionState: State<Any?>,
    private val showNoAttachmentsAlert: MutableState<Boolean>,
    private val statusToTransitionTo: RfiStatus,
    private val showBanner: (Any?) -> Unit,
    private val submitButtonClick: () -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // The banner flag is passed positionally while the other values are passed by name, and
        // the MaintenanceModeContent is constructed anew on every invocation.
        MaintenanceModeLayout(
            showMaintenanceBanner,
            MaintenanceModeContent(
                managerCannotEdit = managerCannotEdit,
                transitionsMobius = transitionsMobius,
                viewSubmittedResponsesClick = viewSubmittedResponsesClick,
                orAttachmentsPhase2Enabled = orAttachmentsPhase2Enabled,
                orAttachmentsEnabled = orAttachmentsEnabled,
                attachmentComponentParams = attachmentComponentParams,
                watchersClick = watchersClick,
                resources = resources,
                transitionState = transitionState,
                showNoAttachmentsAlert = showNoAttachmentsAlert,
                statusToTransitionTo = statusToTransitionTo,
                showBanner = showBanner,
                submitButtonClick = submitButtonClick,
            ),
        )
    }
}

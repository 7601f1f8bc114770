/*
 * Bundles everything the Compose attachments view takes into one immutable value, from navigation
 * objects to the callbacks fired when attachments are created, deleted or clicked.
 */
package com.ixlebex.android.components.attachments.component.view.compose

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

/**
 * Callbacks default to no-op lambdas, so callers may set only the ones they need.
 */
data class AttachmentsComponentState(
    val dependencies: AttachmentsComponentDependencies,
    val arguments: AttachmentsComponentArguments,
    val properties: AttachmentsComponentProperties,
    val navController: NavController,
    val backStackEntry: NavBackStackEntry,
    val onAttachmentsCreated: (List<AttachmentModel>) -> Unit = {},
    val onAttachmentsDeleted: (List<AttachmentModel>) -> Unit = {},
    val onAttachmentClicked: (AttachmentModel) -> Unit = {},
)

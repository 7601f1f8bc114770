/*
 * Groups the attachments-component dependencies with a NavController and NavBackStackEntry.
 * arguments is optional and defaults to null, and being a data class it gets value equality and
 * copy.
 */
package com.ixlebex.android.ggrfi.data

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies

data class AttachmentComponentParams(
    val attachmentsComponentDependencies: AttachmentsComponentDependencies,
    val navController: NavController,
    val backStackEntry: NavBackStackEntry,
    val arguments: AttachmentsComponentArguments? = null
)

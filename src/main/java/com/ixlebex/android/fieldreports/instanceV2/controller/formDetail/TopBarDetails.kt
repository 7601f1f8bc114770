/*
 * Immutable top bar state: the three detail parts start as null, and the copy button starts hidden
 * but enabled.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class TopBarDetails(
    val commentDetails: CommentDetails? = null,
    val archiveDetails: ArchiveDetails? = null,
    val discardDetails: DiscardDetails? = null,
    val isCopyButtonVisible: Boolean = false,
    val isCopyButtonEnable: Boolean = true,
    val isEditable: Boolean = false
)

/*
 * Holds the unread-comments flag and an optional click callback for each form details top-bar
 * action.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

data class FormDetailsTopBarState(
    val isUnreadComments: Boolean,
    val commentOnClick: (() -> Unit)?,
    val copyOnClick: (() -> Unit)?,
    val discardOrArchiveOnClick: (() -> Unit)?,
    val exportOnClick: (() -> Unit)?,
)

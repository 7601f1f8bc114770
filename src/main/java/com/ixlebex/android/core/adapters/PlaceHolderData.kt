/*
 * Holds a placeholder's text, visibility and click action.
 */
package com.ixlebex.android.core.adapters

data class PlaceHolderData(
    val placeHolderText: String,
    val isVisible: Boolean,
    val onClick: () -> Unit
)

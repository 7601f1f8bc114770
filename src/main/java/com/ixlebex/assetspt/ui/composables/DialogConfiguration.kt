/*
 * Holds the texts and click callbacks that ConfirmationDialog renders and invokes.
 */
package com.ixlebex.assetspt.ui.composables

data class DialogConfiguration(
    val title: String,
    val subtitle: String,
    val cancelButtonText: String,
    val cancelClicked: () -> Unit,
    val proceedButtonText: String,
    val proceedClicked: () -> Unit,
)

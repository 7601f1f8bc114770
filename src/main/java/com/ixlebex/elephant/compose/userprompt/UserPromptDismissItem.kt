/*
 * Pairs the dismiss icon with the callback UserPrompt runs when it is tapped.
 */
package com.ixlebex.elephant.compose.userprompt

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.vector.ImageVector

@Immutable
data class UserPromptDismissItem(val image: ImageVector, val onSelected: () -> Unit)

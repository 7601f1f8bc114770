/*
 * Says whether something is hidden or visible with arguments; covariant Args lets Hidden fit any
 * type.
 */
package com.ixlebex.android.project.list.compose.presentation.model

sealed class VisibleState<out Args> {
    data object NoArgs
    data object Hidden : VisibleState<Nothing>()
    data class Visible<Args>(val args: Args) : VisibleState<Args>()
}

/*
 * Builds the drawer's content swap animation. The new content slides in sideways while fading up
 * from transparent, and at the same time the old content slides out and fades to transparent. The
 * direction comes from comparing the depths of the two content stacks. Both offset helpers get the
 * same sign, so the two contents move the same way.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

import com.ixlebex.elephant.uistate.drawer.DrawerState

internal object DrawerContentTransition : (AnimatedContentTransitionScope<DrawerState>) -> ContentTransform {

    override fun invoke(
        transitionScope: AnimatedContentTransitionScope<DrawerState>
    ): ContentTransform {
        // A deeper target stack, a push, gives 1; an equal or shallower one gives -1. For a push
        // with width 300, the new content starts at 300 and the old content leaves toward -300.
        val direction = if (transitionScope.targetState.contentStack.size > transitionScope.initialState.contentStack.size) {
            1
        } else {
            -1
        }

        return (slideInHorizontally(initialOffsetX = DrawerContentInwardOffset(direction)) + fadeIn(initialAlpha = 0f))
            .togetherWith(slideOutHorizontally(targetOffsetX = DrawerContentOutwardOffset(direction)) + fadeOut(targetAlpha = 0f))
    }
}

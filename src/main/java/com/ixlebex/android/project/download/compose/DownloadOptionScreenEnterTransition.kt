/*
 * Supplies the enter transition for the main options route; it returns EnterTransition.None for
 * any scope, so there is no animation.
 */
package com.ixlebex.android.project.download.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition

object DownloadOptionScreenEnterTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override operator fun invoke(transitionScope: AnimatedContentTransitionScope<*>): EnterTransition {
        return EnterTransition.None
    }
}

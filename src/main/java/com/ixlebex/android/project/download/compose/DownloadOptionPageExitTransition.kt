/*
 * Supplies the exit transition for option sub-page routes; it returns ExitTransition.None for any
 * scope, so pages leave without animation.
 */
package com.ixlebex.android.project.download.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition

object DownloadOptionPageExitTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    override operator fun invoke(transitionScope: AnimatedContentTransitionScope<*>): ExitTransition {
        return ExitTransition.None
    }
}

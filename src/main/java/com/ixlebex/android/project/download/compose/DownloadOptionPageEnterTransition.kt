/*
 * Supplies the enter transition for option sub-page routes; it returns EnterTransition.None for
 * any scope, so pages appear without animation.
 */
package com.ixlebex.android.project.download.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition

object DownloadOptionPageEnterTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    override operator fun invoke(transitionScope: AnimatedContentTransitionScope<*>): EnterTransition {
        return EnterTransition.None
    }
}

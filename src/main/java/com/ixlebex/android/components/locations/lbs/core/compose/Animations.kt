/*
 * Slide transitions for LBS navigation destinations, where forward and back navigation behave the
 * same: the incoming screen slides in from the right, and the outgoing screen leaves with no
 * visible motion.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Length in milliseconds of the enter slides; the exit transitions do not use it.
 */
const val LBS_ANIMATION_DURATION = 400

/**
 * tween(0) ends the exit at once, so only the entering screen is seen moving.
 */
val lbsExitTransition:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
        slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(0)
        )
    }

/**
 * Slides the new screen from the right edge toward the left over 400 ms.
 */
val lbsEnterTransition:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(LBS_ANIMATION_DURATION)
        )
    }

/**
 * Identical to lbsExitTransition, used when the back stack is popped.
 */
val lbsPopExitTransition:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
        slideOutOfContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Right,
            animationSpec = tween(0)
        )
    }

/**
 * Identical to lbsEnterTransition, so the revealed screen also enters from the right when going
 * back.
 */
val lbsPopEnterTransition:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
        slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Left,
            animationSpec = tween(LBS_ANIMATION_DURATION)
        )
    }

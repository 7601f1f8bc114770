/*
 * Holds composable lambdas in one object so that each is created once and then shared. Only
 * lambda_4 draws anything: a back-arrow icon whose auto-mirrored variant flips in right-to-left
 * layouts.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

object `ComposableSingletons$ScheduleWorkplanTaskDetailViewKt` {

    // BEGIN: Lambda constants
    internal val lambda_1: @Composable RowScope.() -> Unit = {
    }

    internal val lambda_2: @Composable () -> Unit = {
    }

    internal val lambda_3: @Composable () -> Unit = {
    }

    // Back arrow navigation icon
    internal val lambda_4: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "")
    }
    // END: Lambda constants

}

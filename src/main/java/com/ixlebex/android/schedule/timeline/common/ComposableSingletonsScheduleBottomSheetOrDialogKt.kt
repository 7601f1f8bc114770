/*
 * Keeps four empty composable lambdas as shared instances; three take a RowScope receiver and one
 * takes none, and each renders nothing.
 */
package com.ixlebex.android.schedule.timeline.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName", "ClassName")
object `ComposableSingletons$ScheduleBottomSheetOrDialogKt` {

    internal val lambda_1: @Composable RowScope.() -> Unit = {}

    internal val lambda_2: @Composable RowScope.() -> Unit = {}

    internal val lambda_3: @Composable RowScope.() -> Unit = {}

    internal val lambda_4: @Composable () -> Unit = {}
}

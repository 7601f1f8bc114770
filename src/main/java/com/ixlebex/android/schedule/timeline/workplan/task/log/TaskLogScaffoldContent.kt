/*
 * Lays out the task log body inside the scaffold padding. A full-size box holds a column with the
 * header, then the empty state, then a lazy list, and an overlay is drawn on top. The list uses
 * the caller's LazyListState and nested scroll connection, so its scroll position and nested
 * scrolling are driven from outside. Its items come from the content builder, and bottom padding
 * keeps the last rows clear of the screen edge.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll

private class TaskLogScaffoldContent (
    private val contentOverlay: @Composable () -> Unit,
    private val header: @Composable () -> Unit,
    private val emptyState: @Composable () -> Unit,
    private val nestedScroll: NestedScrollConnection,
    private val state: LazyListState,
    private val content: LazyListScope.() -> Unit
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(p1: PaddingValues) {
        // The scaffold padding is applied to the box, so the header, list and overlay all sit
        // inside it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(p1),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                header()
                // The empty state is always composed above the list. Whether it shows anything is
                // decided inside the lambda.
                emptyState()

                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(nestedScroll),
                    state = state,
                    contentPadding = PaddingValues(bottom = ScheduleWorkplanTaskLogView.listBottomPadding),
                    content = content
                )
            }
            // This is composed last in the box, so it is drawn above the column and aligned to the
            // top start.
            contentOverlay()
        }
    }
}

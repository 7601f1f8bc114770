/*
 * Builds a scaffold body slot: a full-size lazy column that takes the padding the scaffold passes
 * in and runs the caller's item builder as its content.
 */
package com.ixlebex.android.schedule.timeline.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal fun ScreenContentLazyColumn(content: LazyListScope.() -> Unit): @Composable (PaddingValues) -> Unit {
    // The scaffold padding is applied as a modifier so the list stays inside the scaffold's free
    // area. The bottom content padding adds ScheduleBottomSheetOrDialog.listBottomPadding as space
    // after the last item.
    return { scaffoldPaddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(scaffoldPaddingValues),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(bottom = ScheduleBottomSheetOrDialog.listBottomPadding),
            content = content
        )
    }
}

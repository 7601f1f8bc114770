package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Holds no state, so one shared object serves every loading list.
 */
internal object TaskLogScreenLoadingEmpty : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The loading state adds no list items.
    }
}

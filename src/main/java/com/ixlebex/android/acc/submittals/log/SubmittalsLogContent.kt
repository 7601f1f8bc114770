package com.ixlebex.android.acc.submittals.log

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf

import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Model
import com.ixlebex.android.acc.submittals.log.GGSubmittalNavigationViewModel.SelectedItem
import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalFiltersMobius

import kotlinx.coroutines.coroutineScope

/**
 * The log list's items: section headers and rows, built by SubmittalsListBuilder.
 */
internal fun LazyListScope.submittalsListContent(renderData: Model,
                                                 showSectionHeaders: Boolean,
                                                 fragment: GGSubmittalsV2LogFragment,
                                                 useCustomNumbering: Boolean,
                                                 selectedItem: SelectedItem) {
    SubmittalsListBuilder(showSectionHeaders, fragment, useCustomNumbering,
        mutableStateOf(renderData), mutableStateOf(selectedItem)).invoke(this)
}

/**
 * Scrolls the list to the selected item, if it is in the list.
 */
internal suspend fun LazyListState.submittalsListEffect(selectedItem: SelectedItem, renderData: Model) =
    coroutineScope {
        scrollToSelectedItem(this@submittalsListEffect, mutableStateOf(renderData), mutableStateOf(selectedItem))
    }

/**
 * Factory and update of the assignee text view shown in each row.
 */
internal val submittalItemViewFactory = AssignedToTextViewFactory

internal fun submittalItemViewUpdate(assignee: String) = AssignedToTextBinder(assignee)

/**
 * The typed search text as the log's search query.
 */
internal fun searchQueryTransform(query: CharSequence): String = query.toString()

/**
 * The filtered empty state's button clears every filter.
 */
internal fun onFilteredEmptyStateClick(fragment: GGSubmittalsV2LogFragment): () -> Unit = {
    fragment.submittalFiltersViewModel.action(GGSubmittalFiltersMobius.Action.ClearAllFilters)
}

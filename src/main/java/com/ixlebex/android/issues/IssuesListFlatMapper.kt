/*
 * Writes the current time into the LongRef, then forwards every list from
 * viewModel.getIssues(options) to the collector.
 */
package com.ixlebex.android.issues

import com.ixlebex.android.components.issues.models.SearchSortFilterOptions
import com.ixlebex.pgfoundation.feature.issues.models.IssueLightListModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Restarts the issues query for the given search options and records when it started.
 */
class IssuesListFlatMapper(
    private val startTimestamp: Ref.LongRef,
    private val viewModel: IssuesViewModel
) {
    suspend fun collect(
        collector: FlowCollector<List<IssueLightListModel>>,
        options: SearchSortFilterOptions
    ) {
        // The stamp is set before the query starts so the elapsed time covers the whole load; a
        // collector sharing this LongRef reads it.
        startTimestamp.element = System.currentTimeMillis()
        viewModel.getIssues(options).let { collector.emitAll(it) }
    }
}

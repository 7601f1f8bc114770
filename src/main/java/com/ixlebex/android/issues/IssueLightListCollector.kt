/*
 * Stores each emitted light issue list in the issues state and measures load time from the start
 * stamp in the LongRef, which IssuesListFlatMapper writes before the query starts.
 */
package com.ixlebex.android.issues

import com.ixlebex.pgfoundation.feature.issues.models.IssueLightListModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Collects the light issue list into the view model's issues state and warns
 * when the query was slow.
 */
class IssueLightListCollector(
    private val viewModel: IssuesViewModel,
    private val startTimestamp : Ref.LongRef
) : FlowCollector<List<IssueLightListModel>> {
    override suspend fun emit(value: List<IssueLightListModel>) {
        // The light list goes in the second slot, and the first slot is left empty.
        viewModel._issuesState.emit(IssuesViewModel.IssueViewState.Data(
            emptyList(), value))
        val endTimestamp : Long = System.currentTimeMillis()
        val elapsed : Long = endTimestamp - startTimestamp.element
        // The check is strictly greater, so a start of 1000 and an end of 7000 give 6000 and log a
        // warning, while exactly 5000 does not.
        if (elapsed > 5000L) {
            Timber.w("$QUERY_NAME took $elapsed ms to load ${value.size} issues")
        }
    }

    companion object {
        const val QUERY_NAME = "Issues list query"
    }
}

/*
 * Starts a fresh projects fetch whenever it is called and turns each status the fetcher emits into
 * a fetch-status-changed action.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.Processor.ProjectsFetchStatusChanged

import io.reactivex.ObservableSource

internal class FetchProjectsMapper(
    private val processor: AccProjectListProcessor
) : Function1<Boolean, ObservableSource<out ProjectsFetchStatusChanged>> {
    /**
     * The Boolean input is ignored, and every call starts a new fetch().
     */
    override fun invoke(it: Boolean): ObservableSource<out ProjectsFetchStatusChanged> =
        processor.projectsFetcher.fetch().map(ProjectsFetchStatusMapper)
}

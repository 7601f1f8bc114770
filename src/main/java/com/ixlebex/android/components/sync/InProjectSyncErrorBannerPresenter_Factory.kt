/*
 * Builds presenters by combining three providers fixed at construction with two arguments given on
 * each call. get reads a value from every provider on each call and passes all five values to
 * newInstance. newInstance calls the presenter constructor with them in its parameter order.
 */
package com.ixlebex.android.components.sync

import android.content.Context
import androidx.navigation.NavController
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.ProjectContext
import javax.inject.Provider

class InProjectSyncErrorBannerPresenter_Factory(
    private val context: Provider<Context>,
    private val projectFlags: Provider<ProjectFlags>,
    private val projectContext: Provider<ProjectContext>
) {
    /**
     * Each call asks every provider for a value again, then builds a new presenter.
     */
    operator fun get(
        navController: NavController,
        onViewErrorsClicked: Function0<Unit>
    ): InProjectSyncErrorBannerPresenter = newInstance(context.get(), navController, projectFlags.get(), projectContext.get(), onViewErrorsClicked)

    companion object {
        // Only stores the three providers and calls none of them, so no dependency is resolved
        // until get runs.
        @JvmStatic
        fun create(
            context: Provider<Context>,
            projectFlags: Provider<ProjectFlags>,
            projectContext: Provider<ProjectContext>
        ): InProjectSyncErrorBannerPresenter_Factory = InProjectSyncErrorBannerPresenter_Factory(context, projectFlags, projectContext)

        // Builds a presenter from values that are already resolved, without going through any
        // provider.
        @JvmStatic
        fun newInstance(
            context: Context,
            navController: NavController,
            projectFlags: ProjectFlags,
            projectContext: ProjectContext,
            onViewErrorsClicked: Function0<Unit>
        ): InProjectSyncErrorBannerPresenter = InProjectSyncErrorBannerPresenter(context, navController, projectFlags, projectContext,
            onViewErrorsClicked)
    }
}

/*
 * Shows a dismissible warning toast with a view-errors link each time the project's sync finishes
 * with errors, but only while the in-project sync flag is on and the bound lifecycle is at least
 * STARTED. bindView starts collecting the sync status flow, and each completed-with-errors status
 * calls showError, which builds the toast and hands it the tap callback. Instances come from the
 * assisted Factory, which supplies the NavController and the callback.
 */
package com.ixlebex.android.components.sync

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.components.R
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import dagger.assisted.AssistedFactory

class InProjectSyncErrorBannerPresenter @AssistedInject constructor(
    @AppContext private val context: Context,
    @Assisted val navController: NavController,
    private val projectFlags: ProjectFlags,
    internal val projectContext: ProjectContext,
    @Assisted val onViewErrorsClicked: () -> Unit
) : BasePresenter<View>() {

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.bindView(lifecycleOwner, view, savedInstanceState)
        // The flag is read once per bindView call; if it is off, no collection starts and this
        // binding never shows a toast.
        if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            lifecycleOwner.lifecycleScope.launch {
                // The block is cancelled when the owner drops below STARTED and run again on each
                // return, so the drop(1) below applies again to the first status of every new
                // collection.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Skip the current status; only react to later updates
                    projectContext.projectSync.syncStatus
                        .drop(1)
                        .collect { syncStatus ->
                            if (syncStatus.isCompletedWithErrors) showError()
                        }
                }
            }
        }
    }

    private var snackBarView: Snackbar? = null

    /**
     * Each call builds and shows a new toast, with title and subtitle text read from the app
     * context's resources.
     */
    private fun showError() {
        val config = AlloyToast.Config(
            title = context.getString(R.string.sync_encountered_error),
            isDismissible = true,
            iconRes = R.drawable.ic_warning_filled,
            iconColor = AlloyImageView.Tint.RED,
            subtitle = context.getString(R.string.view_errors),
            hasSubtitleLink = true
        )

        // The subtitle link uses onViewErrorsClicked as its action, so tapping it runs the
        // callback given to the factory.
        AlloyToast.make(view(), config, 0, onViewErrorsClicked).show()
    }

    @AssistedFactory
    interface Factory {
        /**
         * Callers pass only the per-screen NavController and tap callback; the other constructor
         * arguments come from the dependency graph.
         */
        fun create(
            navController: NavController,
            onViewErrorsClicked: () -> Unit,
        ): InProjectSyncErrorBannerPresenter
    }
}

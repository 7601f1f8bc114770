/*
 * Shows snackbars anchored to a bottom navigation bar to report a project download's progress and
 * result. When the view is bound, it reads the project's completed percentage once. Only a value
 * strictly between 0 and 1 continues: it may show a progress snackbar whose spinner follows
 * network connectivity, and it subscribes to the project's progress stream. The first completed
 * state shows either a success or an error snackbar, and later completed states are ignored. Rx
 * subscriptions are added to the presenter's disposables, and a navigation listener dismisses the
 * progress snackbar on any destination change until the lifecycle is destroyed.
 */
package com.ixlebex.android.project.home

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.android.R
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.domain.sync.BrdDownloadProgressState
import com.ixlebex.android.extensions.addCloseButton
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DownloadProgressSnackbarPresenter(
    val brdDownloadProgressState: BrdDownloadProgressState,
    val projectUid: String,
    val context: Context,
    val navController: NavController,
    val networkState: NetworkState,
    private val hasErrorOnOpen: Boolean,
    private val showDownloadProgressToast: Boolean
) : BasePresenter<BottomNavigationView>() {

    /**
     * Holds only the progress snackbar from showDownloadToast. The completion and error snackbars
     * are never stored, so the destination listener can dismiss only the progress one.
     */
    private var snackBarView: Snackbar? = null

    /**
     * Set on the first completed state, so a stream that keeps emitting completed states still
     * shows only one result snackbar.
     */
    private var syncCompletedToastShown = false

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: BottomNavigationView,
        savedInstanceState: Bundle?
    ) {
        super.bindView(
            lifecycleOwner, view, savedInstanceState
        )
        // The listener does nothing while snackBarView is null, which is the case when no progress
        // snackbar was shown.
        val destinationListener = NavController.OnDestinationChangedListener { _, _, _ ->
            snackBarView?.dismiss()
        }
        navController.addOnDestinationChangedListener(destinationListener)
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Removing the listener on ON_DESTROY stops navController from calling into this
                // presenter after its owner is gone.
                navController.removeOnDestinationChangedListener(destinationListener)
            }
        })

        var isDownloading = brdDownloadProgressState.getForProject(ProjectUid(projectUid))
                .completedPercentage()
                .let {
                    // The bounds are exclusive. For example, 0.0 (not started) and 1.0 (already
                    // done) give false, so no snackbar is shown and nothing is subscribed, while
                    // 0.4 gives true.
                    it > 0.0 && it < 1.0
                }
        if(isDownloading) {
            if (showDownloadProgressToast) {
                showDownloadToast()
            }

            // With emitLast set to true, at most one state per 500 ms reaches the main thread, and
            // the latest state is still delivered. This means the final completed state is not
            // lost to throttling.
            brdDownloadProgressState.streamForProject(ProjectUid(projectUid))
                .subscribeOn(Schedulers.io())
                .throttleLatest(500, TimeUnit.MILLISECONDS, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!syncCompletedToastShown && it.isCompleted()) {
                        // Success needs both no error on open and a failed count of zero or less.
                        // For example, failed = 2, or hasErrorOnOpen = true with failed = 0, both
                        // lead to the error snackbar.
                        if (!hasErrorOnOpen && (it.failed <= 0)) {
                            showCompletedToast()
                            isDownloading = false
                            syncCompletedToastShown = true
                        } else {
                            showErrorToast()
                            isDownloading = false
                            syncCompletedToastShown = true
                        }
                    }
                }).addTo(disposables)
        }
    }

    /**
     * Builds the progress snackbar on the bound view, styles its text like getSnackbarWithIcon
     * does but with an animated spinner, and keeps it in snackBarView so navigation can dismiss
     * it.
     */
    private fun showDownloadToast() {
        val snackBar = Snackbar.make(
            view(),
            context.getString(R.string.project_sync_progress_notification),
            SYNC_NOTIFICATION_SHOW_DURATION_MS
        )

        // The snackbar returned by addCloseButton is the one that is stored, styled and shown
        // below.
        snackBarView = snackBar.addCloseButton(context)

        // The cast throws if the resource does not load as an AnimatedVectorDrawable; start and
        // stop below need that type.
        val spinnerIcon = ContextCompat
            .getDrawable(context, R.drawable.ic_sync_status_refreshing_circle_animated)
                as AnimatedVectorDrawable

        snackBarView?.setAnchorView(view())
        val snackbarText = snackBarView?.view?.findViewById<TextView>(R.id.snackbar_text)
        snackbarText?.textAlignment = View.TEXT_ALIGNMENT_VIEW_START

        snackbarText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            spinnerIcon,
            null,
            null,
            null
        )

        snackbarText?.compoundDrawablePadding =
            context.resources.getDimensionPixelSize(R.dimen.spacing_xxs)
        snackbarText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        // Animate the spinner only while connected
        networkState.observeConnection()
            .subscribeOn(Schedulers.io())
            .throttleLatest(500, TimeUnit.MILLISECONDS, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    spinnerIcon.start()
                } else {
                    spinnerIcon.stop()
                }
            })
            .addTo(disposables)

        // Shown only after the text styling and the connectivity subscription are set up.
        snackBarView?.show()
    }

    private fun showErrorToast() {
        val failIcon = ContextCompat.getDrawable(context, R.drawable.ic_warning_filled)
        failIcon?.setTint(ContextCompat.getColor(context, R.color.alloy_imageview_red))
        getSnackbarWithIcon(
            failIcon,
            context.getString(R.string.sync_download_errors),
            view()
        ).addCloseButton(context).show()
    }

    private fun showCompletedToast() {
        val successIcon = ContextCompat.getDrawable(context, R.drawable.ic_checkmark_circle_filled)
        successIcon?.setTint(ContextCompat.getColor(context, R.color.alloy_imageview_green))
        getSnackbarWithIcon(
            successIcon,
            context.getString(R.string.sync_download_complete),
            view()
        ).addCloseButton(context).show()
    }

    /**
     * Shared by the success and error snackbars. A null message becomes an empty string. The
     * anchorView is used both as the view passed to make and as the anchor, so the snackbar sits
     * above the navigation bar.
     */
    private fun getSnackbarWithIcon(
        drawable: Drawable?,
        message: String?,
        anchorView: View,
        displayLength: Int = SYNC_NOTIFICATION_SHOW_DURATION_MS
    ): Snackbar {
        val snackbar = Snackbar.make(anchorView, message ?: "", displayLength)
        val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        textView.compoundDrawablePadding =
            context.resources.getDimensionPixelSize(R.dimen.spacing_xxs)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        snackbar.setAnchorView(anchorView)
        return snackbar
    }

    companion object {
        /**
         * Passed as a Snackbar duration; Snackbar treats a positive value as milliseconds, so
         * result snackbars stay for five seconds.
         */
        private const val SYNC_NOTIFICATION_SHOW_DURATION_MS = 5000
    }
}

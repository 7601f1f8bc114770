/*
 * Drives a support-library ActionMode from the host's two streams. While the lifecycle is started,
 * each combined emission of the show flag and the selected count sets menu item visibility and
 * starts or finishes the mode. The ActionMode.Callback methods forward to the host.
 * cancelEventType records whether an end came from the user or from onStop, so the host hears
 * about user cancels only. The presenter must be added as a lifecycle observer for its ON_START
 * and ON_STOP handlers to run.
 */
package com.ixlebex.android.features.issues.log

import android.annotation.SuppressLint
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.view.ActionMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.ixlebex.android.actionmode.ActionModeCancelEventType

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

class BatchSelectActionModePresenter(private val host: BatchSelectActionModeHost) : ActionMode.Callback, LifecycleObserver {

    private val disposables = CompositeDisposable()
    /**
     * Starts as User. onStop switches it to System just before finishing, so onDestroyActionMode
     * skips the host's cancel callback.
     */
    private var cancelEventType = ActionModeCancelEventType.User
    private var batchSelectActionMode: ActionMode? = null
    /**
     * Empty until onCreateActionMode fills it, and cleared whenever the mode ends, so visibility
     * updates never touch items of a finished mode.
     */
    private var menuItems: List<MenuItem> = listOf()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // combineLatest emits only after both streams have emitted once, then on every change of
        // either. For example, (true, 0) starts the mode with all items hidden, and a later (true,
        // 3) makes them visible.
        Observables.combineLatest(host.showActionMode, host.selectedItemCount)
                .subscribe { (showActionMode, selectedItems) ->
                    // Use the selected item count to determine the visibility of the MenuItems
                    // associated with the ActionMode.
                    menuItems.forEach { it.isVisible = selectedItems > 0 }

                    // [Show|Start]|[Hide|Finish]
                    if (showActionMode) {
                        // Asks the host to start a mode only when none is held. The reference
                        // itself is stored by onCreateActionMode.
                        batchSelectActionMode
                                ?: host.startBatchSelectActionMode(this@BatchSelectActionModePresenter)
                    } else {
                        batchSelectActionMode?.finish()
                        batchSelectActionMode = null
                        menuItems = listOf()
                    }
                }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        // system controlled cancel
        cancel(ActionModeCancelEventType.System)
        // drop the ActionMode and its cached MenuItems
        batchSelectActionMode?.finish()
        batchSelectActionMode = null
        menuItems = listOf()
        // clear, unlike dispose, leaves the CompositeDisposable usable, so the next ON_START can
        // subscribe again.
        disposables.clear()
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return host.onBatchSelectActionItemClicked(mode, item)
    }

    @SuppressLint("CheckResult")
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // a new ActionMode is treated as user controlled until cancelled otherwise
        cancelEventType = ActionModeCancelEventType.User
        batchSelectActionMode = mode
        // These are the items whose visibility the onStart subscription toggles.
        menuItems = host.onBatchSelectActionModeCreated(mode, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return host.onBatchSelectActionModeInvalidated(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // if the consumer that initiated the ActionMode destroys it
        if (cancelEventType == ActionModeCancelEventType.User) {
            host.onCancelBatchSelectActionMode()
        }
        cancelEventType = ActionModeCancelEventType.User
        batchSelectActionMode?.finish()
        batchSelectActionMode = null
        menuItems = listOf()
    }

    /**
     * The flag is set before finish so the destroy callback that finishing triggers sees the new
     * value.
     */
    private fun cancel(cancelEventType: ActionModeCancelEventType) {
        this.cancelEventType = cancelEventType
        batchSelectActionMode?.finish()
    }

    /**
     * Does nothing without a running mode. Otherwise it leads to onPrepareActionMode, which the
     * host handles.
     */
    fun invalidate() {
        batchSelectActionMode?.invalidate()
    }
}

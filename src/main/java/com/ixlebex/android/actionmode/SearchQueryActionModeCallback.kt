/*
 * Hosts a SearchView inside an appcompat action mode and exposes its text and the mode's end as
 * RxJava streams. onCreateActionMode installs the view and keeps the mode, so cancel can finish it
 * later. The three query streams share one replayed subscription to the view's text events, so
 * late subscribers get the latest value. Every destroy emits the cancel type last set by cancel,
 * then resets it.
 */
package com.ixlebex.android.actionmode

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import com.jakewharton.rxbinding3.appcompat.queryTextChangeEvents
import com.jakewharton.rxbinding3.appcompat.SearchViewQueryTextEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SearchQueryActionModeCallback(private val searchView: SearchView) : ActionMode.Callback {

    private var actionMode: ActionMode? = null

    private val onCancelActionMode = PublishSubject.create<ActionModeCancelEventType>()

    /**
     * A destroy not started through cancel, such as a back press, reports User.
     */
    private var cancelEventType = ActionModeCancelEventType.User

    val queryEvents: Observable<SearchViewQueryTextEvent> by lazy {
        searchView.queryTextChangeEvents().replay(1).refCount()
    }

    val queryText: Observable<CharSequence> by lazy {
        queryEvents.map { it.queryText }.replay(1).refCount()
    }

    val submittedQueries: Observable<CharSequence> by lazy {
        queryEvents.filter { it.isSubmitted }.map { it.queryText }.replay(1).refCount()
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        actionMode = mode
        mode.customView = searchView

        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        searchView.isIconified = false

        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // do nothing
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        onCancelActionMode.onNext(cancelEventType)

        cancelEventType = ActionModeCancelEventType.User
        actionMode = null
    }

    fun cancelEvents(): Observable<ActionModeCancelEventType> {
        return onCancelActionMode.hide()
    }

    fun cancel(cancelEventType: ActionModeCancelEventType) {
        this.cancelEventType = cancelEventType
        // Does nothing when no mode is active; finishing leads to onDestroyActionMode, which emits
        // the stored type.
        actionMode?.finish()
    }
}

/*
 * Tears down everything tied to the current environment so that a new component can start clean.
 * It takes the qualified coroutine scope and disposable container together with the database
 * contexts, preferences and BRD state holders, and dispose clears each of them in a fixed order.
 */
package com.ixlebex.android.di.environment

import com.ixlebex.android.domain.di.EnvironmentCoroutineScope
import com.ixlebex.android.domain.di.EnvironmentDisposables
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.sync.BrdAggregateStatusState
import com.ixlebex.android.domain.sync.BrdDownloadProgressState
import com.ixlebex.android.domain.sync.BrdDownloadStatusState
import com.ixlebex.android.domain.sync.BrdRunState
import com.ixlebex.android.extensions.clearDatabasesAndCloseConnections
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.PGFoundationAnonymousContext
import com.ixlebex.pgfoundation.PGFoundationContext

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

@EnvironmentScope
class EnvironmentResourceDisposer @Inject constructor(
    @EnvironmentCoroutineScope private val coroutineScope: CoroutineScope,
    @EnvironmentDisposables private val disposables: CompositeDisposable,
    private val pgFoundationContext: PGFoundationContext,
    private val pgFoundationAnonymousContext: PGFoundationAnonymousContext,
    private val preferences: Preferences,
    private val brdAggregateStatusState: BrdAggregateStatusState,
    private val brdDownloadProgressState: BrdDownloadProgressState,
    private val brdDownloadStatusState: BrdDownloadStatusState,
    private val brdRunState: BrdRunState,
) {

    /**
     * The reason becomes the message of the CancellationException delivered to running coroutines.
     * Coroutines are cancelled and Rx subscriptions cleared before the databases close, so that
     * work is stopped before the connections it may use are released.
     */
    fun dispose(reason: String) {
        coroutineScope.cancel(reason)
        // Unlike dispose, clear leaves the container usable, so a later add does not dispose the
        // new subscription straight away.
        disposables.clear()
        pgFoundationContext.clearDatabasesAndCloseConnections()
        pgFoundationAnonymousContext.clearDatabasesAndCloseConnections()
        // Only environment-level preferences are cleared here; the BRD calls that follow drop
        // state for every project, not only for the current one.
        preferences.clearEnvironment()
        brdAggregateStatusState.removeForAllProjects()
        brdDownloadProgressState.removeForAllProjects()
        brdDownloadStatusState.removeForAllProjects()
        brdRunState.removeForAllProjects()
    }
}

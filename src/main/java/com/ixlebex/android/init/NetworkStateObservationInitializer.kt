/*
 * Ties connectivity changes to push queue processing and to restarting on-device binary downloads.
 * execute subscribes once to the connection stream and moves the work to the IO scheduler. It
 * keeps only emissions where a connection is present and the user is signed in. The subscription
 * is added to the environment's CompositeDisposable.
 */
package com.ixlebex.android.init

import android.annotation.SuppressLint
import android.content.Context
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.EnvironmentDisposables
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.push.PushQueueAction
import com.ixlebex.android.push.PushQueueService
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.brdManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * [NetworkStateObservationInitializer] starts the [PushQueueService] and restarts on-device binary downloads
 * whenever a connection is observed while the user is signed in.
 */
@EnvironmentScope
class NetworkStateObservationInitializer @Inject constructor(
    @AppContext private val context: Context,
    private val pgFoundationContext: PGFoundationContext,
    private val networkState: NetworkState,
    private val preferences: Preferences,
    @EnvironmentDisposables private val disposables: CompositeDisposable
) : Initializer {
    /**
     * CheckResult is suppressed because the Disposable is handed to the environment disposables
     * rather than kept here.
     */
    @SuppressLint("CheckResult")
    override fun execute() {
        // The filter does not drop repeats, so each true emission while signed in runs both
        // actions again.
        networkState.observeConnection()
                    .observeOn(Schedulers.io())
                    .filter { it && preferences.isSignedIn }
                    .subscribe(
                        {
                            PushQueueService.startWithAction(context, PushQueueAction.BEGIN_PROCESSING)
                            pgFoundationContext.brdManager().restartOnDeviceBinaryDownloads()
                        },
                        {
                            // Errors are logged. By RxJava rules the stream then ends, so later
                            // connection changes are not handled.
                            Timber.e(it)
                        }
                    )
            .addTo(disposables)
    }
}

package com.ixlebex.android.domain.extensions

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

/*
Extension on Flowable<T> which appends distinctUntilChanged() to the flowable and then caches the result,
 so that any downstream subscriber can receive the latest value.
Connects once autoConnectCount subscribers have subscribed; the connection is added to disposables.
*/
fun <T> Flowable<T>.toDistinctAndCached(
    disposables: CompositeDisposable,
    replayCount: Int = 1,
    autoConnectCount: Int = 1
) = distinctUntilChanged()
    .replay(replayCount)
    .autoConnect(autoConnectCount) { disposable -> disposables.add(disposable) }

/**
 * Values move to scheduler before caching. Connection still waits for autoConnectCount subscribers
 * and is added to disposables.
 */
fun <T> Flowable<T>.toDistinctAndCachedOnScheduler(
    disposables: CompositeDisposable,
    replayCount: Int = 1,
    autoConnectCount: Int = 1,
    scheduler: Scheduler
) = distinctUntilChanged()
    .observeOn(scheduler)
    .toDistinctAndCached(
        disposables = disposables,
        replayCount = replayCount,
        autoConnectCount = autoConnectCount
    )

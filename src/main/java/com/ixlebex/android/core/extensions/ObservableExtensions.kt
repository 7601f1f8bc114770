package com.ixlebex.android.core.extensions

import android.os.Looper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Convenience extension for [Observable.throttleLatest] that espresso no longer block on the idling schedulers provided.
 * <p>
 * Returns an Observable that emits only the most recently emitted item within periodic time windows,
 * always emitting the last item of a window, and delivers it on the main thread if necessary.
 *
 * @param timeout
 * the duration of the window after an item is received to ignore later items
 * @param unit
 * the time unit of [timeout]
 */
fun <T : Any> Observable<T>.throttleLatestOnMain(
  timeout: Long, unit: TimeUnit = TimeUnit.MILLISECONDS
): Observable<T> {
  // Passing true emits the pending latest item when upstream completes, rather than dropping it.
  return this.throttleLatest(timeout, unit, true)
    .observeOnMainIfNecessary()
}

/**
 * Returns an Observable that emits the value on main IFF necessary, i.e. not on the main thread already
 * This is useful because its a cheap way to mitigate scheduler issues with espresso
 */
fun <T : Any> Observable<T>.observeOnMainIfNecessary(): Observable<T> {
  // switchMap drops a pending main-thread delivery when a newer value arrives, so only the newest
  // reaches subscribers.
  return switchMap { value ->
    Observable
      .just(value)
      .let {
        // Checked per value on the thread that emits it.
        if (Looper.getMainLooper() != Looper.myLooper()) {
          it.observeOn(AndroidSchedulers.mainThread())
        } else {
          it
        }
      }
  }
}

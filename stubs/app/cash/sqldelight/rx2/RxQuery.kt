// Stand-in for app.cash.sqldelight:rxjava2-extensions (not served by the registry): Query.asObservable.
// Emits the query when subscribed and again after every change notification, on the scheduler.
package app.cash.sqldelight.rx2

import app.cash.sqldelight.Query
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

fun <T : Any> Query<T>.asObservable(scheduler: Scheduler = Schedulers.io()): Observable<Query<T>> =
    Observable.create<Query<T>> { emitter ->
        val listener = Query.Listener { if (!emitter.isDisposed) emitter.onNext(this) }
        addListener(listener)
        emitter.setCancellable { removeListener(listener) }
        emitter.onNext(this)
    }.observeOn(scheduler)

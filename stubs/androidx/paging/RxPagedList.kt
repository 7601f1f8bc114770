// Stand-in for androidx.paging:paging-rxjava2 (served only by Google's Maven): the DataSource.Factory.toObservable
// extension as the code calls it. On subscribe it builds a PagedList from a new data source on the I/O scheduler
// and emits it on the main thread; when that data source is invalidated it builds and emits a fresh list.
package androidx.paging

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

@Suppress("DEPRECATION")
fun <Key : Any, Value : Any> DataSource.Factory<Key, Value>.toObservable(
    config: PagedList.Config
): Observable<PagedList<Value>> {
    val factory = this
    val mainExecutor = Handler(Looper.getMainLooper()).let { handler -> Executor { handler.post(it) } }
    val fetchExecutor = Executor { Schedulers.io().scheduleDirect(it) }
    return Observable.create<PagedList<Value>> { emitter ->
        var current: DataSource<Key, Value>? = null
        lateinit var onInvalidated: DataSource.InvalidatedCallback

        fun publish() {
            if (emitter.isDisposed) return
            val dataSource = factory.create()
            current = dataSource
            dataSource.addInvalidatedCallback(onInvalidated)
            val list = PagedList.Builder(dataSource, config)
                .setNotifyExecutor(mainExecutor)
                .setFetchExecutor(fetchExecutor)
                .build()
            emitter.onNext(list)
        }

        onInvalidated = DataSource.InvalidatedCallback {
            current?.removeInvalidatedCallback(onInvalidated)
            Schedulers.io().scheduleDirect { publish() }
        }
        emitter.setCancellable { current?.removeInvalidatedCallback(onInvalidated) }
        publish()
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

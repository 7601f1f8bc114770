/*
 * Turns file-close events on one path into an RxJava stream that emits that path. watchFilePath
 * builds a new observer for each subscription and starts watching before Observable.create
 * subscribes to it. subscribe stores the emitter, each close event (after writing or not) pushes
 * the path through it, and disposal calls stopWatching.
 */
package com.ixlebex.android.io.filesystem

import android.os.FileObserver
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class RxFileObserver(
    private val path: String
) : FileObserver(path, FileObserver.CLOSE_WRITE or FileObserver.CLOSE_NOWRITE), ObservableOnSubscribe<String> {

    /**
     * Stays null until Observable.create subscribes, so close events that arrive between
     * startWatching and that moment are dropped by the safe call.
     */
    var emitter: ObservableEmitter<String>? = null

    override fun subscribe(emitter: ObservableEmitter<String>) {
        this.emitter = emitter
    }

    override fun onEvent(event: Int, path: String?) {
        // Emits the path given to the constructor, not the event's relative path parameter, which
        // shadows it inside this method.
        emitter?.onNext(this.path)
    }

    companion object {
        fun watchFilePath(path: String): Observable<String> =
            Observable.using(
                { RxFileObserver(path) },
                { fileObserver ->
                    fileObserver.startWatching()
                    Observable.create(fileObserver)
                },
                RxFileObserver::stopWatching)
    }

}

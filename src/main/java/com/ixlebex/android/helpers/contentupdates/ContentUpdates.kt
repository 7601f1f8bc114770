package com.ixlebex.android.helpers.contentupdates

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import androidx.annotation.VisibleForTesting
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * Utility class for listening to changes in content
 */

@VisibleForTesting
internal class ContentUpdates(
    private val handler: Handler,
    private val contentResolver: ContentResolver) {

    /**
     * Listen for changes of a specific [uri]
     *
     * @return a Flowable that will emit the changed uri for every change of [uri] or its descendants
     */
    fun forUri(uri: Uri): Flowable<Uri> {
        val factory = { UpdateWatcher(handler) }
        val disposal = { observer: UpdateWatcher -> contentResolver.unregisterContentObserver(observer) }
        // The watcher is created per subscription, and disposal unregisters it when that
        // subscription completes, errors or is cancelled, so no observer outlives its subscriber.
        return Flowable.using(
                factory,
                { observer: UpdateWatcher ->
                    Flowable.create(observer, BackpressureStrategy.LATEST)
                            .doOnSubscribe {
                                //as long as the flow has been subscribed to, we're listening for changes
                                contentResolver.registerContentObserver(uri, true, observer)
                            }
                },
                disposal)
    }

    @VisibleForTesting
    internal class UpdateWatcher(handler: Handler) : ContentObserver(handler), FlowableOnSubscribe<Uri> {
        private var emitter: FlowableEmitter<Uri>? = null

        override fun subscribe(emitter: FlowableEmitter<Uri>) {
            this.emitter = emitter
        }

        /**
         * Changes without a uri, or arriving before subscribe has set the emitter, are dropped.
         * LATEST keeps only the newest uri when downstream lags.
         */
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            if (uri != null) {
                emitter?.onNext(uri)
            }
        }
    }
}

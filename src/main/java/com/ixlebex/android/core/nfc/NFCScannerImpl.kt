/*
 * Runs foreground-dispatch NFC scanning for one activity and pushes each tag to all current
 * subscribers. It must be registered as a lifecycle observer, since the adapter is only fetched on
 * ON_CREATE. The activity must also forward onNewIntent, because that is where tags arrive.
 * Dispatch runs while the activity is resumed and at least one observer exists, and callers call
 * onObserverRemoved after disposing a subscription.
 */
package com.ixlebex.android.core.nfc

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber
import javax.inject.Inject

class NFCScannerImpl @Inject constructor(val activity: AppCompatActivity) : NFCScanner {

    /**
     * Null before ON_CREATE or when the device has no NFC adapter; the start and stop calls then
     * do nothing.
     */
    private var nfcAdapter: NfcAdapter? = null
    /**
     * No replay: a tag that arrives while nobody is subscribed is dropped.
     */
    private val nfcObservable: PublishSubject<Tag> = PublishSubject.create<Tag>()
    /**
     * Lazy, so the pending intent is built once, on the first start.
     */
    private val nfcPendingIntent by lazy {
        createNFCScanningPendingIntent(activity)
    }

    private fun startNfcScanning() {
        val (filters, techList) = getNfcFilters()
        Timber.i("Starting NFC scanning")
        nfcAdapter?.enableForegroundDispatch(activity, nfcPendingIntent, filters, techList)
    }

    private fun stopNfcScanning() {
        Timber.i("Stopping NFC scanning")
        nfcAdapter?.disableForegroundDispatch(activity)
    }

    override fun addNFCObserver(onTagDiscovered: (Tag) -> Unit): Disposable {
        // Only try to start NFC Scanning if there are no observers
        if (nfcObservable.hasObservers().not()) {
            startNfcScanning()
        }

        // LATEST keeps only the newest pending tag for a slow consumer; errors are logged instead
        // of rethrown.
        return nfcObservable.toFlowable(BackpressureStrategy.LATEST).subscribe({
            onTagDiscovered(it)
        }, { error ->
            Timber.e(error)
        })
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // After a pause, dispatch comes back only if observers remain.
                if (nfcObservable.hasObservers()) {
                    startNfcScanning()
                }
            }
            // Foreground dispatch must be off before the activity finishes pausing, so it stops
            // here whatever the observer count.
            Lifecycle.Event.ON_PAUSE -> stopNfcScanning()
            Lifecycle.Event.ON_CREATE -> {
                nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
            }
            else -> {}
        }
    }

    override fun onNewIntent(intent: Intent) {
        // Intents without a tag extra give null and are ignored.
        val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
        tag?.let { nfcObservable.onNext(it) }
    }

    override fun onObserverRemoved() {
        // The subscription must already be disposed, or hasObservers stays true and scanning keeps
        // running.
        if (nfcObservable.hasObservers().not()) {
            stopNfcScanning()
        }
    }

}

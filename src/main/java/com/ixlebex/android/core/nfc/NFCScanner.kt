/*
 * Defines an NFC scanner tied to one activity. It follows lifecycle events, hands discovered tags
 * to observers and takes tags from the activity's new intents. Default methods build the pending
 * intent and filters that foreground dispatch needs, and getInstance picks the implementation.
 */
package com.ixlebex.android.core.nfc

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef

import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleEventObserver

import io.reactivex.disposables.Disposable

interface NFCScanner: LifecycleEventObserver {
    fun addNFCObserver(onTagDiscovered: (Tag) -> Unit): Disposable
    fun onNewIntent(intent: Intent)
    fun onObserverRemoved()

    /**
     * Targets the same activity class with SINGLE_TOP so a running instance gets the tag through
     * onNewIntent. The extra marks the tag as coming from scanning, not a deeplink. The intent
     * must be mutable so the system can add the tag extras.
     */
    @UiThread fun createNFCScanningPendingIntent(activity: AppCompatActivity): PendingIntent {
        return Intent(activity, activity.javaClass).run {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra(IS_TAG_FROM_DEEPLINK, false)
            PendingIntent.getActivity(activity, 0, this, PendingIntent.FLAG_MUTABLE)
        }
    }

    fun getNfcFilters(): Pair<Array<IntentFilter>, Array<Array<String>>> {
        // the system matches the tag's mime type and dispatches the intent here
        val ndefDetected = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
        val filters = arrayOf(ndefDetected)
        try {
            // The wildcard type lets every MIME-typed NDEF dispatch match this filter.
            ndefDetected.addDataType("*/*")    /* Handles all MIME based dispatches. */
        } catch (e: IntentFilter.MalformedMimeTypeException) {
            throw RuntimeException("NFC MimeType invalid")
        }

        // only tags supporting Ndef are dispatched
        val techList = arrayOf(Ndef::class.java.name)

        // Returns one filter, plus one tech list that holds only Ndef.
        return Pair(filters, arrayOf(techList))
    }

    companion object {

        const val IS_TAG_FROM_DEEPLINK = "is_deeplink"

        /**
         * Returns a new NFCScannerImpl on each call.
         */
        fun getInstance(activity: AppCompatActivity) : NFCScanner {
            return NFCScannerImpl(activity)
        }
    }
}

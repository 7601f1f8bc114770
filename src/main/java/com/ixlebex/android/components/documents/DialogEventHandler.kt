/*
 * Applies each open event to a dialog held in a shared object reference: dismiss it, show it, set
 * a connectivity message, or open the file.
 */
package com.ixlebex.android.components.documents

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.components.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.Unit
import kotlin.jvm.internal.Ref

internal class DialogEventHandler(private val dialog: Ref.ObjectRef<AlertDialog?>, private val context: Context, private val dismissRelay: PublishRelay<Unit>) : (OpenEvent) -> Unit {
    override fun invoke(event: OpenEvent) {
        when (event) {
            OpenEvent.DismissDialog -> dialog.element?.dismiss()
            // Show is posted to the Android main thread, while the other branches act on whichever
            // thread delivers the event.
            OpenEvent.ShowDialog -> Observable.fromCallable { dialog.element?.show() ?: Unit }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
            is OpenEvent.ConnectionStatus -> dialog.element?.setMessage(if (event.connected)
                context.getString(R.string.partial_resource_dialog_message_connected)
            else
                context.getString(R.string.partial_resource_dialog_message_disconnected))
            is OpenEvent.OpenFile -> {
                // Signals dismissal, then clears the reference before running the opener, so later
                // events find null and leave the dialog alone.
                dismissRelay.accept(Unit)
                dialog.element?.dismiss()
                dialog.element = null
                event.thunk.invoke()
            }
            else -> Unit
        }
    }
}

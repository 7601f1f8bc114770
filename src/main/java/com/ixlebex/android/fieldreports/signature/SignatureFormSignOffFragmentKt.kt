/*
 * Turns a render-data stream into a trigger: the consumer runs each time the mapped flag switches
 * to true.
 */
package com.ixlebex.android.fieldreports.signature

import com.ixlebex.android.fieldreports.signature.SignatureFormSignOffMobius.RenderData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

internal fun Observable<out RenderData>.signatureMobiusObservations(
    mapFunction: (RenderData) -> Boolean,
    compositeDisposable: CompositeDisposable,
    consumer: () -> Unit
) {
    // distinctUntilChanged drops repeated values, so the sequence true, true, false, true calls
    // the consumer twice.
    map(mapFunction)
        .distinctUntilChanged()
        .filter{ it }
        .subscribe { consumer() }
        .addTo(compositeDisposable)
}

/*
 * Provides two helpers for SignatureFragment. One merges its launch values into the fragment's
 * argument Bundle. The other turns the render stream into callbacks that fire when a flag turns
 * true.
 */
@file:JvmName("SignatureFragmentKt")

package com.ixlebex.android.fieldreports.signature

import android.os.Bundle

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Returns the same fragment for chaining. Values are merged with putAll, so other keys already in
 * the arguments survive, while these five are overwritten, null strings included.
 */
fun SignatureFragment.attachArguments(
    name: String?,
    svgVal: String?,
    updatedBy: String?,
    signaturePgfValueData: SignaturePgfValueData,
    operationDescription: String
) = also { self ->
    if (self.arguments == null) {
        // requireArguments below throws when arguments are null, so an empty Bundle is set first.
        self.arguments = Bundle()
    }
    self.requireArguments().run {
        Bundle().apply {
            putString(SignatureFragment.NAME, name)
            putString(SignatureFragment.SVG_VAL, svgVal)
            putString(SignatureFragment.UPDATED_BY, updatedBy)
            putString(SignatureFragment.OPERATION_DESCRIPTION, operationDescription)
            putParcelable(SignatureFragment.SIGNATURE_PGF_VALUE_DATA, signaturePgfValueData)
        }.also {
            putAll(it)
        }
    }
}

internal fun Observable<out SignatureMobius.RenderData>.signatureMobiusObservations(
    mapFunction: (SignatureMobius.RenderData) -> Boolean,
    compositeDisposable: CompositeDisposable,
    consumer: () -> Unit
) {
    // distinctUntilChanged then filter fires the consumer only on a first true or a false-to-true
    // change: the flags true, true, false, true run it twice. The subscription goes into the
    // composite so onPause stops it.
    map(mapFunction)
        .distinctUntilChanged()
        .filter { it }
        .subscribe {
            consumer.invoke()
        }
        .addTo(compositeDisposable)
}

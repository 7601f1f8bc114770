/*
 * Helpers for the form instance fragment. attachArguments writes the screen's arguments under the
 * keys FormInstanceFragmentArgs reads, castAndSubscribe routes one RenderData subtype to a
 * consumer, and getEditableValue reads a relay as a Boolean flag.
 */
package com.ixlebex.android.fieldreports.instanceV2

import android.os.Bundle

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import timber.log.Timber

fun FormInstanceFragment.attachArguments(
    typeUid: String,
    instanceUid: String,
    formReferenceData: FormReferenceData? = null

): FormInstanceFragment {
    val fragment = this
    // A bundle is created only when none exists, so existing arguments are kept and putAll
    // overwrites just these three keys.
    if (fragment.arguments == null) {
        fragment.arguments = Bundle()
    }
    fragment.requireArguments().putAll(
        Bundle().apply {
            putString("type_uid", typeUid)
            putString("instance_uid", instanceUid)
            putParcelable("form_reference_data", formReferenceData)
        }
    )
    return fragment
}

private inline fun <reified T : FormInstanceMobius.RenderData> Observable<out FormInstanceMobius.RenderData>.castAndSubscribe(
    compositeDisposable: CompositeDisposable,
    noinline consumer: (T) -> Unit
) {
    // ofType drops other RenderData subtypes, and errors are logged instead of reaching the
    // consumer. The subscription is held by the given CompositeDisposable, which must be cleared
    // to end it.
    this.ofType(T::class.java)
        .subscribe({ consumer(it) }, Timber::e)
        .addTo(compositeDisposable)
}

internal fun BehaviorRelay<*>.getEditableValue(): Boolean {
    // An empty relay or a null value yields false, and a non-Boolean value throws
    // ClassCastException.
    return value as Boolean? ?: false
}

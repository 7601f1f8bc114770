/*
 * Extensions on FormReferenceSelectionFragment. One writes the selection arguments into the
 * fragment's bundle and returns the fragment for chaining. The other subscribes to a render-data
 * stream narrowed to one subtype and ties that subscription to a CompositeDisposable.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import android.os.Bundle
import com.ixlebex.android.components.forms.FormReferenceData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

fun FormReferenceSelectionFragment.attachArguments(
    formList: List<String>?,
    originalUid: String,
    formReferenceData: FormReferenceData,
    projectUid: String
): FormReferenceSelectionFragment {
    // The bundle is created only when absent, so requireArguments cannot throw and any arguments
    // already set are kept; putAll then overwrites only matching keys.
    if (arguments == null) {
        arguments = Bundle()
    }
    requireArguments().putAll(
        Bundle().apply {
            // A null formList leaves the selected_uids key out entirely; the list is copied
            // because putStringArrayList takes an ArrayList.
            formList?.run { putStringArrayList("selected_uids", ArrayList(formList)) }
            putString("original_uid", originalUid)
            putParcelable("form_reference_data", formReferenceData)
            putString("project_uid", projectUid)
        }
    )
    return this
}

/**
 * Reified T lets ofType filter by class at runtime, so emissions of other RenderData subtypes are
 * skipped; disposing the composite ends the subscription.
 */
private inline fun <reified T: FormReferenceSelectionMobius.RenderData> Observable<out FormReferenceSelectionMobius.RenderData>.castAndSubscribe(
    compositeDisposable: CompositeDisposable,
    noinline consumer: (T) -> Unit
) = ofType(T::class.java).subscribe (consumer).addTo(compositeDisposable)

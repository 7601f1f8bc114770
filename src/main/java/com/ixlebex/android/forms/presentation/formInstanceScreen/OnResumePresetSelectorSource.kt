/*
 * Maps one render data snapshot to an observable of at most one preset selector result, a shape
 * that fits a flatMap over a stream of snapshots.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.FormFieldPresetSelectorResult
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Emits the preset selector result if present, otherwise nothing.
class OnResumePresetSelectorSource :
    Lambda<ObservableSource<FormFieldPresetSelectorResult>>(1),
    Function1<FormsViewModel.RenderData, ObservableSource<FormFieldPresetSelectorResult>> {
    override fun invoke(renderData: FormsViewModel.RenderData): ObservableSource<FormFieldPresetSelectorResult> {
        val formFieldPresetSelectorResult = renderData.formFieldPresetSelectorResult
        // A snapshot with a result emits that single result and completes; one with null gives an
        // empty observable that completes immediately, so downstream sees no item for that
        // snapshot.
        return if (formFieldPresetSelectorResult != null) {
            Observable.just(formFieldPresetSelectorResult)
        } else {
            Observable.empty()
        }
    }
}

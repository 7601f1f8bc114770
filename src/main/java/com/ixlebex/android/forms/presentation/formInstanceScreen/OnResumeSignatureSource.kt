/*
 * Maps one render data snapshot to an observable of at most one signature result, a shape that
 * fits a flatMap over a stream of snapshots.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formSignatureScreen.FormSignatureResult
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Emits the signature result if present, otherwise nothing.
class OnResumeSignatureSource :
    Lambda<ObservableSource<FormSignatureResult>>(1),
    Function1<FormsViewModel.RenderData, ObservableSource<FormSignatureResult>> {
    override fun invoke(renderData: FormsViewModel.RenderData): ObservableSource<FormSignatureResult> {
        val formSignatureResult = renderData.formSignatureResult
        // A present result emits once and completes; null yields an empty observable that
        // completes at once, so downstream sees no item for that snapshot.
        return if (formSignatureResult != null) Observable.just(formSignatureResult) else Observable.empty()
    }
}

/*
 * Maps one render data snapshot to an observable of at most one field uid, a shape that fits a
 * flatMap over a stream of snapshots.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import com.ixlebex.pgfoundation.FormFieldUid
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Emits the last answered question's field uid if present, otherwise nothing.
class OnResumeLastAnsweredSource :
    Lambda<ObservableSource<FormFieldUid>>(1),
    Function1<FormsViewModel.RenderData, ObservableSource<FormFieldUid>> {
    override fun invoke(renderData: FormsViewModel.RenderData): ObservableSource<FormFieldUid> {
        val lastAnsweredQuestionFormFieldUid = renderData.lastAnsweredQuestionFormFieldUid
        // A snapshot holding uid X yields X and then completes; a snapshot with null yields an
        // empty observable that completes at once, so nothing reaches subscribers for it.
        return if (lastAnsweredQuestionFormFieldUid != null) {
            Observable.just(lastAnsweredQuestionFormFieldUid)
        } else {
            Observable.empty()
        }
    }
}

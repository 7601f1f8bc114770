package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Effect
import com.ixlebex.pgfoundation.domain.sqldelight.flow
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus

import io.reactivex.Observable
import io.reactivex.ObservableSource

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.rx2.asObservable

internal class NativeFormInstanceEffectObservable(private val processor: FormInstanceScreenProcessor) :
    (Effect.ObserveNativeFormInstance) -> ObservableSource<out Triple<
        FormInstanceModel, FormTemplateStatus, Effect.ObserveNativeFormInstance
    >> {

    // Observable.just(effect) emits once and never changes, so output follows the two database
    // flows. Nothing emits until both the instance and the template status have a value; the
    // repositories type their rows nullable, filterNotNull only narrows the type.
    override fun invoke(effect: Effect.ObserveNativeFormInstance)=
        Observable.combineLatest(
            processor.formInstanceRepository.getByUid(effect.formInstanceUid).flow().filterNotNull().asObservable(),
            processor.formTemplateRepository.getTemplateStatusByUid(effect.formTemplateUid).flow().filterNotNull().asObservable(),
            Observable.just(effect),
            NativeFormInstanceZipper
        )
}

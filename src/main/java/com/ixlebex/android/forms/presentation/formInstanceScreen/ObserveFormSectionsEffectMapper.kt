/*
 * Maps an ObserveFormSections effect to a stream of scoped form sections for the effect's native
 * form uid and current user, read from the processor's section repository.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.forms.models.FormSectionScopedModel
import io.reactivex.ObservableSource
import kotlinx.coroutines.rx2.asObservable

class ObserveFormSectionsEffectMapper(
    private val processor: FormInstanceScreenProcessor
) : (FormInstanceScreenViewModel.Effect.ObserveFormSections) -> ObservableSource<out List<FormSectionScopedModel>> {

    override operator fun invoke(effect: FormInstanceScreenViewModel.Effect.ObserveFormSections): ObservableSource<out List<FormSectionScopedModel>> {
        // asObservable bridges the repository's coroutine Flow into an RxJava 2 Observable to fit
        // the observable-based effect pipeline.
        return processor
            .formSectionRepository
            .getScopedModelByFormNativeFormUidFlow(effect.formNativeFormUid, effect.currentUserUid)
            .asObservable()
    }
}

/*
 * Turns a FetchReferences effect into SetForms actions by choosing where the forms come from and
 * wrapping each emitted form list.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.references.Referrer
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class FetchFormsEffectMapper(private val processor: ReferencesProcessor) :
        (ReferencesMobius.Effect.FetchReferences) -> ObservableSource<out ReferencesMobius.Action> {

    override fun invoke(effect: ReferencesMobius.Effect.FetchReferences)
        : ObservableSource<out ReferencesMobius.Action> {

        // A MARKUP referrer fetches exactly its listed formUids; any other referrer asks for the
        // forms referenced by the referencer uid.
        val forms: Observable<List<com.ixlebex.android.domain.model.FormModel>> = when (effect.referrer) {
            is Referrer.MARKUP -> processor.formRepository
                    .fetchByUids(effect.referrer.formUids)
                    .toObservable()
            else -> processor.formReferencesRepository
                    .getForms(entityUid = effect.referencerUid)
        }
        // SetFormsMapper is itself the mapping function, so every emitted list becomes one
        // SetForms action.
        return forms.map(SetFormsMapper)
    }
}

/*
 * Builds the observable stream for one form layout page. Four repository queries, each limited to
 * the keys of the effect's field-to-section-item map, become list observables and are joined into
 * FormLayoutPageObservationResult values. The processor supplies the repositories, and the effect
 * supplies the instance uid, the layout uid and that map.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.observableList
import io.reactivex.Observable
import io.reactivex.ObservableSource

class ObserveFormLayoutPageEffectMapper(
    private val processor: FormInstanceScreenProcessor
) : (FormInstanceScreenViewModel.Effect.ObserveFormLayoutPage) -> ObservableSource<out FormLayoutPageObservationResult> {

    override operator fun invoke(effect: FormInstanceScreenViewModel.Effect.ObserveFormLayoutPage): ObservableSource<out FormLayoutPageObservationResult> {
        // combineLatest emits nothing until every source has emitted at least once. After that it
        // emits a new result whenever any query emits, pairing it with the latest lists of the
        // others. The map enters through Observable.just, which emits once and completes, so that
        // single value is attached unchanged to every result.
        return Observable.combineLatest(
            processor.formFieldValueRepository.getByFormInstanceUidAndFormFieldUids(
                formInstanceUid = effect.formInstanceUid,
                formLayoutUid = effect.formLayoutUid,
                formFieldUids = effect.formFieldUidToLayoutSectionItemUidMap.keys
            ).observableList(),
            processor.formLayoutActionRepository.getByLayoutUidAndFormFieldUidsWithNonNullSchema(
                layoutUid = effect.formLayoutUid,
                formFieldUids = effect.formFieldUidToLayoutSectionItemUidMap.keys
            ).observableList(),
            processor.formInstanceRepository.getQuestionReferencesByFormFieldUids(
                formInstanceUid = effect.formInstanceUid,
                formFieldUids = effect.formFieldUidToLayoutSectionItemUidMap.keys
            ).observableList(),
            processor.formInstanceRepository.getQuestionAttachmentsByFormFieldUids(
                formInstanceUid = effect.formInstanceUid,
                formFieldUids = effect.formFieldUidToLayoutSectionItemUidMap.keys
            ).observableList(),
            Observable.just(effect.formFieldUidToLayoutSectionItemUidMap),
            { formQuestionValues, formQuestionReferenceActions, formQuestionReferences, formQuestionAttachments, formFieldUidToLayoutSectionItemUidMap ->
                FormLayoutPageObservationResult(
                    formQuestionValues = formQuestionValues,
                    formQuestionReferenceActions = formQuestionReferenceActions,
                    formQuestionReferences = formQuestionReferences,
                    formQuestionAttachments = formQuestionAttachments,
                    formFieldUidToLayoutSectionItemUidMap = formFieldUidToLayoutSectionItemUidMap
                )
            }
        )
    }
}

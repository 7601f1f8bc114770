/*
 * Builds a live stream of one question's stored value, references and attachments for a form
 * instance. Three repository queries are turned into Observables and merged with combineLatest,
 * using FormQuestionValueAndReferencesZipper to pack each combination into a Triple that
 * ObserveFormQuestionValueAndReferencesResultMapper then turns into an action.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.flowOptional
import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference
import com.ixlebex.pgfoundation.observableList
import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.Observable
import io.reactivex.ObservableSource

import kotlinx.coroutines.rx2.asObservable

/**
 * Uses the processor's formFieldValueRepository for all three queries; unlike
 * LoadFormLayoutSectionItemMapper, the field uid comes straight from the effect rather than from a
 * loaded section item.
 */
internal class ObserveFormQuestionValueAndReferencesMapper(
    private val formQuestionScreenProcessor: FormQuestionScreenViewModel.FormQuestionScreenProcessor
) : (FormQuestionScreenViewModel.Effect.ObserveFormQuestionValueAndReferences) -> ObservableSource<out Triple<Optional<FormFieldValueModel>, List<FormQuestionReference>, List<FormQuestionAttachment>>> {
    /**
     * combineLatest emits nothing until every source has produced at least once, then emits a
     * fresh Triple whenever any of the three emits, reusing the latest values of the others; an
     * error from any source ends the whole combined stream.
     */
    override fun invoke(observeFormQuestionValueAndReferencesEffect: FormQuestionScreenViewModel.Effect.ObserveFormQuestionValueAndReferences) =
        Observable.combineLatest(
            // flowOptional takes a non-null row type; a missing row still comes out as an empty
            // Optional, since it reads the row with executeAsOneOrNull.
            (formQuestionScreenProcessor.formFieldValueRepository.getByFormInstanceUidAndFormFieldUid(
                observeFormQuestionValueAndReferencesEffect.formInstanceUid,
                observeFormQuestionValueAndReferencesEffect.formFieldUid
            ) as OneQuery<FormFieldValueModel>).flowOptional().asObservable(),
            formQuestionScreenProcessor.formFieldValueRepository.getQuestionReferencesByFormFieldUid(
                observeFormQuestionValueAndReferencesEffect.formInstanceUid,
                observeFormQuestionValueAndReferencesEffect.formFieldUid
            ).observableList(),
            formQuestionScreenProcessor.formFieldValueRepository.getQuestionAttachmentsByFormFieldUid(
                observeFormQuestionValueAndReferencesEffect.formInstanceUid,
                observeFormQuestionValueAndReferencesEffect.formFieldUid
            ).observableList(),
            FormQuestionValueAndReferencesZipper
        )
}

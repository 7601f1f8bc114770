/*
 * Turns a GatherForms effect into a stream of checkable form references for the current project
 * and parent, loaded from the processor's selection repository.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.fieldreports.references.forms.selection.FormReferenceSelectionMobius.Effect

import io.reactivex.ObservableSource

internal class GatherFormsMapper(
    private val processor: FormReferenceSelectionMobius.SelectionProcessor,
    private val formReferenceData: FormReferenceData
) : (Effect.GatherForms) -> ObservableSource<out List<CheckableFormReferenceViewModel>> {
    /**
     * Nothing in the effect is read; the project comes from the processor and the parent from the
     * constructor's formReferenceData, and the repository result is converted with toObservable.
     */
    override fun invoke(it: Effect.GatherForms): ObservableSource<out List<CheckableFormReferenceViewModel>> {
        return processor.formReferenceSelectionRepository.getFormReferenceSelectionViewModel(
            processor.projectUid,
            formReferenceData.parentUid
        ).toObservable()
    }

}

/*
 * Turns a GatherFormsWithAssetCategories effect into a stream of form references from the
 * repository's variant that includes asset categories, scoped to the processor's project and the
 * parent.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.fieldreports.references.forms.selection.FormReferenceSelectionMobius.Effect

import io.reactivex.ObservableSource

internal class GatherFormsWithAssetCategoriesMapper(
    private val processor: FormReferenceSelectionMobius.SelectionProcessor,
    private val formReferenceData: FormReferenceData
) : (Effect.GatherFormsWithAssetCategories) -> ObservableSource<out List<CheckableFormReferenceViewModel>> {
    /**
     * This mirrors GatherFormsMapper; only the repository method differs, and the effect object
     * itself is not read.
     */
    override fun invoke(it: Effect.GatherFormsWithAssetCategories): ObservableSource<out List<CheckableFormReferenceViewModel>> {
        return processor.formReferenceSelectionRepository.getFormReferenceSelectionViewModelWithAssetCategories(
            processor.projectUid,
            formReferenceData.parentUid
        ).toObservable()
    }

}

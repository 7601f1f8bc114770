/*
 * Maps the selection screen state to what the view renders.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import com.ixlebex.android.fieldreports.references.forms.selection.FormReferenceSelectionMobius.RenderData

internal object StateToRenderData : (FormReferenceSelectionMobius.State) -> RenderData {
    override fun invoke(renderState: FormReferenceSelectionMobius.State): RenderData {
        return when (renderState) {
            is FormReferenceSelectionMobius.State.Data -> {
                // A Data state with an empty list renders as ShowEmpty rather than an empty Data.
                if (renderState.referenceList.isEmpty()) {
                    RenderData.ShowEmpty
                } else {
                    // The count argument includes only references the user checked and that were
                    // not pre-selected. For example, 3 checked items with 1 pre-selected gives 2.
                    RenderData.Data(
                        renderState.referenceList,
                        renderState.queryText,
                        renderState.isShowingArchivedForms,
                        renderState.referenceList
                            .filter { it.isChecked && !it.isPreSelected }.size,
                        renderState.sortBy,
                        renderState.namesMap
                    )
                }
            }
            is FormReferenceSelectionMobius.State.NotInitialized -> RenderData.NotInitialized
            is FormReferenceSelectionMobius.State.SelectedData -> RenderData.SelectedData(renderState.selectedReferences.map { it.instanceUid })
            FormReferenceSelectionMobius.State.Finish -> RenderData.Finish
        }
    }
}

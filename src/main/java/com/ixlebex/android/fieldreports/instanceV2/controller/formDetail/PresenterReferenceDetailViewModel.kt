/*
 * Lets the form-detail list show a shared ReferencePickerSectionView by adding one
 * PresenterReferenceItemModel_ that carries the add-button flag.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.ixlebex.android.components.references.ReferencePickerSectionView
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

/**
 * Shows the PresenterReferenceItemModel in presenting mode.
 */
internal class PresenterReferenceDetailViewModel(
    private val detailIndex: Int,
    private val isAddButtonEnabled: Boolean,
    val referencePickerSectionView: ReferencePickerSectionView
) : BaseFormDetailViewModel() {

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = PresenterReferenceItemModel_(this, isAddButtonEnabled)
        // The id adds detailIndex to listIndex, so listIndex 2 and detailIndex 40 give id 42.
        model.id(listIndex + detailIndex)
        controller.add(model)
    }

    override fun detailIndex() = detailIndex
}

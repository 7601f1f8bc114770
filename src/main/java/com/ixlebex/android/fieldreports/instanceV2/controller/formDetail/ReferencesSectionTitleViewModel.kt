/*
 * Supplies the references heading row to the form controller. The item model gets a string id
 * built from a fixed prefix and the list index.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class ReferencesSectionTitleViewModel : BaseFormDetailViewModel() {

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = ReferencesSectionTitleModel_().apply {
            id(getIdentificationString(listIndex))
        }
        controller.add(model)
    }

    override fun detailIndex(): Int = 169

    companion object {
        private const val ID_PREFIX = "ReferencesSectionTitleViewModel"

        fun getIdentificationString(listIndex: Int): String {
            // For listIndex 4 this yields ReferencesSectionTitleViewModel_4.
            return "${ID_PREFIX}_$listIndex"
        }
    }
}

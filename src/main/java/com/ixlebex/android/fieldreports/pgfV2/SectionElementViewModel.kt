/*
 * View model for a section element that adds a SectionElementModel_ to the form controller. Unlike
 * the title view models, its identification is the constant "SectionViewModel" for every section.
 * The Epoxy id, for example "5SectionViewModel" for list index 5, is therefore distinct only
 * through the list index.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class SectionElementViewModel(
    elementViewModelData: ElementViewModelData,
    editableRelay: BehaviorRelay<Boolean>,
    sectionNumber: Int
) : ElementViewModel(
    isEditableRelay = editableRelay, resources = elementViewModelData.resources,
    layoutElementJson = elementViewModelData.layoutElementJson, labelPrefixInt = sectionNumber
) {
    companion object {
        const val ID = "SectionViewModel"
    }
    override val identification: String = ID

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = SectionElementModel_(this)
            .apply { id("$listIndex$identification") }
        controller.add(model)
    }
}

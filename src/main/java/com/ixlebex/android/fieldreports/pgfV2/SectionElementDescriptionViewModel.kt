/*
 * Supplies a form section's description row and adds its Epoxy model to the controller.
 * identification is the fixed ID, so the model id changes only with the list index.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.pgfoundation.FormSectionUid

class SectionElementDescriptionViewModel constructor(
    elementViewModelData: ElementViewModelData,
    editableRelay: BehaviorRelay<Boolean>,
    sectionNumber: Int
) : ElementViewModel(
    editableRelay,
    elementViewModelData.resources,
    elementViewModelData.layoutElementJson,
    sectionNumber
) {
    override val identification: String = ID

    /**
     * May be null, as taken from elementViewModelData; modelBuilder does not use it.
     */
    val sectionUid: FormSectionUid? = elementViewModelData.sectionUid

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        SectionElementDescriptionModel_(this)
            .also { it.id("$listIndex$identification") }
            .also { controller.add(it) }
    }

    companion object {
        const val ID = "SectionDescriptionViewModel"
    }
}

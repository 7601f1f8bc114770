/*
 * Section title view model for the non-edit case. modelBuilder adds a
 * SectionElementTitleOtherModel_ that wraps this view model, with an id derived from
 * identification and listIndex.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class SectionElementTitleOtherViewModel(
    elementViewModelData: ElementViewModelData,
    editableRelay: BehaviorRelay<Boolean>,
    val sectionNumber: Int
    ) : SectionElementTitleViewModel(elementViewModelData, editableRelay, sectionNumber) {

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        controller.add(SectionElementTitleOtherModel_(this).id(identification + listIndex))
    }

}

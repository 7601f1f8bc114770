/*
 * Holds a section's assignee name and whether the section can be reassigned, and builds the
 * SectionReassignmentModel for the form list. updateIsReassignable stores the flag and emits it on
 * onReassignableUpdated, which the model observes while it is bound.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.pgfoundation.FormSectionUid

/**
 * Represents the view model for section assignee information. Defaults to a state which disables reassignment.
 */
class SectionReassignmentViewModel(
    sectionUid: FormSectionUid,
    override val initAssigneeName: String = "",
    val initIsReassignable: Boolean = false,
    elementViewModelData: ElementViewModelData,
    editableRelay: BehaviorRelay<Boolean>,
    val sectionReassignmentRelay: PublishRelay<Any>,
    val sectionNumber: Int
) : SectionAssigneeViewModel(
    sectionUid = sectionUid,
    initAssigneeName = initAssigneeName,
    elementViewModelData = elementViewModelData,
    editableRelay = editableRelay
) {

    /**
     * This starts false whatever initIsReassignable is; only updateIsReassignable changes it.
     */
    var isReassignable: Boolean = false
        private set

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = SectionReassignmentModel_(this)
        // The id joins list index and identification, so index 3 with identification "abc" gives
        // "3abc".
        model.id("$listIndex$identification")
        controller.add(model)
    }

    /**
     * BehaviorRelay replays its latest value to new subscribers, so a model bound after an update
     * immediately receives the current flag.
     */
    val onReassignableUpdated : BehaviorRelay<Boolean> =  BehaviorRelay.create()

    fun updateIsReassignable(value: Boolean) {
        isReassignable = value
        onReassignableUpdated.accept(value)
    }
}

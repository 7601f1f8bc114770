/*
 * Holds the state of an editable section title. Its completion and visibility flags have setters
 * that publish each new value on behavior relays, and its two button labels are read once from
 * resources at construction. The model subscribes to those relays to update its button and sends
 * completion requests through sectionCompleteRequestRelay, which the caller supplies.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.R
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class SectionElementTitleEditViewModel(
    elementViewModelData: ElementViewModelData,
    editableRelay: BehaviorRelay<Boolean>,
    val sectionCompleteRequestRelay: PublishRelay<SectionHeaderData>,
    val sectionNumber: Int
) : SectionElementTitleViewModel(elementViewModelData, editableRelay, sectionNumber) {
    private val buttonNotCompletedText: String = elementViewModelData.resources.getString(R.string.field_reports_section_assignment_complete)
    private val buttonCompletedText: String = elementViewModelData.resources.getString(R.string.field_reports_section_assignment_completed)

    /**
     * Assigning always emits, even when the value is unchanged, and subscribers drop repeats with
     * distinctUntilChanged. Neither relay holds a value until its setter first runs, because the
     * initial values here are written without calling the setters.
     */
    var isCompleted: Boolean = false
        @JvmName("setIsCompleted")
        set(value) {
            field = value
            sectionCompleteChangedRelay.accept(value)
        }

    var isVisible: Boolean = true
        @JvmName("setIsVisible")
        set(value) {
            field = value
            sectionCompleteVisibleRelay.accept(value)
        }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        controller.add(SectionElementTitleEditModel_(this).id(identification + listIndex))
    }

    fun getCompleteButtonText(completed: Boolean) = if (completed) buttonCompletedText else buttonNotCompletedText

    val sectionCompleteChangedRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()

    val sectionCompleteVisibleRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
}

/*
 * View model for a section title in review mode. It holds a mutable checked flag and the relay
 * that the bound model uses to report changes to that flag. The flag picks one of two colours,
 * both resolved once at construction. modelBuilder registers a SectionElementTitleReviewModel_
 * with the controller, using an id made from the list index and the section-numbered
 * identification.
 */
package com.ixlebex.android.fieldreports.pgfV2

import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.R
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class SectionElementTitleReviewViewModel(
    elementViewModelData: ElementViewModelData,
    editableRelay: BehaviorRelay<Boolean>,
    val sectionHeaderCheckChangedRelay : PublishRelay<SectionHeaderData>,
    val sectionNumber: Int
) : SectionElementTitleViewModel(
    elementViewModelData = elementViewModelData, editableRelay = editableRelay,
    sectionNumber = sectionNumber
) {
    /**
     * Starts unchecked on every new instance; the bound model writes it whenever the checkbox
     * changes.
     */
    var isChecked: Boolean = false

    private val uncheckedBackgroundColor: Int =
        ResourcesCompat.getColor(resources, R.color.charcoal_050, null)
    private val checkedBackgroundColor: Int =
        ResourcesCompat.getColor(resources, R.color.autodesk_blue_100, null)

    val backgroundColor: Int
        @ColorInt
        get() {
            // Evaluated on every read, so it always follows the current isChecked value.
            return if(isChecked) {
                checkedBackgroundColor
            } else {
                uncheckedBackgroundColor
            }
        }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = SectionElementTitleReviewModel_(this).apply {
                // Example: list index 3 and section 2 give the id "3SectionTitleViewModel_2".
                id("$listIndex$identification")
            }
        controller.add(model)
    }
}

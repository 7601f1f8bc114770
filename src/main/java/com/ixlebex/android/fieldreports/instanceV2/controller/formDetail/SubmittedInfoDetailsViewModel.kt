/*
 * Holds the submitted-by and submitted-at texts and their visibility. When the detail list is
 * built, it adds one SubmittedInfoItemModel_ constructed with this view model.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.jakewharton.rxrelay2.PublishRelay

class SubmittedInfoDetailsViewModel(userActionRelay: PublishRelay<UserAction>) :
    RelayBaseFormDetailViewModel<SubmittedInfoDetails>(SubmittedInfoDetails(), userActionRelay) {

    override fun detailIndex() = 60

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        // The model passes this view model on to RelayBaseFormDetailItemModel, whose onDataLoaded
        // hook receives SubmittedInfoDetails.
        val model = SubmittedInfoItemModel_(this)
        // listIndex is an Int, so this resolves to the id(vararg Number?) overload of
        // SubmittedInfoItemModel_.
        model.id(listIndex)
        controller.add(model)
    }

    /**
     * Replaces every field at once, so a later call never keeps a value from an earlier one.
     */
    fun setSubmittedDetails(
        submittedByHeader: String,
        submittedByValue: String,
        submittedAtHeader: String,
        submittedAtValue: String,
        isVisible: Boolean
    ) {
        updateData {
            SubmittedInfoDetails(submittedByHeader, submittedByValue, submittedAtHeader, submittedAtValue, isVisible)
        }
    }
}

/*
 * Holds the description detail state, turns each setter call into a copied state passed through
 * updateData, and adds the generated item model that renders that state to the controller. The
 * item model reads the validation flag to decide whether to build a validator.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class DescriptionDetailsViewModel(userActionRelay: PublishRelay<UserAction>, val isFieldValidationEnabled: Boolean):  RelayBaseFormDetailViewModel<DescriptionDetails>(DescriptionDetails(), userActionRelay){

    fun setFieldAndIsDraft(descriptionField: String?, isDraft: Boolean) {
        updateData { it.copy(
            descriptionField = descriptionField,
            isDraft = isDraft) }
    }

    fun setIsEditable(isEditable: Boolean) {
        updateData { it.copy(
            isEditable = isEditable) }
    }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = DescriptionItemModel_(this)
        model.id(listIndex)
        controller.add(model)
    }

    override fun detailIndex(): Int = 110 // fixed position of the description among the form details

}

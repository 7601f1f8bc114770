/*
 * A view model for the template name that adds one FormTemplateItemModel_ and keeps
 * FormTemplateDetails updated by copy.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class FormDetailsTemplateViewModel(
        userActionRelay: PublishRelay<UserAction>
) : RelayBaseFormDetailViewModel<FormTemplateDetails>(FormTemplateDetails(), userActionRelay) {

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        controller.add(
                FormTemplateItemModel_(this)
                        .apply { id(listIndex) }
        )
    }

    fun setTemplateName(templateName: String?) {
        // The positional argument goes to the first constructor parameter of FormTemplateDetails.
        updateData { it.copy(templateName) }
    }

    override fun detailIndex(): Int = 71
}

/*
 * Builds the complete ordered list of controller view models by placing the view models passed in
 * between the form detail's leading and trailing groups.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.controller.BaseFormControllerViewModel
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.FormDetailViewModelList

internal object FormControllerListMerger : (FormDetailViewModelList, List<BaseFormControllerViewModel>) -> List<BaseFormControllerViewModel> {
    override fun invoke(
        formDetails: FormDetailViewModelList,
        pgfViewModels: List<BaseFormControllerViewModel>
    ): List<BaseFormControllerViewModel> {
        // Example: first [A, B], pgf [C], last [D] gives [A, B, C, D]; an empty part adds nothing.
        return formDetails.firstViewModels + pgfViewModels + formDetails.lastViewModels
    }
}

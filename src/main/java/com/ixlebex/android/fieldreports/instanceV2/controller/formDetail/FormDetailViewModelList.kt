/*
 * Holds two ordered groups of form controller view models, one first and one last; equality
 * compares both lists.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.ixlebex.android.fieldreports.instanceV2.controller.BaseFormControllerViewModel

data class FormDetailViewModelList(
        val firstViewModels: List<BaseFormControllerViewModel>,
        val lastViewModels: List<BaseFormControllerViewModel>
)

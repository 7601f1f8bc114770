package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.ixlebex.android.fieldreports.instanceV2.controller.BaseFormControllerViewModel

/**
 * Base view model for the items shown in the form detail list.
 */
abstract class BaseFormDetailViewModel : BaseFormControllerViewModel() {
    /**
     * The position this form detail view model takes in the detail list.
     */
    abstract fun detailIndex(): Int
}

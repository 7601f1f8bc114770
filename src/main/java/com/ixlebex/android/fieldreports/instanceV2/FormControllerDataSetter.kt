/*
 * Forwards each emitted list of view models to the wrapped controller through setData, so the
 * controller can be passed wherever a plain list callback is expected.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.controller.BaseFormControllerViewModel
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

internal class FormControllerDataSetter(val controller: FormInstanceController) : (List<BaseFormControllerViewModel>) -> Unit {
    override fun invoke(list: List<BaseFormControllerViewModel>) {
        controller.setData(list)
    }
}

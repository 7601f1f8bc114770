/*
 * Sets a FormDetailsTemplateViewModel's template name from a SetTemplateName action.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class TemplateNameUpdate(
        private val setAction: SetAction
) : Function1<FormDetailsTemplateViewModel, Unit> {

    override fun invoke(it: FormDetailsTemplateViewModel) {
        // Other SetAction subtypes throw ClassCastException.
        it.setTemplateName((setAction as SetAction.SetTemplateName).templateName)
    }
}

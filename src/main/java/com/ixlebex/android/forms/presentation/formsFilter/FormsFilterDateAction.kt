/*
 * Adapts the date-picker navigation action into a plain no-argument callback.
 */
package com.ixlebex.android.forms.presentation.formsFilter

internal class FormsFilterDateAction(
    private val actions: FormFilterBottomSheetActions
) : () -> Unit {
    override fun invoke() {
        actions.onNavigateToSelectFormDate()
    }
}

/*
 * Turns a yes-or-no answer about recent co-edit forms into the next action for one report type
 * uid.
 */
package com.ixlebex.android.fieldreports.home.browser

internal class HasRecentCoeditFormsMapper(
        private val typeUid: String
) : (Boolean) -> FormsBrowserMobius.Action {
    override fun invoke(hasRecentCoeditForms: Boolean): FormsBrowserMobius.Action {
        // True leads to the instance picker dialog action and false to creating a new instance;
        // both carry the same typeUid.
        return if (hasRecentCoeditForms) {
            FormsBrowserMobius.Action.ShowFormInstanceDialogPicker(
                    typeUid
            )
        } else {
            FormsBrowserMobius.Action.CreateNewFormInstanceOf(
                    typeUid
            )
        }
    }
}

/*
 * Closed set of forms browser navigation targets; an exhaustive when over it must cover all four
 * cases, so adding one breaks such expressions until they handle it.
 */
package com.ixlebex.android.fieldreports.home.browser

import com.ixlebex.android.room.entities.FieldReportTypeEntity

sealed class FormBrowserNavigation {
    object ShowAllForms : FormBrowserNavigation()
    data class SelectedFormTemplate(val selected: FieldReportTypeEntity) : FormBrowserNavigation()
    data class CreateForm(val typeUid: String) : FormBrowserNavigation()
    data class ShowForm(val instanceUid: String) : FormBrowserNavigation()
}

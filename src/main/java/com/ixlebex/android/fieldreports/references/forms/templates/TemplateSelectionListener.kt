/*
 * Callbacks from the template list: a chosen report type, or the all-templates header row.
 */
package com.ixlebex.android.fieldreports.references.forms.templates

import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder

interface TemplateSelectionListener {
    fun onSelected(fieldReportTypeEntity: FieldReportTypePlaceholder)
    fun allTemplateClicked()
}

/*
 * Holds the templates and all-templates flag passed to the controller.
 */
package com.ixlebex.android.fieldreports.references.forms.templates

data class FormTemplateSelectionScreen(val templates: List<FieldReportTypeData>, val isShowingAllTemplates: Boolean)

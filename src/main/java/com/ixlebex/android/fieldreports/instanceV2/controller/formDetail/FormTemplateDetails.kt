package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

/**
 * A null template name leaves the template field showing no text.
 */
data class FormTemplateDetails(
        val templateName: String? = null
)

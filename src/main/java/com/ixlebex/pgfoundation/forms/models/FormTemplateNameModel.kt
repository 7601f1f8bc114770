/*
 * Holds a template's uid with its name and type, either of which may be null.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormTemplateUid

data class FormTemplateNameModel(
    val formTemplateUid: FormTemplateUid,
    val formTemplateName: String?,
    val formTemplateType: FormTemplateType?
)

/*
 * Pairs a form template with one user's permissions on it, copying the template's kind flags and
 * deriving whether that user may submit.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.OxygenUid

data class FormTemplateModelWithPermissions(
    val templateModel: FormTemplateModel,
    val permissions: FormTemplatePermissions,
    val userUid: OxygenUid,
) {
    val isPdfForm = templateModel.isPdfForm
    val isNativeForm = templateModel.isNativeForm
    val isSingleContributor = templateModel.isSingleContributor
    /**
     * True for editor or manager; viewer or reviewer alone gives false.
     */
    val canSubmit = permissions.isEditor || permissions.isManager
}

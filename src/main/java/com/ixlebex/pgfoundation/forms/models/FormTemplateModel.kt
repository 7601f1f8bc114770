/*
 * Holds a form template's identifiers, behaviour flags and audit data, and derives from them the
 * template's kind (PDF or native), whether one person fills it in, whether its native version can
 * be opened, and the status an instance takes when submitted. The properties isPdfForm,
 * isNativeForm and isSingleContributor are computed once, when the object is built.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.FormThumbnailUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.forms.constants.maxSupportedNativeFormVersion

data class FormTemplateModel(
    val uid: FormTemplateUid,
    val formLayoutUid: FormLayoutUid?,
    val formNativeFormUid: FormNativeFormUid?,
    val formNativeFormVersion: String?,
    val pdfFileUid: FormFileUid?,
    val pdfThumbnailUid: FormThumbnailUid?,
    val formsAreCollaborative: Boolean,
    val formsAreAssignable: Boolean,
    val formsRequireReviewState: Boolean,
    val formsAlwaysVisibleToViewers: Boolean,
    val createdAt: AbsoluteDateTime,
    val createdBy: OxygenUid,
    val formsDefaultAssigneeToCreator: Boolean,
    val folderUid: FormFolderUid?,
    val includeNotes: Boolean,
    val includeWeather: Boolean,
    val isComponent: Boolean,
    val name: String,
    val projectUid: ProjectUid,
    val status: FormTemplateStatus,
    val templateType: FormTemplateType?,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: OxygenUid,
    val userCreatedAt: AbsoluteDateTime?
) {
    val isPdfForm = pdfFileUid != null
    /**
     * A native form needs all three of native form uid, version and layout uid. A template can be
     * both PDF and native, and isSingleContributor below depends on both flags.
     */
    val isNativeForm = formNativeFormUid != null && formNativeFormVersion != null && formLayoutUid != null

    /**
     * A form is single-contributor when it is either:
     *
     * 1. A PDF form that does not default the assignee to the creator
     * 2. A native form that is neither collaborative nor assignable
     */
    val isSingleContributor = !((!isPdfForm || formsDefaultAssigneeToCreator) && (!isNativeForm ||
            formsAreCollaborative || formsAreAssignable))

    fun isNativeFormVersionSupported(projectFeatureFlagsStore: ProjectFeatureFlagsStore): Boolean {
        if (formNativeFormVersion == null) return true

        val formVersion = formNativeFormVersion.toDoubleOrNull() ?: return true
        return formVersion <= maxSupportedNativeFormVersion(projectFeatureFlagsStore)
    }

    /**
     * Templates that require review send submitted instances to IN_REVIEW. All others go straight
     * to CLOSED.
     */
    val statusAferSubmitting: FormInstanceStatus
        get() =
            if (formsRequireReviewState) FormInstanceStatus.IN_REVIEW
            else FormInstanceStatus.CLOSED

}

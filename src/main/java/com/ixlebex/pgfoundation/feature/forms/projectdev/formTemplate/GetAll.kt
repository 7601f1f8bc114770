/*
 * Holds one form template's stored attributes as an immutable value: the identifiers of its
 * layout, native form, PDF file, thumbnail and folder, the flags for forms made from it, its name,
 * status and type, and who created and last updated it and when.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev.formTemplate

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.FormThumbnailUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

/**
 * As a data class, equality, hashCode, toString and copy cover every constructor property. The
 * nullable ones, such as folderUid or templateType, may be null. Status and templateType are
 * wrapped in DbEnum rather than held as their enum types directly, and userCreatedAt is a separate
 * field from createdAt.
 */
public data class GetAll(
    public val uid: FormTemplateUid,
    public val formLayoutUid: FormLayoutUid?,
    public val formNativeFormVersion: String?,
    public val formNativeFormUid: FormNativeFormUid?,
    public val pdfFileUid: FormFileUid?,
    public val pdfThumbnailUid: FormThumbnailUid?,
    public val formsAreCollaborative: Boolean,
    public val formsAreAssignable: Boolean,
    public val formsRequireReviewState: Boolean,
    public val formsAlwaysVisibleToViewers: Boolean,
    public val createdAt: AbsoluteDateTime,
    public val createdBy: OxygenUid,
    public val formsDefaultAssigneeToCreator: Boolean,
    public val folderUid: FormFolderUid?,
    public val includeNotes: Boolean,
    public val includeWeather: Boolean,
    public val isComponent: Boolean,
    public val name: String,
    public val status: DbEnum<FormTemplateStatus>,
    public val templateType: DbEnum<FormTemplateType>?,
    public val updatedAt: AbsoluteDateTime,
    public val updatedBy: OxygenUid,
    public val userCreatedAt: AbsoluteDateTime?,
)

/*
 * Immutable record of one form template's settings. It holds optional layout, native form, PDF,
 * thumbnail and folder references, and boolean flags for collaboration, assignment, review, viewer
 * visibility, notes, weather and component use. It also holds its name, status, type, and creation
 * and update audit fields.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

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
 * Equality, hashCode and copy cover all twenty-three constructor fields, so two instances match
 * only when every value does. The layout, native form uid and version, PDF, thumbnail, folder,
 * templateType and userCreatedAt fields may be null, whereas status, name, timestamps and creator
 * and updater ids are required.
 */
data class GetFormTemplatesByFormTemplateUids(
    val uid: FormTemplateUid,
    val formLayoutUid: FormLayoutUid?,
    val formNativeFormVersion: String?,
    val formNativeFormUid: FormNativeFormUid?,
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
    val status: DbEnum<FormTemplateStatus>,
    val templateType: DbEnum<FormTemplateType>?,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: OxygenUid,
    val userCreatedAt: AbsoluteDateTime?,
)

/*
 * Builds a GetAllCreateableFormTemplateForUser by passing its 23 template columns to that type's
 * constructor in the same order. Its parameter types line up one-to-one with the Function23 that
 * ByUidCursorMapper expects, so a reference to invoke can serve as that mapper.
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

internal object AllCreateableFormTemplateForUserFactory {
  /**
   * Arguments are passed by position, not by name. Swapping two Booleans, such as isListed and
   * isPublic, would still compile but would fill the wrong fields. Any change to this order must
   * also change the constructor order and the cursor indices.
   */
  operator fun invoke(
    uid: FormTemplateUid,
    pdfLayoutUid: FormLayoutUid?,
    pdfName: String?,
    nativeFormUid: FormNativeFormUid?,
    pdfFileUid: FormFileUid?,
    pdfThumbnailUid: FormThumbnailUid?,
    reportedScheduleDeleted: Boolean,
    isListed: Boolean,
    isPublic: Boolean,
    userDeleted: Boolean,
    createdAt: AbsoluteDateTime,
    createdBy: OxygenUid,
    forgeDeleted: Boolean,
    folderUid: FormFolderUid?,
    isBim360Form: Boolean,
    isExpired: Boolean,
    isInVerification: Boolean,
    name: String,
    status: DbEnum<FormTemplateStatus>,
    templateType: DbEnum<FormTemplateType>?,
    updatedAt: AbsoluteDateTime,
    updatedBy: OxygenUid,
    userCreatedAt: AbsoluteDateTime?,
  ): GetAllCreateableFormTemplateForUser = GetAllCreateableFormTemplateForUser(
    uid,
    pdfLayoutUid,
    pdfName,
    nativeFormUid,
    pdfFileUid,
    pdfThumbnailUid,
    reportedScheduleDeleted,
    isListed,
    isPublic,
    userDeleted,
    createdAt,
    createdBy,
    forgeDeleted,
    folderUid,
    isBim360Form,
    isExpired,
    isInVerification,
    name,
    status,
    templateType,
    updatedAt,
    updatedBy,
    userCreatedAt
  )
}

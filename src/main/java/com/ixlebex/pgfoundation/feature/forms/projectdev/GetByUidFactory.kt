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

// Function types with more than 22 parameters cannot be implemented by a class on the JVM, so this is a lambda.
internal val GetByUidFactory: (FormTemplateUid, FormLayoutUid?, String?, FormNativeFormUid?, FormFileUid?, FormThumbnailUid?, Boolean, Boolean, Boolean, Boolean, AbsoluteDateTime, OxygenUid, Boolean, FormFolderUid?, Boolean, Boolean, Boolean, String, DbEnum<FormTemplateStatus>, DbEnum<FormTemplateType>?, AbsoluteDateTime, OxygenUid, AbsoluteDateTime?) -> GetByUid = {
    uid_,
    pdf_layout_uid,
    pdf_layout_name,
    pdf_native_form_uid,
    pdf_file_uid,
    pdf_thumbnail_uid,
    is_archived,
    needs_layout_upgrade,
    is_deleted,
    has_user_created_version,
    createdAt,
    createdBy,
    is_shared,
    folder_uid,
    is_folder_archived,
    allow_single_entry,
    allow_close_out,
    name,
    status,
    form_type,
    updatedAt,
    updatedBy,
    user_created_at_utc,
  -> GetByUid(
    uid_,
    pdf_layout_uid,
    pdf_layout_name,
    pdf_native_form_uid,
    pdf_file_uid,
    pdf_thumbnail_uid,
    is_archived,
    needs_layout_upgrade,
    is_deleted,
    has_user_created_version,
    createdAt,
    createdBy,
    is_shared,
    folder_uid,
    is_folder_archived,
    allow_single_entry,
    allow_close_out,
    name,
    status,
    form_type,
    updatedAt,
    updatedBy,
    user_created_at_utc
  )
}

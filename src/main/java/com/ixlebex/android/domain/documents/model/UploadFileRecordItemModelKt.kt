/*
 * Maps an upload file model to the record item model and picks its icon from the file name's
 * extension.
 */
@file:JvmName("UploadFileRecordItemModelKt")

package com.ixlebex.android.domain.documents.model

import com.ixlebex.pgfoundation.feature.documents.models.FilesIcon
import com.ixlebex.pgfoundation.feature.documents.models.UploadFileModel
import com.ixlebex.pgfoundation.feature.documents.models.getFilesIconFromExtension

/**
 * Arguments are positional, so their order must match the constructor; the icon is derived from
 * the name.
 */
fun UploadFileModel.toUploadFileRecordItemModel(): UploadFileRecordItemModel =
    UploadFileRecordItemModel(
        uid,
        name,
        parentFolderUrn,
        parentFolderUid,
        parentFolderName,
        createdAt,
        status,
        reason,
        isPrechecked,
        operationUid,
        filesIcon(),
        isNonConforming
    )

fun UploadFileModel.filesIcon(): FilesIcon {
    // A name without a dot passes an empty extension to the lookup.
    val fileType = name.substringAfterLast('.', "")
    return getFilesIconFromExtension(fileType)
}

/*
 * Holds the immutable snapshot that the upload-record list screen renders, built from State by
 * State::toRenderData.
 */
package com.ixlebex.android.files.upload.mobius

import com.ixlebex.android.domain.documents.model.UploadFileRecordItemModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderModel

/**
 * The defaults describe the screen before loading: no records, zero counts, isLoading true and -1
 * as the operation type value.
 */
data class UploadFileRecordListRenderData(
    val records: List<UploadFileRecordItemModel> = emptyList(),
    val totalRecords: Int = 0,
    val errorRecords: Int = 0,
    val hasAnyNonSuccess: Boolean = false,
    val isLoading: Boolean = true,
    val uploadOpertionTypeValue: Int = -1,
    val uploadFolder: FolderModel? = null
)

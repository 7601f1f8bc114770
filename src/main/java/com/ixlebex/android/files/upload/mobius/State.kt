/*
 * Holds the upload list state and copies it into render data.
 */
package com.ixlebex.android.files.upload.mobius

import com.ixlebex.android.domain.documents.model.UploadFileRecordItemModel
import com.ixlebex.pgfoundation.feature.documents.models.FolderModel

/**
 * The defaults give a loading state with an empty list, zero counts, no folder and -1 as the
 * operation type value.
 */
data class State(
    val uploadRecordList: List<UploadFileRecordItemModel> = emptyList(),
    val totalRecords: Int = 0,
    val errorRecords: Int = 0,
    val hasAnyNonSuccess: Boolean = false,
    val isLoading: Boolean = true,
    val uploadOpertionTypeValue: Int = -1,
    val uploadFolder: FolderModel? = null
) {
    /**
     * The arguments are positional, so their order must match the render data's constructor.
     */
    fun toRenderData() = UploadFileRecordListRenderData(
        uploadRecordList,
        totalRecords,
        errorRecords,
        hasAnyNonSuccess,
        isLoading,
        uploadOpertionTypeValue,
        uploadFolder
    )
}

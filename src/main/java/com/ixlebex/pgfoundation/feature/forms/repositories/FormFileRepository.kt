/*
 * Declares reading a form file by uid, and pushing a form PDF from its model, binary data, file
 * size and description, which yields an OperationUid.
 */
package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.forms.models.FormFileModel
import com.ixlebex.pgfoundation.network.models.BinaryDataModel

interface FormFileRepository {

    /**
     * The nullable result type lets callers see a missing file as null.
     */
    fun getByUid(uid: FormFileUid): OneQuery<FormFileModel?>

    fun pushFormPdf(
        formFileModel: FormFileModel,
        binaryDataModel: BinaryDataModel,
        fileSize: Long,
        operationDescription: String,
    ): OperationUid
}

/*
 * Surface kinds an annotation can sit on. Each constant has @SerialName equal to its type string,
 * so the serialized form and the type property always give the same text, for example
 * "acc_document_3d".
 */
package com.ixlebex.pgfoundation.domain.models.annotation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SurfaceType(val type: String) {
    @SerialName("document")
    DOCUMENT("document"),
    @SerialName("photo")
    PHOTO("photo"),
    @SerialName("sheet")
    SHEET("sheet"),
    @SerialName("job_output")
    JOB_OUTPUT("job_output"),
    @SerialName("bim360_sheet")
    BIM360_SHEET("bim360_sheet"),
    @SerialName("acc_sheet")
    ACC_SHEET("acc_sheet"),
    @SerialName("acc_document")
    ACC_DOCUMENT("acc_document"),
    @SerialName("acc_document_3d")
    ACC_DOCUMENT_3D("acc_document_3d")
}

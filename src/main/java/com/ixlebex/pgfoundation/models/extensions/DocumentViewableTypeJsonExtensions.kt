/*
 * Flattens a viewable-types wire record into one list of DocumentSVF2ViewableType entries, each
 * tagged by category.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.domain.models.documents.SVF2ViewableTypeCategory
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.documents.project.DocumentSVF2ViewableType
import com.ixlebex.pgfoundation.wire_internal.models.documents.DocumentSVF2ViewableTypeJson

/**
 * File types come first, uppercased and tagged FILE_TYPE, then MIME types unchanged and tagged
 * MIME_TYPE. For example, ["dwg"] and ["application/pdf"] give DWG then application/pdf.
 * Duplicates are kept.
 */
fun DocumentSVF2ViewableTypeJson.toDocumemtSVF2ViewableTypes(): List<DocumentSVF2ViewableType> {
    val fileTypeList: List<DocumentSVF2ViewableType> = fileTypes.map { DocumentSVF2ViewableType(it.uppercase(), DbEnum.Value(SVF2ViewableTypeCategory.FILE_TYPE)) }
    val mimetypeList: List<DocumentSVF2ViewableType> = mimeTypes.map { DocumentSVF2ViewableType(it, DbEnum.Value(SVF2ViewableTypeCategory.MIME_TYPE)) }
    return fileTypeList + mimetypeList
}

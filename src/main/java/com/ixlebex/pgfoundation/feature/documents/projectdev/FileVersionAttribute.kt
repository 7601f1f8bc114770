/*
 * Describes one custom attribute value attached to a document version, keyed by version, lineage
 * and attribute identifiers; the Adapter supplies the column adapters that convert those three
 * identifier types to stored strings.
 */
package com.ixlebex.pgfoundation.feature.documents.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FileCustomAttributeUid

data class FileVersionAttribute(
    val versionUid: DocumentVersionUid,
    val lineageId: DocumentUid,
    val attributeUid: FileCustomAttributeUid,
    val attributeValue: String
) {
    class Adapter(
        val versionUidAdapter: ColumnAdapter<DocumentVersionUid, String>,
        val lineageIdAdapter: ColumnAdapter<DocumentUid, String>,
        val attributeUidAdapter: ColumnAdapter<FileCustomAttributeUid, String>,
    )
}

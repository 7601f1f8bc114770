package com.ixlebex.pgfoundation.feature.documents.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.FileCustomAttributeUid

/**
 * Describes a single file custom attribute: the schema of it, i.e. the name, type, localId, etc. This data model DOES NOT
 * store the actual *values* of the custom attribute.
 */
data class FileCustomAttributeDefinition(
        val uid: FileCustomAttributeUid,
        val name: String,
        val type: String,
        val localId: String?
) {
    /**
     * Only uid needs conversion; name, type and localId are stored as plain strings.
     */
    class Adapter(
            val uidAdapter: ColumnAdapter<FileCustomAttributeUid, String>
    )
}

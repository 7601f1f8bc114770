/*
 * Saves a list of DbEnum-wrapped RfiWorkflowRole values as a JSON array of strings in one text
 * column. On write, elements are mapped to strings through dbEnumAdapter and then serialized. On
 * read, the array is parsed and each string is mapped back in the same order.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowRole
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.domain.utility.DbEnumSerialNameColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

object RfiWorkflowRolesAdapter : ColumnAdapter<List<DbEnum<RfiWorkflowRole>>, String> {

    /**
     * Built once from the RfiWorkflowRole serializer and shared by decode and encode.
     */
    private val dbEnumAdapter = DbEnumSerialNameColumnAdapter(RfiWorkflowRole.serializer())

    override fun decode(databaseValue: String): List<DbEnum<RfiWorkflowRole>> {
        // If the stored text is not a JSON array of strings, a SerializationException is thrown
        // before any element is converted.
        return PG_JSON.decodeFromString(ListSerializer(serializer<String>()), databaseValue)
            .map(dbEnumAdapter::decode)
    }

    override fun encode(value: List<DbEnum<RfiWorkflowRole>>): String {
        // Element order is preserved, so three roles become a three-string array in the same
        // sequence.
        return PG_JSON.encodeToString(ListSerializer(serializer<String>()), value.map(dbEnumAdapter::encode))
    }
}

/*
 * Stores a list of DbEnum-wrapped RfiCategory values as a JSON array of plain strings. On write,
 * dbEnumAdapter turns each element into a string before the list is serialized. On read, the list
 * is parsed first and each string is then converted back.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.domain.utility.DbEnumSerialNameColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

object RfiCategoryAdapter : ColumnAdapter<List<DbEnum<RfiCategory>>, String> {

    /**
     * Built once with the RfiCategory serializer and shared by both encode and decode.
     */
    private val dbEnumAdapter = DbEnumSerialNameColumnAdapter(RfiCategory.serializer())

    override fun decode(databaseValue: String): List<DbEnum<RfiCategory>> {
        // A malformed array throws during parsing, before any element reaches dbEnumAdapter.
        return PG_JSON.decodeFromString(ListSerializer(serializer<String>()), databaseValue)
            .map(dbEnumAdapter::decode)
    }

    override fun encode(value: List<DbEnum<RfiCategory>>): String {
        // Two elements become a two-string JSON array, in the same order.
        return PG_JSON.encodeToString(ListSerializer(serializer<String>()), value.map(dbEnumAdapter::encode))
    }
}

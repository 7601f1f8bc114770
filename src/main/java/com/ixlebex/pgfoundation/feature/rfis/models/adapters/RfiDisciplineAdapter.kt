/*
 * Keeps a list of DbEnum-wrapped RfiDiscipline values in a text column as a JSON array of strings.
 * Each element passes through dbEnumAdapter individually. The whole list is handled by a String
 * list serializer, so the column never holds DbEnum objects directly.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.domain.utility.DbEnumSerialNameColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

object RfiDisciplineAdapter : ColumnAdapter<List<DbEnum<RfiDiscipline>>, String> {

    /**
     * Created once with the RfiDiscipline serializer and reused for every element in both
     * directions.
     */
    private val dbEnumAdapter = DbEnumSerialNameColumnAdapter(RfiDiscipline.serializer())

    override fun decode(databaseValue: String): List<DbEnum<RfiDiscipline>> {
        // Parsing into strings comes first, and mapping follows, so a malformed array fails before
        // any element is converted.
        return PG_JSON.decodeFromString(ListSerializer(serializer<String>()), databaseValue)
            .map(dbEnumAdapter::decode)
    }

    override fun encode(value: List<DbEnum<RfiDiscipline>>): String {
        // An empty list yields "[]", and decoding that gives back an empty list.
        return PG_JSON.encodeToString(ListSerializer(serializer<String>()), value.map(dbEnumAdapter::encode))
    }
}

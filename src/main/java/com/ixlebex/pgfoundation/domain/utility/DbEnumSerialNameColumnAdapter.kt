/*
 * Stores a DbEnum as the enum's serial name, which is found by encoding the constant through
 * PG_JSON and removing the surrounding quotes.
 */
package com.ixlebex.pgfoundation.domain.utility

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.KSerializer

class DbEnumSerialNameColumnAdapter<T : Enum<T>>(private val serializer: KSerializer<T>) :
  ColumnAdapter<DbEnum<T>, String> {

  override fun encode(value: DbEnum<T>): String = when (value) {
    is DbEnum.Unknown -> value.raw
    is DbEnum.Value ->
      PG_JSON.encodeToString(serializer, value.enum).removeSurrounding("\"")
  }

  override fun decode(databaseValue: String): DbEnum<T> {
    // Adding quotes makes the stored text a JSON string, and any decode failure becomes null, so
    // unmatched values become Unknown instead of throwing.
    val arg = runCatching { PG_JSON.decodeFromString(serializer, "\"$databaseValue\"") }.getOrNull()
    return arg?.let { DbEnum.Value(it) } ?: DbEnum.Unknown(databaseValue)
  }
}

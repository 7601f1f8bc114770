/*
 * Converts a DbEnum to the enum constant's name and back, through a name-to-constant map built
 * once from the given values.
 */
package com.ixlebex.pgfoundation.domain.utility

import app.cash.sqldelight.ColumnAdapter

class DbEnumNameColumnAdapter<T : Enum<T>>(values: Array<T>) :
  ColumnAdapter<DbEnum<T>, String> {
  private val values = values.associateBy { it.name }
  override fun decode(databaseValue: String): DbEnum<T> =
    values[databaseValue]?.let { DbEnum.Value(it) } ?: DbEnum.Unknown(databaseValue)

  /**
   * Unknown writes back its raw string, so an unrecognized stored value is written back unchanged.
   */
  override fun encode(value: DbEnum<T>): String = when (value) {
    is DbEnum.Unknown -> value.raw
    is DbEnum.Value -> value.enum.name
  }

}

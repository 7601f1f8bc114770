package com.ixlebex.pgfoundation.utility

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Converts a [WireEnum] into a [DbEnum].
 */
fun <T : Enum<T>> WireEnum<T>.toDbEnum(): DbEnum<T> {
  // Unknown values keep their raw text instead of being dropped.
  return when (this) {
    is WireEnum.Value -> DbEnum.Value(enum)
    is WireEnum.Unknown -> DbEnum.Unknown(raw)
  }
}

/**
 * Converts a [WireEnum] into a [DbEnum]. Conversion is performed by passing the given [asDatabase]
 * analogue to this.
 */
fun <Wire : Enum<Wire>, Db : Enum<Db>> WireEnum<Wire>.toDbEnum(asDatabase: (Wire) -> Db): DbEnum<Db> {
  // asDatabase runs only for known values. Unknown raw text passes through unchanged.
  return when (this) {
    is WireEnum.Value -> DbEnum.Value(asDatabase(enum))
    is WireEnum.Unknown -> DbEnum.Unknown(raw)
  }
}

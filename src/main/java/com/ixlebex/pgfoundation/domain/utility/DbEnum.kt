package com.ixlebex.pgfoundation.domain.utility

/**
 * This is an object that holds a DB value for an Enum. The generic parameter is for the actual
 * Enum class but the `Unknown` parameter is a backup if the db value is no longer valid for the
 * Enum class (ie, it has been renamed or removed). This allows us to gracefully handle the use
 * and insertion of enums that are no longer supported by a newer version.
 */
sealed class DbEnum<T : Enum<T>> {
  /**
   * Unknown yields null. The unrecognized text is kept only in Unknown.raw.
   */
  fun enumValue(): T? = when (this) {
    is Value -> enum
    is Unknown -> null
  }

  fun enumValue(default: T): T = when (this) {
    is Value -> enum
    is Unknown -> default
  }

  data class Value<T : Enum<T>>(val enum: T) : DbEnum<T>()

  /**
   * raw holds the exact stored text, so encoding writes it back unchanged instead of losing it.
   */
  data class Unknown<T : Enum<T>>(val raw: String) : DbEnum<T>()
}

package com.ixlebex.pgfoundation

import kotlinx.serialization.Serializable

// Wraps an encodable enum value, `T`, and allows a fallback - if you're deserializing from an enum
// whose value is not one of the recognized enumerals of `T`, the raw string is kept as `Unknown`
// and `enumValue` returns the default value passed to it
@Serializable(with = WireEnumSerializer::class)
sealed class WireEnum<T : Enum<T>> {
  /**
   * Value gives the Kotlin constant name, which can differ from its serial name. Unknown gives the
   * wire text.
   */
  fun enumName() = when (this) {
    is Value -> enum.name
    is Unknown -> raw
  }

  fun enumValue(default: T) = when (this) {
    is Value -> enum
    is Unknown -> default
  }

  fun enumValueOrNull() = when (this) {
    is Value -> enum
    is Unknown -> null
  }

  /**
   * Both subclasses use the same serializer, so each encodes as a bare string rather than a tagged
   * object.
   */
  @Serializable(with = WireEnumSerializer::class)
  data class Unknown<T : Enum<T>>(val raw: String) : WireEnum<T>()
  @Serializable(with = WireEnumSerializer::class)
  data class Value<T : Enum<T>>(val enum: T) : WireEnum<T>()

  companion object
}

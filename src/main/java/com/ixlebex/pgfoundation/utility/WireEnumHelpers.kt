package com.ixlebex.pgfoundation.utility

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

/**
 * Performs the equivalent of a simple serialization. Returns the serial name of the given
 * [wireEnum]. In the case where the [wireEnum] is a [WireEnum.Unknown], returns the raw
 * text of the enum.
 */
inline fun <reified T : Enum<T>> serialName(wireEnum: WireEnum<T>): String {
  // A lone enum encodes as a JSON string literal like "OPEN". Removing the surrounding quotes
  // leaves OPEN.
  return PG_JSON.encodeToString(serializer<WireEnum<T>>(), wireEnum).removeSurrounding("\"")
}

/**
 * Performs the equivalent of a simple serialization. Returns the serial name of the given
 * [e] enum value.
 */
inline fun <reified T : Enum<T>> serialName(e: T): String {
  return PG_JSON.encodeToString(serializer<T>(), e).removeSurrounding("\"")
}

/**
 * Performs the equivalent of [Enum.name]. Returns the enum name of the given
 * [wireEnum]. In the case where the [wireEnum] is a [WireEnum.Unknown], returns the raw
 * text of the enum.
 */
fun <T : Enum<T>> enumName(wireEnum: WireEnum<T>): String {
  // This returns the Kotlin constant name, which can differ from the serial name given by
  // @SerialName.
  return when (wireEnum) {
    is WireEnum.Value -> wireEnum.enum.name
    is WireEnum.Unknown -> wireEnum.raw
  }
}

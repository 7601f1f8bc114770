/*
 * Converts a plain enum to and from its serial name through the serializer descriptor, relying on
 * element index matching the constant's ordinal, and rejects unknown strings.
 */
package com.ixlebex.pgfoundation.domain.utility

import app.cash.sqldelight.ColumnAdapter
import kotlinx.serialization.KSerializer

/**
 * Adapts an enum to or from its serialization name using a [KSerializer].
 */
class EnumAdapterFromSerialization<T : Enum<T>>(
  private val serializer: KSerializer<T>,
  private val enumValues: Array<T>
) : ColumnAdapter<T, String> {
  override fun encode(value: T): String {
    return serializer.descriptor.getElementName(value.ordinal)
  }

  override fun decode(databaseValue: String): T {
    val index = serializer.descriptor.getElementIndex(databaseValue)
    // getElementIndex gives a negative index when no name matches, so an unknown value throws
    // IllegalArgumentException.
    require(index >= 0) { "'$databaseValue' is not a valid serialization of ${enumValues.map { it.name }}" }
    return enumValues[index]
  }
}

package com.ixlebex.pgfoundation.domain.utility

import kotlinx.serialization.serializer

/**
 * Adapts an enum to or from its serialization name using a [KSerializer].
 */
inline fun <reified T: Enum<T>>EnumAdapterFromSerialization() = EnumAdapterFromSerialization<T>(
  serializer = serializer(),
  enumValues = enumValues()
)

/*
 * Builds a SerializableValue from the value alone, resolving its serializer from the reified Value
 * type at the call site.
 */
@file:JvmName("SerializableValueKt")

package com.ixlebex.pgfoundation.domain.utility

import kotlinx.serialization.serializer

@Suppress("EXTERNAL_SERIALIZER_USELESS")
inline fun <reified Value: Any> SerializableValue(
    value: Value,
    useNullableSerializer: Boolean = false,
) = SerializableValue(value, serializer<Value>(), useNullableSerializer)

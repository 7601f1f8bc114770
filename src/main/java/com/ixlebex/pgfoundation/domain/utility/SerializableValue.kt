package com.ixlebex.pgfoundation.domain.utility

import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

@Suppress("EXTERNAL_SERIALIZER_USELESS")

/**
 * Pairs a value with the serializer used to turn it into a JSON string.
 * */
class SerializableValue<Value: Any>(
    val value: Value,
    val serializer: @Serializable KSerializer<Value>,
    val useNullableSerializer: Boolean = false,
) {
    /**
     * Value is non-null by type, so the nullable serializer here always encodes a present value.
     * Each call encodes again; nothing is cached.
     */
    fun stringifyValue() = if (useNullableSerializer) {
        PG_JSON.encodeToString(serializer.nullable, value)
    } else {
        PG_JSON.encodeToString(serializer, value)
    }
}

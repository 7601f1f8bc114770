/*
 * Thin wrappers over kotlinx.serialization that encode and decode through the shared PG_JSON
 * instance, with reified type parameters choosing the serializer at the call site. Some overloads
 * take a custom Json instead. deserializeSqlList parses a JSON array, drops each element that
 * recursiveIsObjNull reports as all-null, and decodes the rest. deserializeEnum turns any decoding
 * failure into a caller-supplied default.
 */
package com.ixlebex.pgfoundation.util_internal

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.serializer

inline fun <reified T> deserializeObject(jsonString: String): T {
    return PG_JSON.decodeFromString(serializer<T>(), jsonString)
}

inline fun <reified T> deserializeObject(element: JsonElement, customJson: Json = PG_JSON): T {
    return customJson.decodeFromJsonElement(serializer<T>(), element)
}

/**
 * The input must be a JSON array, or the jsonArray accessor throws IllegalArgumentException.
 * Results keep the array's order.
 */
inline fun <reified T> deserializeSqlList(sqlResult: String, customJson: Json = PG_JSON): List<T> {
    return customJson.parseToJsonElement(sqlResult).jsonArray.mapNotNull { element ->
        (
                if (recursiveIsObjNull(element)) {
                    null
                } else {
                    customJson.decodeFromJsonElement(serializer<T>(), element)
                }
                )
    }
}

inline fun <reified T, reified E> deserializeMap(jsonString: String): Map<T, E> {
    return PG_JSON.decodeFromString(serializer<Map<T, E>>(), jsonString)
}

inline fun <reified T, reified E> deserializeMap(element: JsonElement): Map<T, E> {
    return PG_JSON.decodeFromJsonElement(serializer<Map<T, E>>(), element)
}

inline fun <reified T> deserializeList(jsonString: String): List<T> {
    return PG_JSON.decodeFromString(ListSerializer(serializer<T>()), jsonString)
}

inline fun <reified T> serializeList(items: List<T>): String {
    return PG_JSON.encodeToString(ListSerializer(serializer<T>()), items)
}

inline fun <reified T : Any> serializeObject(obj: T): String {
    return PG_JSON.encodeToString(serializer<T>(), obj)
}

fun <T> deserializeObject(deserializer: DeserializationStrategy<T>, jsonString: String): T {
    return PG_JSON.decodeFromString(deserializer, jsonString)
}

/**
 * Any Throwable raised while decoding returns default. This covers malformed JSON as well as an
 * unrecognised name.
 */
fun <T : Enum<T>> deserializeEnum(deserializer: DeserializationStrategy<T>, jsonString: String, default: T): T {
    return try {
        PG_JSON.decodeFromString(deserializer, jsonString)
    } catch (e: Throwable) {
        // An enum value that we don't know about falls back to the default rather than crashing the app
        default
    }
}

/**
 * Adds quotes without escaping anything, so abc becomes "abc". Only values with no embedded quotes
 * or backslashes yield valid JSON.
 */
val String.jsonLiteral: String get() = "\"$this\""

/**
 * True when the element holds nothing but nulls; empty objects and arrays count as null too.
 */
fun recursiveIsObjNull(element: JsonElement): Boolean {
    // The when is exhaustive because JsonNull is a subtype of JsonPrimitive. Empty containers
    // count as null because all() on an empty collection is true. For example, {"a":[null,{}]}
    // gives true and {"a":0} gives false.
    return when (element) {
        is JsonObject -> element.values.all { recursiveIsObjNull(it) }
        is JsonArray -> element.all { recursiveIsObjNull(it) }
        is JsonPrimitive -> element is JsonNull
    }
}

/** The receiver form of [recursiveIsObjNull], as most callers write it. */
@JvmName("recursiveIsObjNullReceiver")
fun JsonElement.recursiveIsObjNull(): Boolean = recursiveIsObjNull(this)

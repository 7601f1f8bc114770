package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.geometry.Matrix
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

object SerializationHelpers {

    /**
     * Serializes the list of values in the matrix as JsonArray.
     */
    fun serializeTransform(t: Matrix): JsonArray {
        // Produces one JSON primitive per value, in the order Matrix.toList returns them.
        return Matrix.toList(t).map { JsonPrimitive(it) }.let { JsonArray(it) }
    }
}

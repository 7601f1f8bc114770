/*
 * Turns a JSON response string into the model tree root and hides parse failures.
 */
package com.ixlebex.pgfoundation.viewables.models

import kotlinx.serialization.json.Json

class ModelTreeSerialization {

    /**
     * Any decoding exception yields null instead of propagating.
     */
    fun interpretModelTree(responseJson: String): ModelTreeRootNode? {
        return try {
            Json
                .decodeFromString(ModelTreeResponse.serializer(), responseJson)
                .treeNodes
        } catch (e: Exception) {
            /* Intentionally discarded */
            null
        }
    }
}

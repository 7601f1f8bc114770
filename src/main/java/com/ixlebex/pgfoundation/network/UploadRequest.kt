/*
 * Serializable upload request body that puts fileName under the key "filename" when serialized.
 */
package com.ixlebex.pgfoundation.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploadRequest(
    @SerialName("filename")
    val fileName: String,
    val action: String,
    val fields: Map<String, String>
)

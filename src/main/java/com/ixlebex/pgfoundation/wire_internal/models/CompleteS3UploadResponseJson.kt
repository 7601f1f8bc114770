/*
 * Serializable upload-completion result with bucktKey, objectId, objectKey, an Int size,
 * contentType and location, matched to JSON by property name.
 */
package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.Serializable

@Serializable
class CompleteS3UploadResponseJson(
    val bucktKey: String,
    val objectId: String,
    val objectKey: String,
    val size: Int,
    val contentType: String,
    val location: String
)

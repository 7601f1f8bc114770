/*
 * Serializable request body naming an upload by its uploadKey, with an optional size, an optional
 * eTag list and a video flag.
 */
package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isVideo is renamed on the wire, to is_video; the other fields keep their property names.
 */
@Serializable
class PhotoCompleteS3UploadRequestJson(
  val uploadKey: String,
  val size: Int? = null,
  val eTags: List<String>? = listOf(),
  @SerialName("is_video") val isVideo: Boolean = false,
)

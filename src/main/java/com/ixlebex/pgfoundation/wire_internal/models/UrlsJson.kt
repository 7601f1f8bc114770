/*
 * Maps JSON keys "file" and "thumbnail" to URL strings, null when a key is absent.
 */
package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UrlsJson(
  @SerialName("file")
  val fileUrl: String? = null,
  @SerialName("thumbnail")
  val thumbnailUrl: String? = null
)

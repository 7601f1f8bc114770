/*
 * Maps JSON keys fileUrl and thumbnailUrl to URL strings, null when absent.
 */
package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.Serializable

@Serializable
data class UrlsV1Json(
  val fileUrl: String? = null,
  val thumbnailUrl: String? = null
)

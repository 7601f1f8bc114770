package com.ixlebex.pgfoundation.feature.rfis_internal.push

/**
 * An empty string yields null instead of a comment with an empty body.
 */
private fun String.commentsAPIValue(): List<Map<String, String>>? =
  if (length > 0) listOf(
    mapOf("body" to this)
  ) else null

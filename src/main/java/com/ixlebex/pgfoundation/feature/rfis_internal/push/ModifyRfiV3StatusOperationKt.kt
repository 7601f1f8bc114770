/*
 * Builds the comment list for an API request, or null when empty.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.push

internal fun commentsAPIValue(comment: String): List<Map<String, String>>? =
  if (comment.length > 0) listOf(
    mapOf("body" to comment)
  ) else null

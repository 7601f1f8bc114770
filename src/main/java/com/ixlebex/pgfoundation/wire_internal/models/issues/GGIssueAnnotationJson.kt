/*
 * Serializable pairing of an issue with an annotation that may be absent.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import com.ixlebex.pgfoundation.wire_internal.models.annotation.AnnotationJson
import kotlinx.serialization.Serializable

/**
 * The annotation defaults to null, so input that omits it still decodes.
 */
@Serializable
data class GGIssueAnnotationJson(
  val issue: GGIssueJson,
  val annotation: AnnotationJson? = null
)

/*
 * Holds the viewable file types and MIME types, which the JSON carries under the capitalized keys
 * ViewableFileTypes and ViewableMimeTypes.
 */
package com.ixlebex.pgfoundation.wire_internal.models.documents

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class DocumentSVF2ViewableTypeJson(
  @SerialName("ViewableFileTypes")
  val fileTypes: List<String>,
  @SerialName("ViewableMimeTypes")
  val mimeTypes: List<String>,
)

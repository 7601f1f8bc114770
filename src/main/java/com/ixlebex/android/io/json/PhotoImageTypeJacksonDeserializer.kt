/*
 * Lets Jackson read a PhotoImageType from JSON by handing the current token's text to the
 * fromString extension.
 */
package com.ixlebex.android.io.json

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.ixlebex.android.domain.extensions.fromString
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType

class PhotoImageTypeJacksonDeserializer : StdDeserializer<PhotoImageType>(PhotoImageType::class.java) {
  /**
   * The return type is nullable, so a token that fromString cannot map may deserialize to null
   * rather than fail.
   */
  override fun deserialize(p: JsonParser, ctxt: DeserializationContext): PhotoImageType? {
    return PhotoImageType.fromString(p.valueAsString)
  }
}

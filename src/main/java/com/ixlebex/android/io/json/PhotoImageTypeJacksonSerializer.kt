/*
 * Writes a PhotoImageType to JSON as its imageType string, mirroring the deserializer that reads
 * it back.
 */
package com.ixlebex.android.io.json

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType

class PhotoImageTypeJacksonSerializer : StdSerializer<PhotoImageType>(PhotoImageType::class.java) {
  override fun serialize(value: PhotoImageType?, gen: JsonGenerator, provider: SerializerProvider) {
    // A null value is written as an explicit JSON null instead of a string.
    value?.let {
      gen.writeString(value.imageType)
    } ?: gen.writeNull()
  }
}

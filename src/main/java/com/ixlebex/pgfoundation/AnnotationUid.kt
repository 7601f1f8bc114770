/*
 * Keeps annotation identifiers apart from other uid strings by giving them their own type, and
 * encodes them as a plain string. Equality and hashing come from the data class, so two instances
 * with the same string are equal.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A typed wrapper class to represent an annotationUid.
 */
@Serializable(with = AnnotationUid.Companion::class)
data class AnnotationUid(private val annotationUid: String) : UIDStringConvertible {

  /**
   * Each call makes a new id from UUIDUtil, so use the primary constructor to rebuild a known one.
   */
  constructor() : this(UUIDUtil.newUUID())

  override fun toString() = annotationUid

  override val uidString: String get() = annotationUid

  companion object : KSerializer<AnnotationUid> {
    override val descriptor: SerialDescriptor = uidStringDescriptor

    override fun deserialize(decoder: Decoder) = AnnotationUid(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: AnnotationUid) {
      encoder.encodeString(value.uidString)
    }
  }
}

/*
 * Wraps a company identifier string in a distinct type that keeps it apart from other identifiers.
 * The companion serves as its kotlinx serializer and represents the value as a single string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = CompanyUid.Companion::class)
data class CompanyUid(private val companyUid: String) : UIDStringConvertible {
  /**
   * The no-argument constructor generates a new identifier through UUIDUtil.newUUID().
   */
  constructor() : this(UUIDUtil.newUUID())
  override fun toString() = companyUid
  override val uidString: String get() = companyUid

  companion object: KSerializer<CompanyUid> {
    private val uidDescriptor = uidStringDescriptor
    override val descriptor: SerialDescriptor get() = uidDescriptor

    /**
     * Only the string is written; because data class equality compares that string, a value read
     * back by deserialize equals the one written.
     */
    override fun serialize(encoder: Encoder, value: CompanyUid) {
      encoder.encodeString(value.uidString)
    }

    override fun deserialize(decoder: Decoder): CompanyUid {
      return CompanyUid(decoder.decodeString())
    }
  }
}

/*
 * Defines serializable models for property-database records, in which each Entry holds a list of
 * Property values and each Property is tagged with a PropertyType. PropertyType is read through
 * its companion serializer, which turns a JSON integer code into an enum constant.
 */
package com.ixlebex.elephant.uistate

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

sealed interface PDB {

  /**
   * displayValue stays a raw JsonPrimitive, so its meaning depends on type, and fields with
   * defaults may be missing from the input.
   */
  @Serializable
  data class Property(
    val attributeId: Int,
    val attributeName: String,
    val displayName: String,
    val displayValue: JsonPrimitive,
    val displayCategory: String = "",
    val units: String? = null,
    val type: PropertyType,
    val hidden: Boolean = false,
    val precision: Int = 0,
  )

  /**
   * The codes have gaps, so matching uses the type field and not the ordinal.
   */
  @Serializable(PropertyType.Companion::class)
  enum class PropertyType(val type: Int) {
    UNKNOWN(0),
    BOOLEAN(1),
    INTEGER(2),
    DOUBLE(3),
    FLOAT(4),
    BLOB(10),
    DB_KEY(11),
    STRING(20),
    LOCALIZABLE_STRING(21),
    DATE_TIME(22),
    GEO_LOCATION(23),
    GEO_POSITION(24),
    ;

    companion object : KSerializer<PropertyType> {
      override val descriptor = PrimitiveSerialDescriptor("propertyType", PrimitiveKind.INT)

      override fun serialize(encoder: Encoder, value: PropertyType) {
        TODO("Not yet implemented")
      }

      // Unrecognised type codes fall back to UNKNOWN.
      private fun fromInt(typeInt: Int): PropertyType =
        entries.firstOrNull { it.type == typeInt } ?: UNKNOWN

      override fun deserialize(decoder: Decoder): PropertyType = with(decoder) {
        // Non-JSON formats fail here with IllegalArgumentException, because decodeJsonElement is
        // available only on JsonDecoder.
        require(this is JsonDecoder) {
          "Property's decoder is ${this::class} not a JsonDecoder."
        }
        // For example, 20 yields STRING and 7 yields UNKNOWN, while a non-integer primitive
        // throws.
        return fromInt(decodeJsonElement().jsonPrimitive.int)
      }
    }
  }

  /**
   * The properties and valid fields have no defaults, so the input must contain them.
   */
  @Serializable
  data class Entry(
    val dbId: UInt,
    val remappedDbId: UInt? = null,
    val properties: List<Property>,
    val externalId: String = "",
    val name: String = "",
    val valid: Boolean,
  )
}

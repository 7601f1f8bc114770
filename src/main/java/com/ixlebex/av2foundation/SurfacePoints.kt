package com.ixlebex.av2foundation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Inches or Centimeters.
 *
 * A measurement that's affected by resolution, and doesn't represent anything useful top level.
 * Cannot be shown to the user, but used as part of a conversion to other measurements.
 */
@Serializable(with = SurfacePoints.Companion::class)
data class SurfacePoints(
  private val value: Float,
) {
  operator fun times(other: Number): SurfacePoints = SurfacePoints(value * other.toFloat())
  operator fun div(other: Number): SurfacePoints = SurfacePoints(value / other.toFloat())
  /**
   * Dividing two SurfacePoints cancels the unit and returns a plain ratio.
   */
  operator fun div(other: SurfacePoints): Float = value / other.value
  operator fun plus(other: SurfacePoints): SurfacePoints = SurfacePoints(value + other.value)
  operator fun minus(other: SurfacePoints): SurfacePoints = SurfacePoints(value - other.value)
  operator fun compareTo(other: SurfacePoints): Int = value.compareTo(other.value)

  fun toFloat(): Float = value
  fun toDouble(): Double = value.toDouble()
  fun toInt(): Int = value.toInt()
  @Suppress("unused") // Public interface
  fun toNumber(): Float = value

  companion object : KSerializer<SurfacePoints> {
    /**
     * Written as a Double though stored as a Float: 0.1f goes out as 0.10000000149011612, and
     * decoding narrows back to Float.
     */
    override val descriptor: SerialDescriptor = Double.serializer().descriptor

    override fun serialize(
      encoder: Encoder,
      value: SurfacePoints,
    ) = encoder.encodeDouble(value.toDouble())

    /**
     * Doubles beyond the Float range decode as Infinity.
     */
    override fun deserialize(decoder: Decoder): SurfacePoints = SurfacePoints(decoder.decodeDouble().toFloat())
  }
}

package com.ixlebex.av2foundation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A measurement that, when placed consecutively, will take up an absolute distance on screen.
 * Not affected by zoom, but end-to-end changes to resolution are.
 *
 * Eg: a text size that scales up on zoom-in (world points) but is always the same on screen (screen points),
 *      even if moved to a higher resolution page, like a web view.
 * Eg: a line thickness that is consistent both on screen and in pdf output.
 */
@Serializable(with = ScreenPoints.Companion::class)
data class ScreenPoints(
  private val value: Float,
) {
  /**
   * The multiplier goes through toFloat, so a Double or Long argument loses precision.
   */
  operator fun times(other: Number): ScreenPoints = ScreenPoints(value * other.toFloat())
  operator fun div(other: Number): ScreenPoints = ScreenPoints(value / other.toFloat())
  /**
   * Dividing two ScreenPoints cancels the unit: 6 by 3 gives plain 2f.
   */
  operator fun div(other: ScreenPoints): Float = value / other.value
  operator fun plus(other: ScreenPoints): ScreenPoints = ScreenPoints(value + other.value)
  operator fun minus(other: ScreenPoints): ScreenPoints = ScreenPoints(value - other.value)
  operator fun compareTo(other: ScreenPoints): Int = value.compareTo(other.value)

  fun toFloat(): Float = value
  fun toDouble(): Double = value.toDouble()
  /**
   * Truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2.
   */
  fun toInt(): Int = value.toInt()
  @Suppress("unused") // Public interface
  fun toNumber(): Float = value

  /**
   * The companion is the serializer: the value is written as a bare float, so JSON holds 1.5
   * rather than an object.
   */
  companion object : KSerializer<ScreenPoints> {
    override val descriptor: SerialDescriptor = Float.serializer().descriptor

    override fun serialize(
      encoder: Encoder,
      value: ScreenPoints,
    ) = encoder.encodeFloat(value.value)

    override fun deserialize(decoder: Decoder): ScreenPoints = ScreenPoints(decoder.decodeFloat())
  }
}

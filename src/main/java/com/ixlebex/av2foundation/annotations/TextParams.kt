/*
 * Holds the styling of an annotation's text, with defaults for each field, and builds the starting
 * style for a given annotation type. Measurement types get centred, unwrapped text whose size and
 * padding depend on a feature flag read at call time. transform rescales the font size and padding
 * by a surface's width. A hand-written serializer writes all nine fields in descriptor index order
 * and reads them back in any order, requiring every field but content and padding.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.red500
import com.ixlebex.av2foundation.helpers.white
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.serialization.PgbsAnnotationSerializer
import com.ixlebex.av2foundation.settings.FeatureFlag
import com.ixlebex.av2foundation.stencils.Stencil

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The custom serializer below replaces the generated one, so the defaults in the constructor are
 * not applied when decoding.
 */
@Serializable(with = TextParams.TextParamsSerializer::class)
data class TextParams(val content: String? = defaultContent,
                      val fontSize: SurfacePoints = defaultFontSize,
                      val fill: Color = defaultFillColor,
                      val verticalAlign: VerticalAlignment = defaultVerticalAlignment,
                      val horizontalAlign: HorizontalAlignment = defaultHorizontalAlignment,
                      val style: FontStyle = defaultFontStyle,
                      val wrap: Boolean = defaultWrap,
                      val lineSpacing: Float = defaultLineSpacing,
                      val textPadding: List<SurfacePoints>? = defaultTextPadding)
{
    companion object {
        const val defaultLineSpacing = 1f

        const val defaultWrap = true

        val defaultContent = ""
        val defaultHorizontalAlignment = HorizontalAlignment.LEFT
        val defaultVerticalAlignment = VerticalAlignment.TOP
        val defaultFillColor: Color = red500()
        /**
         * Four equal paddings of 8 points; measurement text uses the same four-slot layout of
         * vertical, horizontal, vertical, horizontal.
         */
        val defaultTextPadding = listOf(8.sfpt, 8.sfpt, 8.sfpt, 8.sfpt)
        val defaultFontSize = 16.sfpt
        val defaultFontStyle = FontStyle.REGULAR

        /**
         * Fixed font sizes in ascending order from 8 to 112 points; the list includes
         * defaultFontSize, 16.
         */
        val sizeOptions = listOf(8.sfpt,
                                 9.sfpt,
                                 10.sfpt,
                                 11.sfpt,
                                 12.sfpt,
                                 14.sfpt,
                                 16.sfpt,
                                 18.sfpt,
                                 24.sfpt,
                                 28.sfpt,
                                 36.sfpt,
                                 44.sfpt,
                                 68.sfpt,
                                 72.sfpt,
                                 96.sfpt,
                                 112.sfpt)

        /**
         * White with its alpha lowered to 0.6, so what lies behind the text shows through.
         */
        val measurementsTextBackgroundColor = white().copy(a = .6f)
        val measurementsTextBorderRadius = 10.sfpt
        val newMeasurementTextBorderRadius = 8.sfpt

        val measurementTextVerticalPadding = 4.sfpt
        val measurementTextHorizontalPadding = 10.sfpt

        /**
         * Measurement types get the measurement defaults with placeholder content; every other
         * type gets a default TextParams with only the fill changed. The default colour comes from
         * StrokeParams, not defaultFillColor.
         */
        fun initialTextParamsFor(type: PgbsType, color: Color = StrokeParams.defaultStroke): TextParams {
            return if (type.isMeasurementAnnotationType)
                defaultMeasurementTextParams(color = color) else
                TextParams(fill = color)
        }

        fun defaultMeasurementTextParams(content: String? = "???",
                                         color: Color,
                                         fontSize: SurfacePoints = TextParams.defaultFontSize): TextParams {
            // The flag is read on every call, so two calls can return different params if the flag
            // changes in between.
            val isNewMeasurementToolUiEnabled = global.featureFlagSettings.checkFlag(FeatureFlag.NEW_MEASUREMENT_TOOL_UI)

            // With the flag on, padding grows with the font size relative to the 16 point default.
            // For example, a 24 point font gives a ratio of 1.5, so 6 points vertical and 15
            // points horizontal.
            val textPadding = if (isNewMeasurementToolUiEnabled) {
                listOf(
                    TextParams.measurementTextVerticalPadding * (fontSize / TextParams.defaultFontSize),
                    TextParams.measurementTextHorizontalPadding * (fontSize / TextParams.defaultFontSize),
                    TextParams.measurementTextVerticalPadding * (fontSize / TextParams.defaultFontSize),
                    TextParams.measurementTextHorizontalPadding * (fontSize / TextParams.defaultFontSize))
            } else {
                // With the flag off, the padding is fixed and does not follow the font size.
                listOf(1.sfpt, 2.sfpt, 1.sfpt, 2.sfpt)
            }

            // Only an empty string is replaced by the placeholder; a null content stays null. With
            // the flag off, the fontSize argument is ignored and Stencil.defaultMeasureTextSize is
            // used.
            return TextParams(content = if (content == "") "???" else content,
                              fill = color,
                              fontSize = if (isNewMeasurementToolUiEnabled) { fontSize } else Stencil.defaultMeasureTextSize,
                              horizontalAlign = HorizontalAlignment.CENTER,
                              verticalAlign = VerticalAlignment.MIDDLE,
                              wrap = false,
                              textPadding = textPadding)
        }
    }

    /**
     * Returns a copy sized for the given surface; with no context it returns this same instance
     * unchanged.
     */
    fun transform(surfaceContext: SurfaceContext?): TextParams
    {
        if (surfaceContext == null) {
            return this
        }

        // The scale is the default sheet width over this surface's width, so text keeps its size
        // relative to the sheet. A surface twice the default width gives 0.5, and 16 points
        // becomes 8.
        val scale: Float = SurfaceContext.DEFAULT_SHEET_DIMENSIONS.width.inches.toFloat() /
                surfaceContext.dimensions.width.inches.toFloat()

        // Only the font size and padding are scaled; line spacing and all other fields are kept as
        // they are.
        val fontSize = ((this@TextParams.fontSize) * scale)

        // A null padding stays null rather than becoming an empty list.
        val textPadding = this@TextParams.textPadding?.map { it * scale }

        return copy(fontSize = fontSize, textPadding = textPadding)
    }

    object TextParamsSerializer : KSerializer<TextParams>
    {
        val CONTENT = "content"
        val FONT_SIZE = "font_size"
        val FILL = "fill"
        val VERTICAL_ALIGN = "vertical_align"
        val HORIZONTAL_ALIGN = "horizontal_align"
        val STYLE = "style"
        val WRAP = "wrap"
        val LINE_SPACING = "line_spacing"
        val TEXT_PADDING = "text_padding"

        /**
         * The order of elements here fixes the indices 0 to 8 that deserialize and serialize use.
         * A new field must be added at the same index in all three places.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("TextParams") {
            element<String>(CONTENT)
            element<Float>(FONT_SIZE)
            element<Color>(FILL)
            element<VerticalAlignment>(VERTICAL_ALIGN)
            element<HorizontalAlignment>(HORIZONTAL_ALIGN)
            element<FontStyle>(STYLE)
            element<Boolean>(WRAP)
            element<Float>(LINE_SPACING)
            element<List<Float>>(TEXT_PADDING)
        }

        override fun deserialize(decoder: Decoder): TextParams
        {
            decoder.beginStructure(PgbsAnnotationSerializer.descriptor).run {
                // Each field starts as null so that a key missing from the input can be detected
                // after the loop.
                var content: String? = null
                var fontSize: SurfacePoints? = null
                var fill: Color? = null
                var verticalAlign: VerticalAlignment? = null
                var horizontalAlign: HorizontalAlignment? = null
                var style: FontStyle? = null
                var wrap: Boolean? = null
                var lineSpacing: Float? = null
                var textPadding: List<SurfacePoints>? = null

                // Reads elements in whatever order the input gives them until DECODE_DONE. A
                // repeated key overwrites the earlier value.
                loop@ while (true) {
                    val index = decodeElementIndex(descriptor)

                    when (index)
                    {
                        CompositeDecoder.DECODE_DONE -> { break@loop }

                        0 -> content = decodeStringElement(descriptor, index)
                        1 -> fontSize = decodeSerializableElement(descriptor, index, SurfacePoints.serializer())
                        2 -> fill = decodeSerializableElement(descriptor, index, Color.serializer())
                        3 -> verticalAlign = decodeSerializableElement(descriptor, index, VerticalAlignment.serializer())
                        4 -> horizontalAlign = decodeSerializableElement(descriptor, index, HorizontalAlignment.serializer())
                        5 -> style = decodeSerializableElement(descriptor, index, FontStyle.serializer())
                        6 -> wrap = decodeBooleanElement(descriptor, index)
                        7 -> lineSpacing = decodeFloatElement(descriptor, index)
                        // an empty padding list is read back as no padding
                        8 -> textPadding = decodeSerializableElement(descriptor, index, ListSerializer(SurfacePoints)).takeUnless { it.isEmpty() }
                    }
                }

                // A missing content becomes null, and a missing padding stays null. Any other
                // missing field makes requireNotNull throw IllegalArgumentException; the
                // constructor defaults are not used here.
                return TextParams(content,
                                  requireNotNull(fontSize),
                                  requireNotNull(fill),
                                  requireNotNull(verticalAlign),
                                  requireNotNull(horizontalAlign),
                                  requireNotNull(style),
                                  requireNotNull(wrap),
                                  requireNotNull(lineSpacing),
                                  textPadding).apply {
                    // apply closes the structure after the object is built and before it is
                    // returned, so the return inside run still yields the TextParams.
                    endStructure(PgbsAnnotationSerializer.descriptor)
                }
            }
        }

        override fun serialize(encoder: Encoder, value: TextParams)
        {
            encoder.beginStructure(PgbsAnnotationSerializer.descriptor).run {
                // A null content is written as an empty string, so it reads back as "" rather than
                // null.
                encodeStringElement(descriptor, 0, value.content ?: "")
                encodeSerializableElement(descriptor, 1, SurfacePoints.serializer(), value.fontSize)
                encodeSerializableElement(descriptor, 2, Color.serializer(), value.fill)
                encodeSerializableElement(descriptor, 3, VerticalAlignment.serializer(), value.verticalAlign)
                encodeSerializableElement(descriptor, 4, HorizontalAlignment.serializer(), value.horizontalAlign)
                encodeSerializableElement(descriptor, 5, FontStyle.serializer(), value.style)
                encodeBooleanElement(descriptor, 6, value.wrap)
                encodeFloatElement(descriptor, 7, value.lineSpacing)
                // A null padding is written as an empty list, which the reader turns back into
                // null.
                encodeSerializableElement(descriptor, 8, ListSerializer(SurfacePoints), value.textPadding ?: emptyList())
                endStructure(PgbsAnnotationSerializer.descriptor)
            }
        }
    }
}

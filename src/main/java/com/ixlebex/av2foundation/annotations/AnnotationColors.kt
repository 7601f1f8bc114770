/*
 * Defines a fixed palette of annotation colors and the stroke, fill, text and alpha defaults built
 * from it. Each entry holds two Color values, a ColorType, a display name and a key string.
 * createFromClosestMatch and its wrappers turn an arbitrary Color back into a palette entry. They
 * take the first entry in colorsInOrder whose unpublished or published color matches under
 * equalsWithoutAlpha. When nothing matches, they fall back to a default.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.transparent

/**
 * The private constructor on an abstract class means no instance can exist, so every member is
 * reached through the companion.
 */
@Suppress("UnnecessaryAbstractClass", "UnnecessaryAbstractClass")
abstract class AnnotationColors private constructor() {

    companion object {

        val red      = AnnotationColor(
                Color(236, 74, 65, 1.0f), Color(166, 26, 26, 1.0f), ColorType.RED,
                "Red", "annotation_color.red")

        val coral    = AnnotationColor(
                Color(242, 106, 82, 1.0f), Color(168, 74, 57, 1.0f), ColorType.CORAL,
                "Coral", "annotation_color.coral")

        val orange   = AnnotationColor(
                Color(250, 162, 27, 1.0f), Color(145, 96, 16, 1.0f), ColorType.ORANGE,
                "Orange", "annotation_color.orange")

        val yellow   = AnnotationColor(
                Color(241, 241, 90, 1.0f), Color(225, 225, 84, 1.0f), ColorType.YELLOW,
                "Yellow", "annotation_color.yellow")

        val green    = AnnotationColor(
                Color(135, 179, 64, 1.0f), Color(93, 130, 44, 1.0f), ColorType.GREEN,
                "Green", "annotation_color.green")

        val teal     = AnnotationColor(
                Color(50, 188, 173, 1.0f), Color(38, 141, 130, 1.0f), ColorType.TEAL,
                "Teal", "annotation_color.teal")

        val blue     = AnnotationColor(
                Color(6, 150, 215, 1.0f), Color(0, 110, 175, 1.0f), ColorType.BLUE,
                "Blue", "annotation_color.blue")

        val darkBlue = AnnotationColor(
                Color(70, 121, 185, 1.0f), Color(18, 67, 127, 1.0f), ColorType.DARK_BLUE,
                "Dark Blue", "annotation_color.darkblue")

        val purple   = AnnotationColor(
                Color(167, 110, 245, 1.0f), Color(133, 88, 197, 1.0f), ColorType.PURPLE,
                "Purple", "annotation_color.purple")

        val pink     = AnnotationColor(
                Color(232, 67, 150, 1.0f), Color(199, 40, 119, 1.0f), ColorType.PINK,
                "Pink", "annotation_color.pink")

        val brown    = AnnotationColor(
                Color(125, 81, 14, 1.0f), Color(82, 54, 9, 1.0f), ColorType.BROWN,
                "Brown", "annotation_color.brown")

        val white    = AnnotationColor(
                Color(255, 255, 255, 1.0f), Color(255, 255, 255, 1.0f), ColorType.WHITE,
                "White", "annotation_color.white")

        val gray     = AnnotationColor(
                Color(220, 220, 220, 1.0f), Color(153, 153, 153, 1.0f), ColorType.GRAY,
                "Gray", "annotation_color.gray")

        val black    = AnnotationColor(
                Color(0, 0, 0, 1.0f), Color(0, 0, 0, 1.0f), ColorType.BLACK,
                "Black", "annotation_color.black")

        /**
         * The transparent, multicolor and irrelevant entries all hold transparent() for both
         * colors, so only their ColorType and names tell them apart.
         */
        val transparent    = AnnotationColor(
                transparent(), transparent(), ColorType.TRANSPARENT,
                "Transparent", "annotation_color.transparent")

        val multicolor     = AnnotationColor(
                transparent(), transparent(), ColorType.MULTI,
                "Multicolor", "annotation_color.multicolor")

        // represents that the color property doesn't matter / is irrelevant
        val irrelevantcolor = AnnotationColor(
                transparent(), transparent(), ColorType.IRRELEVANT,
                "Irrelevant", "annotation_color.irrelevant")

        /**
         * Built from the blue entry passed through updateAlpha with 0.3f.
         */
        val polyFutureSegmentColor = AnnotationColors.blue.updateAlpha(0.3f)

        val defaultStrokeColor = AnnotationColors.red
        val defaultFillColor = AnnotationColors.transparent
        /**
         * Aliases the stroke default, so text also defaults to red.
         */
        val defaultTextColor = AnnotationColors.defaultStrokeColor

        val defaultFillAlpha = 0.4f
        val defaultMeasurementFillAlpha = 0.2f
        val defaultPolygonFill = blue

        /**
         * Five alpha steps, from 0.2 up to fully opaque.
         */
        val alphaOptions = listOf(0.2f, 0.4f, 0.6f, 0.8f, 1.0f)
        val alphaOptionsArray = alphaOptions.toTypedArray()

        val invalidMeasurementShapeFill = AnnotationColors.gray.updateAlpha(alpha = 0.2f)

        fun colorsInOrderArray(): Array<AnnotationColor> {
            return colorsInOrder().toTypedArray()
        }

        fun colorsInOrder(): List<AnnotationColor> {
            // Fifteen entries, with black, gray and white placed after brown. Multicolor and
            // irrelevant are left out, so matching can never return them.
            return listOf(red, coral, orange, yellow, green, teal, blue, darkBlue, purple, pink, brown,
                    black, gray, white, transparent)
        }

        /**
         * Returns null when no RGB match exists. For example, Color(236, 74, 65, 0.5f) matches
         * red. With maintainAlpha it comes back as red given alpha 0.5; without maintainAlpha it
         * is red unchanged.
         */
        fun createFromClosestMatch(color: Color, maintainAlpha: Boolean = false): AnnotationColor? {
            // A transparent input short-circuits to the transparent entry before any RGB
            // comparison.
            if (color == transparent()) return transparent

            val match = colorsInOrder().firstOrNull {
                it.unpublishedColor.equalsWithoutAlpha(color) || it.publishedColor.equalsWithoutAlpha(color)
            }
            return if (maintainAlpha) match?.updateAlpha(color.a) else match
        }

        fun createStrokeFromClosestMatchOrDefault(color: Color?, maintainAlpha: Boolean = false): AnnotationColor {
            // If there is no input or no palette match, the result is red. With maintainAlpha set,
            // an unmatched color still passes its own alpha to that red.
            if (color == null) return defaultStrokeColor

            return createFromClosestMatch(color, maintainAlpha)
                    ?: (if (maintainAlpha) defaultStrokeColor.updateAlpha(color.a) else defaultStrokeColor)
        }

        fun createFillFromClosestMatchOrDefault(color: Color?): AnnotationColor {
            // Alpha is never kept here, and an unmatched color falls back to the transparent
            // entry.
            if (color == null) return defaultFillColor

            return createFromClosestMatch(color)
                    ?: defaultFillColor
        }

        fun createTextFillFromClosestMatchOrDefault(color: Color?): AnnotationColor {
            if (color == null) return defaultTextColor

            return createFromClosestMatch(color)
                ?: defaultTextColor
        }

        fun getClosestMatchType(color: Color): ColorType? {
            // Gives null when createFromClosestMatch finds no entry.
            return createFromClosestMatch(color)?.type
        }
    }
}

/*
 * Holds a filled-in stamp template, meaning a style plus an ordered list of field values, and
 * turns it into a read-only stamp annotation. setFieldValue never mutates: it checks the value's
 * type against the field kind and returns a copy with one field replaced. toStamp walks the fields
 * top to bottom, stacking one text element per shown field on a vertical cursor measured in
 * surface points, then sizes the stamp from that cursor and wraps it in a PgbsAnnotation. The
 * companion supplies the layout constants and a sample template.
 */
package com.ixlebex.av2foundation.annotations.stamps

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.Timestamp
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.HorizontalAlignment
import com.ixlebex.av2foundation.annotations.JuniorMeta
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.PlacementLock
import com.ixlebex.av2foundation.annotations.Position
import com.ixlebex.av2foundation.annotations.StampMeta
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.TextJuniorMeta
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.helpers.white
import com.ixlebex.av2foundation.measurements.SurfaceContext
import java.util.UUID

data class PopulatedTemplate(
    val templateUid: String,
    val createdBy: String,
    val createdAt: Timestamp,
    val style: TemplateStyle,
    val fields: List<PopulatedField>
) {

    /**
     * Lets callers that hold an Array build the template; the array is converted with toList
     * before reaching the primary constructor.
     */
    constructor(
        templateUid: String,
        createdBy: String,
        createdAt: Timestamp,
        style: TemplateStyle,
        populatedFields: Array<PopulatedField>
    ) : this(
        templateUid,
        createdBy,
        createdAt,
        style,
        populatedFields.toList()
    )

    /**
     * Built on first access and then cached, so it mirrors fields as they were at that moment.
     */
    val fieldsArray: Array<PopulatedField> by lazy {
        fields.toTypedArray()
    }

    /**
     * fields[index] throws IndexOutOfBoundsException for an index outside the list. A title field
     * falls through with no change, so the returned copy equals this template.
     */
    fun setFieldValue(index: Int, value: Any): PopulatedTemplate {
        val field = fields[index]
        val newFields = fields.toMutableList()
        when (field) {
            is PopulatedTitle -> {}
            is PopulatedSingleLine -> {
                // Requires both a String and an editable field; otherwise it throws, and the
                // message reports the editable flag.
                if (value is String && field.editable) {
                    newFields[index] = field.copy(value = value)
                } else {
                    throw IllegalArgumentException("Trying to set ${field::class.simpleName} value to ${value::class.simpleName}. Is it editable?: ${field.editable}")
                }
            }
            is PopulatedMultiLine -> {
                // A single String becomes a one-line list, and a List is taken as the lines; only
                // the List type is checked here, not its elements.
                if (value is String) {
                    newFields[index] = field.copy(value = listOf(value))
                } else if (value is List<*>) {
                    newFields[index] = field.copy(value = value as List<String>)
                } else {
                    throw IllegalArgumentException("Trying to set ${field::class.simpleName} value to ${value::class.simpleName}")
                }
            }
            is PopulatedMultiChoice -> {
                // The Int is stored as an index into possibleValues.
                if (value is Int) {
                    newFields[index] = field.copy(value = value)
                } else {
                    throw IllegalArgumentException("Trying to set ${field::class.simpleName} value to ${value::class.simpleName}")
                }
            }
        }

        // The data-class copy keeps the uid, creator, timestamp and style and swaps in the new
        // field list.
        return copy(fields = newFields.toList())
    }

    fun toStamp(surfaceContext: SurfaceContext, userUid: String, transform: Matrix): PgbsAnnotation {
        val color = style.color.publishedColor
        var strokeParams = StrokeParams(style.color.publishedColor, style.borderThickness)
        val jMetaObjects = mutableListOf<JuniorMeta>()

        // yPlacement is the running top of the next element in surface points; it is converted to
        // units only when a position or the final height is built.
        var xPlacement = DEFAULT_PADDING
        var yPlacement = DEFAULT_PADDING

        val xMargin = surfaceContext.pointsToUnit(xPlacement)
        val totalWidth = surfaceContext.pointsToUnit(DEFAULT_WIDTH)
        // Content width is the full stamp width less one padding margin on each side, so 250
        // points less two 5-point margins, with each value converted by pointsToUnit.
        val width = totalWidth - (2 * xMargin)

        // Adds one unwrapped line whose box is a single line tall, then moves the cursor down by
        // that line height, such as 16 points for a title.
        val addSingleText = { content: String, fontSize: SurfacePoints ->
            val textParams = TextParams(fontSize = fontSize, fill = color.copy(a = style.textOpacity), wrap = false)
            val position = Position(Vector(xMargin, surfaceContext.pointsToUnit(yPlacement)), width, surfaceContext.pointsToUnit(fontSize * DEFAULT_HEIGHT_RATIO))
            jMetaObjects.add(TextJuniorMeta(listOf(content), textParams, position))
            yPlacement += (fontSize * DEFAULT_HEIGHT_RATIO)
        }

        // The box height covers one line, but the cursor moves down by one line per entry, so 8
        // lines at 12 points advance it 96 points.
        val addText = { content: List<String>, fontSize: SurfacePoints ->
            val textParams = TextParams(fontSize = fontSize, fill = color.copy(a = style.textOpacity))
            val position = Position(Vector(xMargin, surfaceContext.pointsToUnit(yPlacement)), width, surfaceContext.pointsToUnit(fontSize * DEFAULT_HEIGHT_RATIO))
            jMetaObjects.add(TextJuniorMeta(content, textParams, position))
            yPlacement += ((fontSize * DEFAULT_HEIGHT_RATIO) * content.size)
        }

        // Fields are laid out in list order, each below the previous one.
        fields.forEach {
            when (it) {
                // title
                is PopulatedTitle -> {
                    addSingleText(it.value, TITLE_FONT_SIZE)
                }
                is PopulatedSingleLine -> {
                    addSingleText(it.value, DEFAULT_FONT_SIZE)
                }
                is PopulatedMultiLine -> {
                    addText(it.value, DEFAULT_FONT_SIZE)
                }
                is PopulatedMultiChoice -> {
                    // a negative choice index means nothing is selected
                    val value: Int? = if (it.value.toInt() < 0) {
                        null
                    } else {
                        it.value.toInt()
                    }
                    if (value != null) {
                        // An index at or beyond the end of possibleValues makes this lookup throw.
                        addSingleText(it.possibleValues[value], DEFAULT_FONT_SIZE)
                    }
                }
            }
            // The gap is added after every field, including a multi-choice field that produced no
            // text.
            yPlacement += SECTION_PADDING
        }

        // For the sample template the cursor starts at 5, the title reaches 28.5, the two single
        // lines reach 67.5, and the eight comment lines reach 171, so the height is 171 plus 10,
        // which is 181 points before conversion.
        val totalHeight = surfaceContext.pointsToUnit(yPlacement + (DEFAULT_PADDING * 2))

        // The border and text use the style's published color, while the background is white at
        // the style's background opacity.
        val stampMeta = StampMeta(
            height = totalHeight,
            width = totalWidth,
            strokeParams = strokeParams,
            rx = style.rx.sfpt,
            ry = style.ry.sfpt,
            templateUid = templateUid,
            textOpacity = style.textOpacity,
            color = style.color.publishedColor.toAnnotationColorJson(),
            fill = white().copy(a = style.backgroundOpacity).toAnnotationColorJson(),
            elements = jMetaObjects
        )

        // Each call gets a fresh random id, records userUid with the current time for both pairs
        // of user and timestamp arguments, and locks placement as read-only.
        return PgbsAnnotation(
            transform,
            1.0,
            UUID.randomUUID().toString(),
            stampMeta,
            PgbsType.STAMP,
            true,
            userUid,
            Timestamp.now(),
            userUid,
            Timestamp.now(),
            surfaceContext,
            placementLock = PlacementLock.READONLY
        )
    }

    companion object {

        /**
         * Sizes are in surface points; the height ratio of 1 makes each line as tall as its font
         * size.
         */
        val TITLE_FONT_SIZE = 16.sfpt
        val DEFAULT_FONT_SIZE = 12.sfpt
        val DEFAULT_PADDING = 5.sfpt
        val DEFAULT_WIDTH = 250.sfpt
        val DEFAULT_RADIUS = 12.sfpt
        val DEFAULT_HEIGHT_RATIO = 1f
        val SECTION_PADDING = 7.5.sfpt

        /**
         * Built once on first access, so createdAt is the time of that first access.
         */
        val dummyTemplate: PopulatedTemplate by lazy {
                val timestamp = Timestamp.now()
                val meta = TemplateStyle(
                    color = AnnotationColors.black,
                    backgroundOpacity = 1f,
                    textOpacity = 1f,
                    borderThickness = 2.sfpt,
                    rx = 4f,
                    ry = 4f,
                    textAlignment = HorizontalAlignment.CENTER
                )

                val fields = listOf(
                    PopulatedTitle(value = "Jordan's Populated Company"),
                    PopulatedSingleLine(title = "Stamp Title", value = "Submittal Review"),
                    PopulatedSingleLine(title = "Approval Status", value = "Approved w/ Comments"),
                    PopulatedMultiLine(title = "Comments", value = listOf("I wrote a bunch of", "comments here for you", "to read", "to read", "to read", "to read", "to read", "to read"))
                )

                PopulatedTemplate(
                    templateUid = "DummyTemplateUid",
                    createdBy = "DummyUser",
                    createdAt = timestamp,
                    style = meta,
                    fields = fields
                )
        }
    }
}

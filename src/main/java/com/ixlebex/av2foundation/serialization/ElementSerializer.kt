/*
 * Turns a PgbsElement into a JSON object. serializeElement first writes the keys shared by all
 * elements, then adds a group of keys for each capability interface the element implements, so one
 * element may gain several groups. Stroke and text settings become nested objects built by
 * serializeStrokeParams and serializeTextParams, the type label comes from stringifyType, and
 * points and holes become [x, y] pairs through vectorToJson. The class keeps no state, so its
 * methods can be called in any order.
 */
package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.annotations.FillElement
import com.ixlebex.av2foundation.annotations.HolesElement
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsEllipse
import com.ixlebex.av2foundation.annotations.PgbsLine
import com.ixlebex.av2foundation.annotations.PgbsPolygon
import com.ixlebex.av2foundation.annotations.PgbsPolyline
import com.ixlebex.av2foundation.annotations.PgbsRect
import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.annotations.PointsElement
import com.ixlebex.av2foundation.annotations.WidthHeightElement
import com.ixlebex.av2foundation.geometry.Vector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ElementSerializer {
    fun serializeElement(element: PgbsElement): JsonObject {
        return buildJsonObject {
            // Every object built here has group set to false.
            put("group", false)
            put("key", element.key)
            put("stroke_params", serializeStrokeParams(element))
            put("transform", SerializationHelpers.serializeTransform(element.transform))
            put("type", stringifyType(element))

            // The color is encoded to a JSON string and parsed back, so the result of
            // toAnnotationColorJson can be inserted as a JsonElement. Stroke and text fill use the
            // same pattern.
            if (element is FillElement) {
                put(
                    "fill",
                    Json.decodeFromString<JsonElement>(
                        Json.encodeToString(element.fill.toAnnotationColorJson())
                    )
                )
            }

            if (element is WidthHeightElement) {
                put("height", element.height)
                put("width", element.width)
            }

            if (element is PgbsText) {
                put("text_params", serializeTextParams(element))
            }

            // A line stores its two endpoints as four separate number keys, not as a points array.
            if (element is PgbsLine) {
                put("x1", element.x1)
                put("x2", element.x2)
                put("y1", element.y1)
                put("y2", element.y2)
            }

            if (element is PointsElement) {
                put("points", JsonArray(element.points.map(::vectorToJson)))
            }

            // The holes key is always written for a HolesElement. A null list becomes JSON null,
            // and otherwise each hole becomes an array of pairs, so one triangular hole gives
            // [[[x,y],[x,y],[x,y]]].
            if (element is HolesElement) {
                val elementHoles = element.holes
                put(
                    "holes",
                    if (elementHoles != null) {
                        JsonArray(
                            elementHoles.map { hole ->
                                JsonArray(hole.map { vector -> vectorToJson(vector) })
                            }
                        )
                    } else {
                        JsonNull
                    }
                )
            }
        }
    }

    fun serializeStrokeParams(element: PgbsElement): JsonObject {
        return buildJsonObject {
            put(
                "stroke",
                Json.decodeFromString<JsonElement>(
                    Json.encodeToString(element.strokeParams.stroke.toAnnotationColorJson())
                )
            )

            // Width and miter limit are converted to Float before writing, and join and cap are
            // written as their toString text.
            put("strokeWidth", element.strokeParams.strokeWidth.toFloat())
            put("strokeLineJoin", element.strokeParams.strokeLineJoin.toString())
            put("strokeLineCap", element.strokeParams.strokeLineCap.toString())
            put("strokeMiterLimit", element.strokeParams.strokeMiterLimit.toFloat())

            // Each dash length is also written as a Float, and an empty dash list gives [].
            put(
                "strokeDashArray",
                JsonArray(element.strokeParams.strokeDashArray.map { JsonPrimitive(it.toFloat()) })
            )
        }
    }
    fun serializeTextParams(element: PgbsText): JsonObject {
        return buildJsonObject {
            put("content", element.textParams.content)
            put("fontSize", element.textParams.fontSize.toFloat())
            put(
                "fill",
                Json.decodeFromString<JsonElement>(
                    Json.encodeToString(element.textParams.fill.toAnnotationColorJson())
                )
            )
            // Encoding a string and parsing it back gives a JSON string primitive that holds the
            // alignment's toString text.
            put(
                "vertical_align",
                Json.decodeFromString<JsonElement>(
                    Json.encodeToString(element.textParams.verticalAlign.toString())
                )
            )
            put(
                "horizontal_align",
                Json.decodeFromString<JsonElement>(
                    Json.encodeToString(element.textParams.horizontalAlign.toString())
                )
            )
            put("wrap", element.textParams.wrap)
            put("line_spacing", element.textParams.lineSpacing)
            // text_padding is always present: null padding gives JSON null, and otherwise each
            // value goes into an array as a Float.
            put(
                "text_padding",
                element.textParams.textPadding?.let {
                    JsonArray(it.map { padding -> JsonPrimitive(padding.toFloat()) })
                } ?: JsonNull
            )
        }
    }

    /**
     * The checks run in order and the first matching type wins. Any other PgbsElement is labelled
     * unknown_element instead of causing an error.
     */
    fun stringifyType(element: PgbsElement): String {
        return when (element) {
            is PgbsRect -> "rect"
            is PgbsText -> "text"
            is PgbsLine -> "line"
            is PgbsPolyline -> "polyline"
            is PgbsPolygon -> "polygon"
            is PgbsEllipse -> "ellipse"
            else -> "unknown_element"
        }
    }

    // Vector objects from Holes and Points are serialized as arrays with 2 elements.
    private fun vectorToJson(vector: Vector): JsonArray {
        // The coordinates are passed to JsonPrimitive as they are, without the Float conversion
        // used for stroke and text numbers.
        return JsonArray(listOf(JsonPrimitive(vector.x), JsonPrimitive(vector.y)))
    }
}

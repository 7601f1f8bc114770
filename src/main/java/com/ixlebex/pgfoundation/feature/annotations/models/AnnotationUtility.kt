/*
 * Converts annotation metadata between JSON strings, typed Meta objects and the MetaJson form,
 * with each step keyed by the shape's PgbsType. metaJsonFromJson chains the other two:
 * metaFromJson parses the string with the type's deserializer, then metaJsonFromMeta casts the
 * result to the matching meta class. Parse failures become null, while the conversion to MetaJson
 * throws when no result can be made.
 */
package com.ixlebex.pgfoundation.feature.annotations.models

import com.ixlebex.av2foundation.annotations.ArrowMeta
import com.ixlebex.av2foundation.annotations.BoxArrowTextMeta
import com.ixlebex.av2foundation.annotations.CalibrationMeta
import com.ixlebex.av2foundation.annotations.CloudMeta
import com.ixlebex.av2foundation.annotations.EllipseMeta
import com.ixlebex.av2foundation.annotations.FreeFormAreaMeasureMeta
import com.ixlebex.av2foundation.annotations.FreeFormLineMeasureMeta
import com.ixlebex.av2foundation.annotations.ImageMeta
import com.ixlebex.av2foundation.annotations.IssueStampMeta
import com.ixlebex.av2foundation.annotations.LineMeasureMeta
import com.ixlebex.av2foundation.annotations.LineMeta
import com.ixlebex.av2foundation.annotations.Meta
import com.ixlebex.av2foundation.annotations.PenMeta
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.PhotoStampMeta
import com.ixlebex.av2foundation.annotations.PolygonMeasureMeta
import com.ixlebex.av2foundation.annotations.PolygonMeta
import com.ixlebex.av2foundation.annotations.PolylineMeasureMeta
import com.ixlebex.av2foundation.annotations.PolylineMeta
import com.ixlebex.av2foundation.annotations.RectMeasureMeta
import com.ixlebex.av2foundation.annotations.RectMeta
import com.ixlebex.av2foundation.annotations.ReviewStampMeta
import com.ixlebex.av2foundation.annotations.StampMeta
import com.ixlebex.av2foundation.annotations.TextMeta
import com.ixlebex.av2foundation.annotations.XMeta
import com.ixlebex.pgfoundation.domain.models.annotation.MetaJson
import com.ixlebex.pgfoundation.domain.models.annotation.jsonValue
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer

internal class AnnotationUtility {
    companion object {
        /**
         * Because T is reified, the default serializer() is resolved for T at each call site. Null
         * input and SerializationException both yield null, so the caller cannot tell a missing
         * string from a malformed one. Other exception types are not caught.
         */
        inline fun <reified T> safeDeserializeObject(jsonString: String?, serializer: DeserializationStrategy<T> = serializer()) : T? {
            if (jsonString == null) {
                return null
            }

            return try {
                PG_JSON.decodeFromString(serializer, jsonString)
            }
            catch (e: SerializationException) {
                null
            }
        }

        /**
         *  Converts a [Meta] into its [MetaJson] form, picking the concrete meta class from the shape [type].
         */
        fun metaJsonFromMeta(type: PgbsType, meta: Meta): MetaJson {
            // The when covers every PgbsType, so a new enum value must be added here before this
            // compiles. Each cast throws ClassCastException if meta is not the class expected for
            // type. HIGHLIGHTER and PEN both map through PenMeta.
            return when(type) {
                PgbsType.ARROW -> (meta as ArrowMeta).jsonValue
                PgbsType.BOX_ARROW_TEXT -> (meta as BoxArrowTextMeta).jsonValue
                PgbsType.CLOUD -> (meta as CloudMeta).jsonValue
                PgbsType.ELLIPSE -> (meta as EllipseMeta).jsonValue
                PgbsType.HIGHLIGHTER -> (meta as PenMeta).jsonValue

                PgbsType.IMAGE -> (meta as ImageMeta).jsonValue
                PgbsType.ISSUE_STAMP -> (meta as IssueStampMeta).jsonValue
                PgbsType.LINE -> (meta as LineMeta).jsonValue
                PgbsType.PEN -> (meta as PenMeta).jsonValue

                PgbsType.PHOTO_STAMP -> (meta as PhotoStampMeta).jsonValue
                PgbsType.POLYGON -> (meta as PolygonMeta).jsonValue
                PgbsType.POLYLINE -> (meta as PolylineMeta).jsonValue
                PgbsType.RECT -> (meta as RectMeta).jsonValue

                PgbsType.REVIEW_STAMP -> (meta as ReviewStampMeta).jsonValue
                PgbsType.STAMP -> (meta as StampMeta).jsonValue
                PgbsType.TEXT -> (meta as TextMeta).jsonValue
                PgbsType.X -> (meta as XMeta).jsonValue

                PgbsType.LINE_MEASURE -> (meta as LineMeasureMeta).jsonValue
                PgbsType.RECT_MEASURE -> (meta as RectMeasureMeta).jsonValue
                PgbsType.FREEFORM_AREA_MEASURE -> (meta as FreeFormAreaMeasureMeta).jsonValue
                PgbsType.FREEFORM_LINE_MEASURE -> (meta as FreeFormLineMeasureMeta).jsonValue
                PgbsType.CALIBRATION -> (meta as CalibrationMeta).jsonValue

                PgbsType.POLYLINE_MEASURE -> (meta as PolylineMeasureMeta).jsonValue
                PgbsType.POLYGON_AREA_MEASURE -> (meta as PolygonMeasureMeta).jsonValue

                // PIN, SVG and UNKNOWN have no meta class here, so each throws
                // IllegalStateException with the same message.
                PgbsType.PIN,
                PgbsType.SVG,
                PgbsType.UNKNOWN -> throw IllegalStateException("Could not create json meta from 'unknown' shape type.")
            }
        }

        /**
         * Throws IllegalStateException whenever metaFromJson returns null, which happens when the
         * type has no deserializer or the string fails to decode. For example, a malformed string
         * with type ARROW reaches the throw, and the message includes the type.
         */
        fun metaJsonFromJson(type: PgbsType, metaString: String): MetaJson {
            return metaFromJson(type, metaString)?.let {
                metaJsonFromMeta(type, it)
            } ?: throw IllegalStateException("Could not create MetaJson from json string. Type = $type")
        }

        fun metaFromJson(type: PgbsType, metaString: String?): Meta? {
            if (metaString == null) {
                return null
            }

            // A type with no registered deserializer returns null here instead of throwing.
            val deserializer = Meta.getDeserializer(type) ?: return null

            return try {
                // The decoded value is cast to Meta? so that one untyped deserializer can serve
                // every shape type; only SerializationException is turned into null.
                PG_JSON.decodeFromString(deserializer, metaString) as Meta?
            } catch (e : SerializationException) {
                null
            }
        }
    }
}

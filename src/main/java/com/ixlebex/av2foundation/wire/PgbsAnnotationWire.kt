/*
 * Turns markup JSON into PgbsAnnotation objects. decodeMultipleFromJson accepts either a top-level
 * array or an object whose "data" field is an array. It builds one CalibrationContext for the
 * whole batch with decodeCalibration, then decodes each object element with decodeFromJsonElement.
 * Each annotation merges two reads of the same object: common fields come from the
 * serializer-decoded AnnotationWire, and type plus type-specific meta are read straight from the
 * raw JSON. decodeCalibration can itself call decodeFromJsonElement, passing UncalibratedContext,
 * to decode the calibration annotation that defines the scale.
 */
package com.ixlebex.av2foundation.wire

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.Timestamp
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.Fill
import com.ixlebex.av2foundation.annotations.Meta
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.Placement3d
import com.ixlebex.av2foundation.annotations.PlacementLock
import com.ixlebex.av2foundation.annotations.Stroke
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector3
import com.ixlebex.av2foundation.helpers.DateTimeHelper
import com.ixlebex.av2foundation.measurements.CalibratedContext
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.Length
import com.ixlebex.av2foundation.measurements.Rational
import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.measurements.UncalibratedContext
import com.ixlebex.av2foundation.measurements.calibration.SetScaleCalibration
import com.ixlebex.av2foundation.measurements.calibration.TwoPointCalibration

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Shared by every decode and parse call in this object, so all of them use the same JSON settings.
 */
private val JSON = DEFAULT_JSON_CONFIG

object PgbsAnnotationWire {

    fun decodeFromJsonElement(
        root: JsonObject,
        calibrationContext: CalibrationContext,
        surfaceContext: SurfaceContext? = null
    ): PgbsAnnotation? {
        val wire = JSON.decodeFromJsonElement<AnnotationWire>(root)

        // Returns null when the annotation is bound to an unsupported entity type. The wire decode
        // above and the transform check below still run first, so a malformed transform throws
        // even for an annotation that would be skipped.
        val metaAndType = decodeTypeAndMeta(root, calibrationContext)

        // A 6-entry transform becomes the 2D matrix, passed in array order. A 16-entry transform
        // marks a 3D placement: the 2D matrix is identity and the 3D position is taken by
        // decodePlacement.
        val canonicalMatrix = when (wire.placement.transform.size) {
            6 ->
                with(wire.placement.transform) {
                    Matrix(
                        get(0),
                        get(1),
                        get(2),
                        get(3),
                        get(4),
                        get(5)
                    )
                }
            16 -> Matrix.identity()
            else -> throw IllegalArgumentException("transform must have a length of 6 or 16")
        }

        val placement3d: Placement3d? = decodePlacement(wire.placement)

        return if (metaAndType != null) {
            // A missing z defaults to 0.0, and a missing surface context falls back to
            // SurfaceContext.defaultContext. The lock is READONLY only for the exact string
            // "readonly"; any other value, or null, gives UNLOCKED.
            PgbsAnnotation(
                canonicalMatrix,
                wire.placement.z?.toDouble() ?: 0.0,
                wire.uid,
                metaAndType.second,
                metaAndType.first,
                wire.placement.published,
                wire.createdBy,
                Timestamp(DateTimeHelper.isoToUnix(wire.createdAt)),
                wire.updatedBy,
                Timestamp(DateTimeHelper.isoToUnix(wire.updatedAt)),
                surfaceContext ?: SurfaceContext.defaultContext,
                calibrationContext,
                boundEntityType = wire.featureBoundType,
                boundEntityId = wire.featureBoundUid,
                links = wire.links ?: listOf(),
                placementLock = if (wire.placement.lock == "readonly") PlacementLock.READONLY else PlacementLock.UNLOCKED,
                placement3d = placement3d
            )
        } else {
            null
        }
    }

    /**
     * Builds a 3D placement only when the type is "placement-3d" and layerInfo is present;
     * otherwise it returns null. Indices 12, 13 and 14 of the 16-entry transform are read as the
     * translation.
     */
    private fun decodePlacement(placement: PlacementWire): Placement3d? {
        if (placement.type == "placement-3d" && placement.layerInfo != null) {
            try {
                return Placement3d(
                    Vector3(placement.transform[12], placement.transform[13], placement.transform[14]),
                    placement.objectId!!,
                    placement.externalId!!,
                    placement.viewerState
                )
            } catch (e: NullPointerException) {
                // A missing objectId or externalId is rethrown with the whole placement in the
                // message, so the failing JSON can be identified.
                throw NullPointerException("Unable to cast placement json to Placement3d " +
                        "${placement}; ${e.message}")
            }
        }
        return null
    }


    /**
     * Picks the scale source for a batch. An empty calibration string means uncalibrated. A scale
     * calibration with a known surface width uses that width in inches. Otherwise the two-point
     * calibration annotation is looked up in the data by its uid.
     */
    fun decodeCalibration(
      calibrationJson: String,
      data: Iterable<JsonElement>,
      surfaceWidth: Float? = null
    ): CalibrationContext {
        if (calibrationJson == "") {
            return UncalibratedContext
        }

        val calibration = JSON.decodeFromJsonElement<SurfaceCalibration>(JSON.parseToJsonElement(calibrationJson))
        if (calibration.isScaleCalibration() && surfaceWidth != null) {
            return CalibratedContext.createScaleCalibratedContext(
              calibration.getCalibration() as SetScaleCalibration,
              Length.Inches(Rational.from(surfaceWidth)))
        }
        val calibrationDataPoints = data.mapNotNull {
            if (it is JsonObject) {
                val type = it["type"]
                val uid = it["uid"]
                // Any object without string "type" and "uid" fields makes this throw. Since
                // decodeMultipleFromJson calls this outside its per-element try, one such element
                // fails the whole batch.
                require(type is JsonPrimitive && type.isString && uid is JsonPrimitive && uid.isString) {
                    "type and uid must be a JSON string"
                }
                if (type.content == PgbsType.CALIBRATION.value && uid.content == calibration.uid) {
                    it
                } else {
                    null
                }
            } else {
                null
            }
        }

        // Exactly one matching calibration annotation is required. For example, two elements
        // sharing the calibration uid give a size of 2, which yields UncalibratedContext.
        return if (calibrationDataPoints.size == 1 && calibrationDataPoints[0] is JsonObject) {
            // Decoded uncalibrated, because this annotation is the one that supplies the
            // calibration.
            val calibrationPoint = decodeFromJsonElement(
              calibrationDataPoints[0],
              UncalibratedContext)
            if (calibrationPoint != null) {
                CalibratedContext.createTwoPointCalibratedContext(
                  calibration.getCalibration() as TwoPointCalibration,
                  calibrationPoint)
            } else {
                UncalibratedContext
            }
        } else {
            UncalibratedContext
        }

    }

    /**
     * Returns the annotation's type and its decoded meta, or null when the annotation is
     * bound to an entity type that isn't supported.
     */
    private fun decodeTypeAndMeta(
        annotationJson: JsonObject,
        calibrationContext: CalibrationContext
    ): Pair<PgbsType, Meta>? {
        // Annotations with no string feature_bound_type skip this filter. An unknown bound-type
        // string makes first throw NoSuchElementException here, outside the try below, so its
        // message is not rewritten.
        val validForBoundEntityTypes = setOf(BoundEntityType.CALIBRATION, BoundEntityType.ISSUE, BoundEntityType.PHOTO)
        val featureBoundType = annotationJson["feature_bound_type"]
        if (featureBoundType is JsonPrimitive && featureBoundType.isString) {
            val boundEntityType = BoundEntityType.entries.first { it.value == featureBoundType.content }
            if (!validForBoundEntityTypes.contains(boundEntityType)) return null
        }

        // A missing "type" key reaches the elvis and throws. A present key that is not a string
        // fails the require inside the let.
        return annotationJson["type"]?.let { typeString ->
            require(typeString is JsonPrimitive && typeString.isString) { "type must be a JSON string" }

            try {
                val type = PgbsType.entries.first { it.value == typeString.content }

                val metaDecoder = annotationJson["meta"]
                require(metaDecoder is JsonObject) { "meta must be a JSON object" }

                // Measurement types need a real scale. For example, a LINE_MEASURE decoded under
                // UncalibratedContext throws here, and the batch decoder turns that into a null
                // entry.
                if (calibrationContext == UncalibratedContext && (
                    type == PgbsType.LINE_MEASURE ||
                    type == PgbsType.RECT_MEASURE ||
                    type == PgbsType.FREEFORM_LINE_MEASURE)) {
                    throw IllegalArgumentException("Unsupported type: $type due to UncalibrationContext")
                }

                // The type selects the meta deserializer, and the result is cast back to Meta so
                // cleanUpMeta can inspect its Fill and Stroke parts.
                val meta = JSON.decodeFromJsonElement(
                    Meta.getDeserializer(type) as DeserializationStrategy<*>,
                    metaDecoder
                ) as Meta
                val cleanedUpMeta = cleanUpMeta(meta)
                type to cleanedUpMeta
            } catch (e: NoSuchElementException) {
                // Rewrites the error raised by an unknown type string so the message names the
                // offending value.
                throw NoSuchElementException("Unable to decode PGBSTYPE ${typeString.content}; ${e.message}")
            }
        }
        ?: throw IllegalArgumentException("type must be a JSON string")
    }

    fun decodeMultipleFromJson(
        markupsJson: String,
        calibrationJson: String = "",
        surfaceWidth: Float? = null
    ): List<PgbsAnnotation?> =
        markupsJson
            .let(JSON::parseToJsonElement)
            .let { jsonElement ->
                if (jsonElement is JsonArray) {
                    jsonElement
                } else if (jsonElement is JsonObject && jsonElement["data"] is JsonArray) {
                    jsonElement["data"] as JsonArray
                } else {
                    throw IllegalArgumentException("markups json must be a JSON array or JSON object " +
                            "with an array in the 'data' field")
                }
            }.let { elements: Iterable<JsonElement> ->
                val calibrationContext = decodeCalibration(
                    calibrationJson,
                    elements,
                    surfaceWidth)
                // The output keeps the input's length and order. Non-object elements and elements
                // that throw become null, and each exception is printed to standard output rather
                // than rethrown.
                elements.map { element ->
                    try {
                        if (element is JsonObject) {
                            decodeFromJsonElement(element, calibrationContext)
                        } else null
                    } catch (e: Exception) {
                        println("Exception: $e")
                        null
                    }
                }
            }

    /**
     * Clamps fill and stroke alpha into the range 0 to 1. A meta may be both Fill and Stroke, so
     * both checks run. For example, a fill alpha of 1.4 becomes 1 and a border alpha of -0.2
     * becomes 0. In-range values and NaN fail both comparisons and are left unchanged.
     */
    private fun cleanUpMeta(meta: Meta): Meta {
        var cleaned = meta

        if (cleaned is Fill) {
            val fillAlpha = cleaned.fill.alpha
            if (fillAlpha < 0) {
                cleaned = cleaned.updateFillAlpha(0f)
            } else if (fillAlpha > 1) {
                cleaned = cleaned.updateFillAlpha(1f)
            }
        }

        if (cleaned is Stroke) {
            val borderAlpha = cleaned.stroke.alpha
            if (borderAlpha < 0) {
                cleaned = cleaned.updateBorderAlpha(0f)
            } else if (borderAlpha > 1) {
                cleaned = cleaned.updateBorderAlpha(1f)
            }
        }

        return cleaned
    }
}

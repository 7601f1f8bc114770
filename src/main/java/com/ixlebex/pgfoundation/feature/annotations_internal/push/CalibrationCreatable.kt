/*
 * Holds a calibration as a serializable payload whose JSON keys are snake_case, with timestamps
 * written through the ISO 8601 serializer. On construction it also builds a Calibration domain
 * model, turning the typed unit enums and Rational values into strings by encoding them with
 * PG_JSON. Through CreatableModel it exposes that model and its uid, both marked transient so they
 * stay out of the serialized payload.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType
import com.ixlebex.av2foundation.measurements.MeasurementDistanceUnit
import com.ixlebex.av2foundation.measurements.MeasurementUnitSystem
import com.ixlebex.av2foundation.measurements.Rational
import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.ixlebex.pgfoundation.feature.annotations.project.Calibration
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString

/**
 * annotationViewableInfo defaults to null and is not passed into the built Calibration.
 */
@Serializable
public class CalibrationCreatable(
    public val uid: CalibrationUid,
    @SerialName("created_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    public val createdAt: AbsoluteDateTime,
    @SerialName("created_by")
    public val createdBy: String,
    @SerialName("deleted_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    public val deletedAt: AbsoluteDateTime?,
    @SerialName("deleted_by")
    public val deletedBy: String?,
    @SerialName("display_units")
    public val displayUnits: MeasurementDisplayUnitType,
    public val distance: Rational?,
    @SerialName("distance_units")
    public val distanceUnits: MeasurementDistanceUnit?,
    public val precision: Rational,
    public val published: Boolean,
    public val scale: Rational?,
    @SerialName("scale_units")
    public val scaleUnits: MeasurementUnitSystem?,
    @SerialName("surface_uid")
    public val surfaceUid: SurfaceUid,
    @SerialName("updated_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    public val updatedAt: AbsoluteDateTime,
    @SerialName("updated_by")
    public val updatedBy: String,
    val annotationViewableInfo: AnnotationViewableInfo? = null,
) : CreatableModel<Calibration, CalibrationUid> {

    // Unit enums are stored as their JSON names without the surrounding quotes.
    @Transient
    override val model = Calibration(
        uid = uid,
        createdAt = createdAt,
        createdBy = createdBy,
        deletedAt = deletedAt,
        deletedBy = deletedBy,
        displayUnits = PG_JSON.encodeToString(displayUnits).removeSurrounding("\""),
        distance = distance?.let {
            // Distance keeps the full JSON text of the Rational with no quote stripping, unlike
            // scale, which uses toString(); a null distance stays null.
            PG_JSON.encodeToString<Rational>(it)
        },
        distanceUnits = distanceUnits?.let {
            // removeSurrounding strips quotes only when the text both starts and ends with one, so
            // an encoded "\"X\"" becomes X, while unquoted output is left unchanged.
            PG_JSON.encodeToString<MeasurementDistanceUnit>(it).removeSurrounding("\"")
        },
        precisionValue = PG_JSON.encodeToString<Rational>(precision),
        published = published,
        scale = scale?.toString(),
        scaleUnits = scaleUnits?.let {
            // Scale units follow the same quote-stripping rule as distance units, and null stays
            // null.
            PG_JSON.encodeToString<MeasurementUnitSystem>(it).removeSurrounding("\"")
        },
        surfaceUid = surfaceUid,
        updatedAt = updatedAt,
        updatedBy = updatedBy
    )

    /**
     * The identifier is the same uid passed into the model, so both always refer to one
     * calibration.
     */
    @Transient
    override val modelIdentifier: CalibrationUid = this.uid
}

/*
 * Stores calibration rows locally and turns user edits into queued push operations. Reads go
 * through calibrationToSurfaceCalibration, which the byCalibrationUid query applies to each row to
 * decode stored unit and rational strings into a SurfaceCalibration, or None when a unit string
 * does not decode. Create, modify and delete build a push operation that holds this repository and
 * the download sync state repository, hand it to the consumer got from the provider at that
 * moment, and return its uid. Upsert, delete and the update setters write the calibration table
 * directly and queue nothing.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import app.cash.sqldelight.Transacter

import com.ixlebex.av2foundation.measurements.MeasurementDisplayUnitType
import com.ixlebex.av2foundation.measurements.MeasurementDistanceUnit
import com.ixlebex.av2foundation.measurements.MeasurementUnitSystem
import com.ixlebex.av2foundation.measurements.Rational
import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.toNonOptionalOneQuery
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.ixlebex.pgfoundation.feature.annotations.models.CalibrationUpdateModel
import com.ixlebex.pgfoundation.feature.annotations.project.Calibration
import com.ixlebex.pgfoundation.feature.annotations.project.CalibrationQueries
import com.ixlebex.pgfoundation.feature.annotations.repositories.CalibrationRepository
import com.ixlebex.pgfoundation.feature.annotations_internal.models.toCalibrationCreateable
import com.ixlebex.pgfoundation.feature.annotations_internal.push.CreateCalibrationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.DeleteCalibrationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.ModifyCalibrationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.toCalibrationValue
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.utility.Optional

import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer

/**
 * Implements the public calibration contract plus Upsertable and Deletable keyed by
 * CalibrationUid; the push consumer is reached through a function rather than held.
 */
class CalibrationRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val calibrationQueries: CalibrationQueries,
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository,
) :
    ProjectScopedRepository<Calibration>(projectUid),
    Upsertable<Calibration>,
    Deletable<CalibrationUid>,
    CalibrationRepository {

    /**
     * The generated queries object doubles as the transacter, so transactions run on the same
     * database as these queries.
     */
    override val transacter: Transacter = calibrationQueries

    /**
     * Row mapper whose parameters follow the byCalibrationUid columns. A display unit that fails
     * to decode, or a distance or scale unit that is present but fails to decode, makes the whole
     * row None, while a null distance or scale unit simply stays null.
     */
    private fun calibrationToSurfaceCalibration(
        uid: CalibrationUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        deletedAt: AbsoluteDateTime?,
        deletedBy: String?,
        displayUnits: String,
        distance: String?,
        distanceUnits: String?,
        precisionValue: String,
        published: Boolean,
        scale: String?,
        scaleUnits: String?,
        surfaceUid: SurfaceUid,
        updatedAt: AbsoluteDateTime,
        updatedBy: String,
    ): Optional<SurfaceCalibration> {
        // Unit values are stored as bare strings, so they are quoted to decode as JSON strings
        val displayUnitType = try {
            // For a stored value abc the decoded text is "abc"; a name the enum does not know
            // throws SerializationException, which becomes null here.
            PG_JSON.decodeFromString(MeasurementDisplayUnitType.serializer(), "\"$displayUnits\"")
        } catch (e: SerializationException) {
            null
        }
        if (displayUnitType == null) {
            return Optional.None
        }

        // Distance units are optional: null in the row means no unit, but a non-null value that
        // fails to decode rejects the row.
        val distanceUnit: MeasurementDistanceUnit?
        if (distanceUnits != null) {
            distanceUnit = try {
                PG_JSON.decodeFromString(MeasurementDistanceUnit.serializer(), "\"$distanceUnits\"")
            } catch (e: SerializationException) {
                null
            }
            if (distanceUnit == null) {
                return Optional.None
            }
        } else {
            distanceUnit = null
        }

        // Scale units follow the same rule as distance units.
        val unitSystem: MeasurementUnitSystem?
        if (scaleUnits != null) {
            unitSystem = try {
                PG_JSON.decodeFromString(MeasurementUnitSystem.serializer(), "\"$scaleUnits\"")
            } catch (e: SerializationException) {
                null
            }
            if (unitSystem == null) {
                return Optional.None
            }
        } else {
            unitSystem = null
        }

        // Distance is stored as JSON for a Rational and is not quoted; unlike the unit fields, a
        // value that fails to decode becomes a null distance and the row is still returned.
        val distanceRational = if (distance != null) {
            try {
                PG_JSON.decodeFromString(Rational.serializer(), distance)
            } catch (e: SerializationException) {
                null
            }
        } else {
            null
        }

        // Precision is decoded without a catch, so a malformed precision value throws out of the
        // mapper instead of giving None. Scale goes through Rational.fromRationalOrNull rather
        // than the JSON decoder, timestamps become their database strings and uids their plain
        // strings.
        return Optional.of(
            SurfaceCalibration(
                uid = uid.uidString,
                createdAt = createdAt.databaseString(),
                createdBy = createdBy,
                deletedAt = deletedAt?.databaseString(),
                deletedBy = deletedBy,
                displayUnits = displayUnitType,
                distance = distanceRational,
                distanceUnits = distanceUnit,
                precision = PG_JSON.decodeFromString(serializer<Rational>(), precisionValue),
                published = published,
                scale = scale?.let { Rational.fromRationalOrNull(it) },
                scaleUnits = unitSystem,
                surfaceUid = surfaceUid.uidString,
                updatedAt = updatedAt.databaseString(),
                updatedBy = updatedBy,
            )
        )
    }

    /**
     * Writes the row as given without queuing a push operation.
     */
    public override fun upsert(item: Calibration) {
        calibrationQueries.upsert(item)
    }

    /**
     * Deletes one local row by wrapping the uid in a one-element list for the query.
     */
    public override fun delete(key: CalibrationUid) {
        calibrationQueries.delete(listOf(key))
    }

    /**
     * Converts the model and its optional viewable info into a createable, wraps it in
     * CreateCalibrationOperation with this repository and the download sync state repository, and
     * queues it; the returned uid names the queued operation, not the calibration.
     */
    public override fun createCalibration(
        calibrationModel: SurfaceCalibration,
        operationDescription: String,
        viewableInfo: AnnotationViewableInfo?
    ): OperationUid {
        val operation: PushOperation = CreateCalibrationOperation(
            operationDescription,
            calibrationModel.toCalibrationCreateable(viewableInfo),
            this,
            downloadSyncStateRepository
        )
        // The provider is invoked for each operation, so the consumer is resolved at call time.
        pushOperationConsumerProvider().add(operation)

        return operation.uid
    }

    public override fun deleteCalibration(
        calibrationModel: SurfaceCalibration,
        operationDescription: String
    ): OperationUid {
        // The model's uid string is wrapped back into a CalibrationUid; no other field of the
        // model reaches the operation.
        val operation: PushOperation = DeleteCalibrationOperation(
            operationDescription,
            CalibrationUid(calibrationModel.uid),
            this,
            downloadSyncStateRepository
        )
        pushOperationConsumerProvider().add(operation)

        return operation.uid
    }

    /**
     * Observes one calibration by uid, mapping its row through calibrationToSurfaceCalibration;
     * toNonOptionalOneQuery then turns the Optional result into the non-optional query type.
     */
    public override fun getCalibration(calibrationUid: CalibrationUid): OneQuery<SurfaceCalibration> {
        return calibrationQueries
            .byCalibrationUid(
                calibrationUid,
                ::calibrationToSurfaceCalibration
            ).toNonOptionalOneQuery()
    }

    public override fun modifyCalibration(
        calibrationUpdateModel: CalibrationUpdateModel,
        operationDescription: String
    ): OperationUid {
        // Only the update model's uid and its toCalibrationValue result are passed on, and this
        // method does not write the local row itself.
        val operation: PushOperation = ModifyCalibrationOperation(
            operationDescription,
            calibrationUpdateModel.uid,
            calibrationUpdateModel.toCalibrationValue(),
            this,
            downloadSyncStateRepository
        )
        pushOperationConsumerProvider().add(operation)

        return operation.uid
    }

    /**
     * Each setter writes one column of one row straight to the table, taking the value in stored
     * form, such as a bare unit name or JSON text for distance and precision; a value the mapper
     * cannot read back makes the row read as None or throw.
     */
    public override fun updatePublished(calibrationUid: CalibrationUid, published: Boolean) {
        calibrationQueries.updatePublished(published, calibrationUid)
    }

    public override fun updateDistance(calibrationUid: CalibrationUid, distance: String) {
        calibrationQueries.updateDistance(distance, calibrationUid)
    }

    public override fun updateDistanceUnits(calibrationUid: CalibrationUid, distanceUnits: String) {
        calibrationQueries.updateDistanceUnits(distanceUnits, calibrationUid)
    }

    public override fun updatePrecision(calibrationUid: CalibrationUid, precisionValue: String) {
        calibrationQueries.updatePrecision(precisionValue, calibrationUid)
    }

    public override fun updateScale(calibrationUid: CalibrationUid, scale: String) {
        calibrationQueries.updateScale(scale, calibrationUid)
    }

    public override fun updateScaleUnits(calibrationUid: CalibrationUid, scaleUnits: String) {
        calibrationQueries.updateScaleUnits(scaleUnits, calibrationUid)
    }

    public override fun updateDisplayUnits(calibrationUid: CalibrationUid, displayUnits: String) {
        calibrationQueries.updateDisplayUnits(displayUnits, calibrationUid)
    }

    /**
     * None of the value setters above touches updatedAt or updatedBy, so these audit fields change
     * only through their own setters.
     */
    public override fun updateUpdatedAt(calibrationUid: CalibrationUid, updatedAt: AbsoluteDateTime) {
        calibrationQueries.updateUpdatedAt(updatedAt, calibrationUid)
    }

    public override fun updateUpdatedBy(calibrationUid: CalibrationUid, updatedBy: String) {
        calibrationQueries.updateUpdatedBy(updatedBy, calibrationUid)
    }
}

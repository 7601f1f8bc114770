/*
 * Turns calibration and measurement actions on sheets into named remote analytics events carrying
 * sheet and project ids, plus a type or unit for most. Calibration events take ids or a Ruler
 * directly. Delete, edit and master events derive their parameters from an Annotation through
 * getProperties, which maps raw annotation type strings to MeasurementType names via
 * getAnalyticsType. isMeasurement is a separate check against a fixed set of type strings.
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.Ruler
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable
import timber.log.Timber

class MeasurementAnalytics(
    private val analytics: RemoteAnalyticsDatasource
) {
    companion object {
        const val CREATE_CALIBRATION = "measurement.calibration.create"
        const val SAVE_CALIBRATION = "measurement.calibration.save"
        const val CANCEL_CALIBRATION = "measurement.calibration.cancel"
        const val CREATE_MEASUREMENT = "measurement.create"
        const val DELETE_MEASUREMENT = "measurement.delete"
        const val CANCEL_DELETE_MEASUREMENT = "measurement.delete.cancel"
        const val EDIT_MEASUREMENT = "measurement.edit"
        /**
         * toggleMasterMeasurement picks between this event and the next one from the annotation's
         * published state.
         */
        const val MASTER_MEASUREMENT = "measurement.push_master"
        const val UNMASTER_MEASUREMENT = "measurement.remove_master"

        const val PROJECT = "project"
        const val SHEET = "sheet"
        const val TYPE = "type"
        const val UNIT = "unit"
    }

    /**
     * The constant names are the reported values, since getAnalyticsType sends toString(), so
     * renaming a constant changes the analytics data.
     */
    enum class MeasurementType {
        calibration, ruler, ruler_freeform, area_rect, area_freeform, unknown
    }

    /**
     * saveCalibration reports unit.toString(), which is the constant name as written.
     */
    enum class Unit {
        imperial, metric_m, metric_cm, unknown
    }

    /**
     * Holds raw annotation type strings, not MeasurementType names; "calibration" is absent, so
     * isMeasurement returns false for it.
     */
    private val MEASUREMENT_TYPES = hashSetOf(
        "ruler",
        "area_rect",
        "ruler_freeform",
        "ruler_pen"
    )

    fun createCalibration(identifiable: SheetIdentifiable) {
        createCalibration(identifiable.projectUid.uidString, identifiable.uid.uidString)
    }

    fun createCalibration(projectUid: String, sheetUid: String) {
        val parameters = mapOf(SHEET to sheetUid, PROJECT to projectUid)
        analytics.logEvent(CREATE_CALIBRATION, parameters)
    }

    fun saveCalibration(calibration: Ruler, unit: Unit) {
        analytics.logEvent(SAVE_CALIBRATION, mutableMapOf(
                SHEET to calibration.sheetUid,
                PROJECT to calibration.projectUid,
                UNIT to unit.toString()
        ))
    }

    /**
     * A null calibration logs nothing.
     */
    fun cancelCalibration(calibration: Ruler?) {
        calibration?.let {
            analytics.logEvent(CANCEL_CALIBRATION,
                mapOf(
                        SHEET to it.sheetUid,
                        PROJECT to it.projectUid
                ))
        }
    }

    /**
     * annotationType is reported raw here, whereas getProperties maps it through getAnalyticsType.
     */
    fun createMeasurement(projectUid: String, sheetUid: String, annotationType: String) {
        analytics.logEvent(CREATE_MEASUREMENT,
            mutableMapOf(
                SHEET to sheetUid,
                PROJECT to projectUid,
                TYPE to annotationType
            ))
    }

    fun deleteMeasurement(measurement: Annotation) {
        analytics.logEvent(DELETE_MEASUREMENT, getProperties(measurement))
    }

    fun cancelDeleteMeasurement(measurement: Annotation) {
        analytics.logEvent(CANCEL_DELETE_MEASUREMENT, getProperties(measurement))
    }

    fun editMeasurement(measurement: Annotation) {
        analytics.logEvent(EDIT_MEASUREMENT, getProperties(measurement))
    }


    fun toggleMasterMeasurement(measurement: Annotation) {
        // A published measurement logs the remove-master event; an unpublished one logs the
        // push-master event.
        if (measurement.isPublished) {
            unmasterMeasurement(measurement)
        } else {
            masterMeasurement(measurement)
        }
    }

    private fun masterMeasurement(measurement: Annotation) {
        analytics.logEvent(MASTER_MEASUREMENT, getProperties(measurement))
    }

    private fun unmasterMeasurement(measurement: Annotation) {
        analytics.logEvent(UNMASTER_MEASUREMENT, getProperties(measurement))
    }

    /**
     * Starts from sheet and project, then adds TYPE; for example, a Ruler with calibration set
     * reports "calibration", while a plain ruler reports "ruler".
     */
    private fun getProperties(measurement: Annotation) = mutableMapOf(
            SHEET to measurement.sheetUid,
            PROJECT to measurement.projectUid
    ).apply {
            // Calibration rulers are reported under their own type
            if (measurement.type == "ruler" && (measurement as Ruler).calibration) {
                put(TYPE, getAnalyticsType("calibration"))
            } else {
                put(TYPE, getAnalyticsType(measurement.type))
            }
    }

    private fun getAnalyticsType(annotationType: String): String {
        // For example, "ruler_pen" becomes "area_freeform"; any unlisted string logs a warning and
        // reports "unknown".
        return when(annotationType) {
            "ruler_pen" -> MeasurementType.area_freeform
            "area_rect" -> MeasurementType.area_rect
            "ruler_freeform" -> MeasurementType.ruler_freeform
            "ruler" -> MeasurementType.ruler
            "calibration" -> MeasurementType.calibration
            else -> {
                Timber.w("Unknown annotation type: $annotationType")
                MeasurementType.unknown
            }
        }.toString()
    }

    /**
     * Exact, case-sensitive match against MEASUREMENT_TYPES.
     */
    fun isMeasurement(annotationType: String) = MEASUREMENT_TYPES.contains(annotationType)
}

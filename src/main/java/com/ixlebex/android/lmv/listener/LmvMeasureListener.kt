/*
 * Forwards measure-tool callbacks as Rx streams of measurement types and unit strings. The
 * precision callback emits nothing.
 */
package com.ixlebex.android.lmv.listener

import com.evrinex.lmv.bridge.tools.MeasureTool
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class LmvMeasureListener : MeasureTool.MeasureToolListener {
    private val _measurementChanged = PublishRelay.create<MeasureTool.MeasurementType>()
    private val _unitsReceived = PublishRelay.create<String>()

    val measurementChanged: Observable<MeasureTool.MeasurementType> get() = _measurementChanged
    val unitsReceived: Observable<String> get() = _unitsReceived

    override fun getPrecisionCallback(precision: Int) {
        // Callback is unused
    }

    override fun getUnitsCallback(units: String) {
        _unitsReceived.accept(units)
    }

    /**
     * Only the type is emitted. The measurement id is dropped, so subscribers cannot tell which
     * measurement changed.
     */
    override fun measurementChanged(measurementType: MeasureTool.MeasurementType, measurementId: Int) {
        _measurementChanged.accept(measurementType)
    }
}

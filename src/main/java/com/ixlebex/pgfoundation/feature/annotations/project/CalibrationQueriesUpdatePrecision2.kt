/*
 * Passes the table name "Calibration" to the emit callback, once per call.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

internal object CalibrationQueriesUpdatePrecision2 : Function1<(String) -> Unit, Unit> {
  public override operator fun invoke(emit: (String) -> Unit) {
    emit.invoke("Calibration")
  }
}

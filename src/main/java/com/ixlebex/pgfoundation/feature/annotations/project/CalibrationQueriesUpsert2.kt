package com.ixlebex.pgfoundation.feature.annotations.project

// Reports the table touched by the upsert so its listeners get notified.
internal object CalibrationQueriesUpsert2 : ((String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit) {
    // The emitted name must match the table name that listening queries registered under.
    emit("Calibration")
  }
}

package com.ixlebex.pgfoundation.feature.annotations.project

// Reports the table touched by the update so its listeners get notified.
internal object CalibrationQueriesUpdateUpdatedAt2 : ((String) -> Unit) -> Unit {
  override fun invoke(emit: (String) -> Unit) {
    // The emitted name must match the table name that listening queries registered under.
    emit("Calibration")
  }
}

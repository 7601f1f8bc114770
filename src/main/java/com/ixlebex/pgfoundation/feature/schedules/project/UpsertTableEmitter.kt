package com.ixlebex.pgfoundation.feature.schedules.project

/**
 * Reports the table touched by an upsert so its listeners get notified.
 */
internal object UpsertTableEmitter : (
  (tableName: String) -> Unit,
) -> Unit {
  /**
   * Always reports only the ScheduleActivity table, once per call.
   */
  override fun invoke(emit: (kotlin.String) -> Unit) {
      emit("ScheduleActivity")
  }
}

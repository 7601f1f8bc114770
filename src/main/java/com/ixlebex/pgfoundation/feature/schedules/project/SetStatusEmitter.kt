/*
 * Calls emit once with ScheduleWorkplanTask, the single table name reported here.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import kotlin.Unit
import kotlin.jvm.internal.Lambda

private object SetStatusEmitter : Lambda<Unit>(1), Function1<Function1<String, Unit>, Unit> {
  override operator fun invoke(emit: Function1<String, Unit>) {
    emit.invoke("ScheduleWorkplanTask")
  }
}

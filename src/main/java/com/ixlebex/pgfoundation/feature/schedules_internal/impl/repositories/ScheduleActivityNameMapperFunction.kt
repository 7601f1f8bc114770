package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityNameModel

/**
 *  Function to transform a uid and name into a ScheduleActivityNameModel
 */
private class ScheduleActivityNameMapperFunction(private val receiver: ScheduleActivityRepositoryImpl) : (String, String?) -> ScheduleActivityNameModel {
  /**
   * p1 is the uid and p2 the name, which may be null; both pass unchanged to the receiver.
   */
  override fun invoke(p1: String, p2: String?): ScheduleActivityNameModel {
    return receiver.scheduleActivityNameMapper(p1, p2)
  }
}

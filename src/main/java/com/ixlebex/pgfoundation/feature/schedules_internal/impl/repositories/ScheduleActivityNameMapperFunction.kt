package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityNameModel

/**
 *  Function to transform a uid and name into a ScheduleActivityNameModel
 */
private class ScheduleActivityNameMapperFunction(private val receiver: ScheduleActivityRepositoryImpl) : (String, String?) -> ScheduleActivityNameModel {
  /**
   * uniqueId is the uid and name the name, which may be null; both pass unchanged to the receiver.
   */
  override fun invoke(uniqueId: String, name: String?): ScheduleActivityNameModel {
    return receiver.scheduleActivityNameMapper(uniqueId, name)
  }
}

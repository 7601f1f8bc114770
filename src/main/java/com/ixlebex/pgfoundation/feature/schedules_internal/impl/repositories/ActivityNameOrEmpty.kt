package com.ixlebex.pgfoundation.feature.schedules_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.schedules.project.ActivitiesNamesByActivitiesUids

/**
 *  Returns the name of the activity, or an empty string when it has none.
 */
private object ActivityNameOrEmpty : (ActivitiesNamesByActivitiesUids) -> String {
  /**
   * Null names become empty strings, so missing and empty names look alike afterwards.
   */
  override fun invoke(activity: ActivitiesNamesByActivitiesUids): String = activity.name ?: ""
}

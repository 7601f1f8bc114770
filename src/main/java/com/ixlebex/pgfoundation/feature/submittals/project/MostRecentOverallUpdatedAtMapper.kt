/*
 * Wraps a possibly null overall update timestamp in a MostRecentOverallUpdatedAt, so a missing
 * timestamp arrives as null.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object MostRecentOverallUpdatedAtMapper : (AbsoluteDateTime?) -> MostRecentOverallUpdatedAt {
  override fun invoke(overall_updated_at: AbsoluteDateTime?): MostRecentOverallUpdatedAt =
      MostRecentOverallUpdatedAt(overall_updated_at)
}

/*
 * Lists six percentage filter choices: 0, four quarter-wide ranges, and 100.
 */
package com.ixlebex.pgfoundation.feature.schedules.models

enum class PercentageRangeFilter {
  Percent0,
  Percent0_25,
  Percent25_50,
  Percent50_75,
  Percent75_100,
  Percent100
}

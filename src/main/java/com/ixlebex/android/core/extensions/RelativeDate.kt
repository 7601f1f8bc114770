/*
 * Converts a RelativeDate's year, month and day into a LocalDate.
 */
package com.ixlebex.android.core.extensions

import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import java.time.LocalDate

fun RelativeDate.toLocalDate(): LocalDate {
  return LocalDate.of(year, month, day)
}

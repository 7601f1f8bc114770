package com.ixlebex.assets.interfaces

import java.time.LocalDate
import java.time.format.DateTimeParseException

/**
 * parseDate and convertISODateStringToLocalized throw DateTimeParseException on non-ISO input.
 * Only formatDateLocalized declares no exception.
 */
interface DatesDelegate {
  /**
   * Parses ISO formatted date string to a LocalDate
   * @param date String ISO date to parse
   * @return LocalDate
   * @throws DateTimeParseException
   */
  @Throws(DateTimeParseException::class)
  fun parseDate(date: String): LocalDate

  /**
   * Formats LocalDate as a localized date string
   * @param date LocalDate
   * @return formatted date String
   */
  fun formatDateLocalized(date: LocalDate): String

  /**
   * Converts ISO formatted date to a locale specific format.
   */
  @Throws(DateTimeParseException::class)
  fun convertISODateStringToLocalized(date: String): String
}

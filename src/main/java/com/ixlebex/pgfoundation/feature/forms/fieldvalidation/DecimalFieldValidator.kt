/*
 * Checks that a trimmed form string is a decimal number written with the configured separator and
 * within optional digit limits. validate first finds which non-digit, if any, sits between the
 * digit runs, and rejects unparseable input or a wrong separator. It then strips the sign, leading
 * zeros and trailing fractional zeros. Values whose fraction has a nonzero digit get separate
 * before- and after-separator limits, while the other values only have their digit count checked.
 * The total-digit limit is applied last, to every value that gets that far.
 */
package com.ixlebex.pgfoundation.feature.forms.fieldvalidation

import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization.DecimalFieldValidatorLocalizer

class DecimalFieldValidator(
  val options: Options,
  private val localizer: DecimalFieldValidatorLocalizer,
  emptyValueOptions: EmptyValueOptions = EmptyValueOptions.Allowed,
) : FieldValidator(emptyValueOptions) {

  data class Options(
    val digitsTotalMax: Int,
    val digitsBeforeDecimalMax: Int,
    val digitsAfterDecimalMax: Int,
    val decimalSeparator: Char,
  ) {
    companion object {
      /**
       * For use with [digitsTotalMax], [digitsBeforeDecimalMax], or [digitsAfterDecimalMax]
       */
      const val DISABLED = -1
    }

    /**
     * A negative limit such as DISABLED turns that check off; zero is still enforced and allows no
     * digits.
     */
    val enforcingDigitsTotalMax = digitsTotalMax >= 0
    val enforcinDigitsBeforeDecimalMax = digitsBeforeDecimalMax >= 0
    val enforcingDigitsAfterDecimalMax = digitsAfterDecimalMax >= 0
  }

  /**
   * Built lazily on first use, like the after-separator pattern, and validate reaches each one
   * only when its limit is enforced, so a DISABLED value never enters a pattern.
   */
  private val lessThanMaxDigitsBeforeDecimalRegex by lazy {
    Regex(
      // digitsOrEmptyString followed by separator followed by any number of digitsOrEmptyString
      "^\\d{0,${options.digitsBeforeDecimalMax}}\\${options.decimalSeparator}\\d*$"
    )
  }

  private val lessThanMaxDigitsAfterDecimalRegex by lazy {
    Regex(
      // optional - or + at beginning, followed by any number of digitsOrEmptyString, followed by separator, followed by up to however many digitsOrEmptyString
      "^[+-]?\\d*\\${options.decimalSeparator}\\d{0,${options.digitsAfterDecimalMax}}0*$"
    )
  }

  private val findDecimalSeparatorRegex by lazy {
    // Group 2 is the single optional non-digit between the digit runs; a second non-digit makes
    // the whole match fail.
    Regex("^[+-]?(\\d*)(\\D?)(\\d*)$")
  }

  private val trimSignAndZeroesRegex by lazy {
    // Example with '.': "-007.500" splits into "-", "00", "7.5" and "00"; the lazy fractional
    // digits let the last group take trailing zeros, while "100" stays whole because the integer
    // digits are greedy.
    Regex("^([+-]?)(0*)(\\d*\\${options.decimalSeparator}?\\d*?)(0*)$")
  }

  private val nonZeroDigitsAfterDecimalRegex by lazy {
    Regex("\\${options.decimalSeparator}" + "0*[1-9]+")
  }

  override fun validate(value: String): ValidationResult {
    val foundDecimalSeparator = findDecimalSeparator(value)
    val formHasDecimalSeparator = foundDecimalSeparator != null

    if (!isDecimalNumber(value, foundDecimalSeparator)) {
      return ValidationResult.Fail(localizer.notADecimalNumber, true)
    }

    if (formHasDecimalSeparator && foundDecimalSeparator != options.decimalSeparator) {
      return ValidationResult.Fail(localizer.getWrongDecimalSeparator(options.decimalSeparator))
    }

    // An Error rather than a Fail results if the trim pattern finds no match.
    val withSignAndLeadingZeroesTrimmed = trimSignAndZeroes(value)
      ?: return ValidationResult.Error("Failed to trim sign and zeroes")

    /**
     * A decimal number is too long if it has...
     *
     * a. Too many total digits
     * b. Too many digits before the decimal
     * c. Too many digits after the decimal
     *
     * Important: (c) is only checked if the value has a non-zero digit after the decimal separator.
     */
    val valueMinusNonNumericChars = withSignAndLeadingZeroesTrimmed.replace(Regex("\\D"), "")

    // Checks the raw value, so "5.000" is treated as whole-number input while "5.010" gets the
    // before/after checks.
    val convertsToLegitDecimalNumber = formHasDecimalSeparator && hasNonZeroDigitsAfterDecimal(value)

    if (!convertsToLegitDecimalNumber) {
      // Inside this branch the negated condition is always true, so this equals
      // enforcingDigitsTotalMax; when a total limit exists the before-separator limit is skipped
      // and length is left to the total check below.
      val checkingMaxDigitsTotal = options.enforcingDigitsTotalMax && !(formHasDecimalSeparator && hasNonZeroDigitsAfterDecimal(value))

      if (options.enforcinDigitsBeforeDecimalMax && valueMinusNonNumericChars.length > options.digitsBeforeDecimalMax && !checkingMaxDigitsTotal) {
        return ValidationResult.Fail(localizer.getTooManyDigitsBeforeDecimal(options.digitsBeforeDecimalMax))
      }
    } else {
      // Example with a before limit of 6: "0001234567.5" trims to "1234567.5", seven digits before
      // the separator, so it fails.
      if (options.enforcinDigitsBeforeDecimalMax && !hasLessThanMaxDigitsBeforeDecimal(withSignAndLeadingZeroesTrimmed)) {
        return ValidationResult.Fail(localizer.getTooManyDigitsBeforeDecimal(options.digitsBeforeDecimalMax))
      } else if (options.enforcingDigitsAfterDecimalMax && !hasLessThanMaxDigitsAfterDecimal(withSignAndLeadingZeroesTrimmed)) {
        return ValidationResult.Fail(localizer.getTooManyDigitsAfterDecimal(options.digitsAfterDecimalMax))
      }
    }

    // Counts digits of the trimmed value, so sign, leading zeros and trailing fractional zeros are
    // free: "-00123.4500" counts 5.
    if (options.enforcingDigitsTotalMax && valueMinusNonNumericChars.length > options.digitsTotalMax) {
      return ValidationResult.Fail(localizer.getTooManyDigits(options.digitsTotalMax))
    }

    return ValidationResult.Success
  }

  private fun isDecimalNumber(value: String, foundDecimalSeparator: Char?): Boolean {
    return if (foundDecimalSeparator != null) {
      value.replace(foundDecimalSeparator, '.').toDoubleOrNull() != null
    } else {
      value.toDoubleOrNull() != null
    }
  }

  private fun hasLessThanMaxDigitsBeforeDecimal(digitsWithDecimalSeparator: String): Boolean {
    return lessThanMaxDigitsBeforeDecimalRegex.matches(digitsWithDecimalSeparator)
  }

  /**
   * Matches the trimmed value, whose trailing zeros are already gone; with an after limit of 2,
   * "3.14159" fails and "3.1400" passes.
   */
  private fun hasLessThanMaxDigitsAfterDecimal(value: String): Boolean {
    return if (hasNonZeroDigitsAfterDecimal(value)) {
      lessThanMaxDigitsAfterDecimalRegex.matches(value)
    } else {
      true
    }
  }

  private fun findDecimalSeparator(value: String): Char? {
    // Null when group 2 matched empty (no separator) or nothing matched, as for "1.2.3"; "12,5"
    // gives ','.
    return findDecimalSeparatorRegex.find(value)?.groups?.get(2)?.value?.firstOrNull()
  }

  private fun trimSignAndZeroes(value: String): String? {
    return trimSignAndZeroesRegex.find(value)?.groups?.get(3)?.value
  }

  /**
   * True when any digit after the separator is nonzero, because the zero run must be followed by
   * 1-9: ".000" doesn't match, ".05" does.
   */
  private fun hasNonZeroDigitsAfterDecimal(value: String): Boolean {
    return nonZeroDigitsAfterDecimalRegex.containsMatchIn(value)
  }
}

/*
 * Wraps a subclass's validate with shared empty-input handling: invoke trims the raw value, treats
 * null or blank input according to EmptyValueOptions, and passes only nonblank trimmed text to
 * validate. When empty values are disallowed, blank input fails with the supplied message;
 * otherwise it yields NothingToValidate.
 */
package com.ixlebex.pgfoundation.feature.forms.fieldvalidation

import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization.ValidationResultLocalizedString

/**
 * Validates field input strings.
 */
abstract class FieldValidator(private val emptyValueOptions: EmptyValueOptions) {

  sealed class EmptyValueOptions {
    data object Allowed : EmptyValueOptions()
    /**
     * The lambda is called again each time blank input is rejected.
     */
    data class Disallowed(val getLocalizedMessage: () -> ValidationResultLocalizedString) : EmptyValueOptions()
  }

  operator fun invoke(value: String?): ValidationResult {
    if (emptyValueOptions is EmptyValueOptions.Disallowed) {
      val trimmed = (value ?: "").trim()
      return if (trimmed.isBlank()) {
        ValidationResult.Fail(emptyValueOptions.getLocalizedMessage(), false)
      } else {
        validate(trimmed)
      }
    } else if (value == null) {
      return ValidationResult.NothingToValidate
    } else {
      val trimmed = value.trim()
      return if (trimmed.isBlank()) {
        ValidationResult.NothingToValidate
      } else {
        validate(trimmed)
      }
    }
  }

  protected abstract fun validate(value: String): ValidationResult
}

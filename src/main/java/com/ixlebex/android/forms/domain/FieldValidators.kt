/*
 * Supplies the form's field validators and routes a field value to one of them. Options,
 * localizers and validators are each built lazily, on first use, from the given Resources.
 * validateText checks the field name first and otherwise picks a validator by value type. The two
 * decimal validators share one localizer and the default-locale decimal separator, and the two
 * integer validators share the other localizer.
 */
package com.ixlebex.android.forms.domain

import android.content.res.Resources
import com.ixlebex.android.forms.ui.localization.DecimalFieldValidatorLocalizerImpl
import com.ixlebex.android.forms.ui.localization.IntegerFieldValidatorLocalizerImpl
import com.ixlebex.android.forms.ui.localization.TextFieldValidatorLocalizerImpl
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.DecimalFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.FieldValueType
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.IntegerFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult
import java.text.DecimalFormatSymbols
import java.util.Locale

class FieldValidators(private val resources: Resources) {
    /**
     * Read from the default locale once, when the class is built, so a later locale change does
     * not reach decimal options that are created afterwards.
     */
    private val decimalSeparator = DecimalFormatSymbols(Locale.getDefault()).decimalSeparator

    /**
     * Options for FLOAT values, given by position; they differ from the decimal-hour options only
     * in the second and third numbers.
     */
    internal val floatValueTypeValidatorOptions by lazy {
        DecimalFieldValidator.Options(
            15,
            12,
            5,
            decimalSeparator
        )
    }

    /**
     * Options for INT values, capped at 15 digits in total.
     */
    val intValueTypeFieldValidatorOptions by lazy {
        IntegerFieldValidator.Options(
            digitsTotalMax = 15,
        )
    }

    internal val decimalValueTypeFieldValidatorOptions by lazy {
        DecimalFieldValidator.Options(
            15,
            6,
            2,
            decimalSeparator
        )
    }

    val textValueTypeFieldValidatorOptions: TextFieldValidator.Options by lazy {
        TextFieldValidator.Options(
            maxLength = 8000
        )
    }

    /**
     * Options for the headcount field, whose 6-digit cap is tighter than the general INT cap of
     * 15.
     */
    val worklongWorkersValueNameFieldValidatorOptions by lazy {
        IntegerFieldValidator.Options(
            digitsTotalMax = 6
        )
    }

    /**
     * Each localizer is shared by every validator of its kind, so it is built at most once.
     */
    private val decimalFieldValidatorLocalizer by lazy { DecimalFieldValidatorLocalizerImpl(resources) }

    private val integerFieldValidatorLocalizer by lazy { IntegerFieldValidatorLocalizerImpl(resources) }

    private val textFieldValidatorLocalizer by lazy { TextFieldValidatorLocalizerImpl(resources) }

    private val floatValueTypeFieldValidator by lazy {
        DecimalFieldValidator(
            floatValueTypeValidatorOptions,
            decimalFieldValidatorLocalizer
        )
    }

    private val intValueTypeFieldValidator by lazy {
        IntegerFieldValidator(
            intValueTypeFieldValidatorOptions,
            integerFieldValidatorLocalizer
        )
    }

    private val decimalHoursValueTypeFieldValidator by lazy {
        DecimalFieldValidator(
            decimalValueTypeFieldValidatorOptions,
            decimalFieldValidatorLocalizer
        )
    }

    private val textValueTypeFieldValidator by lazy {
        TextFieldValidator(
            textValueTypeFieldValidatorOptions,
            textFieldValidatorLocalizer
        )
    }

    private val worklogWorkersValueNameFieldValidator by lazy {
        IntegerFieldValidator(
            worklongWorkersValueNameFieldValidatorOptions,
            integerFieldValidatorLocalizer
        )
    }

    /**
     * The name check runs before the type check, so a field named "headcount" gets the 6-digit
     * integer rule even if its type is TEXT. For example, name "hours" with DECIMAL_HOUR goes to
     * the decimal-hours validator, while a null or unlisted type returns NothingToValidate.
     */
    internal fun validateText(
        valueName: String,
        valueType: FieldValueType?,
        value: String
    ): ValidationResult {
        // The worker headcount field is validated by name, regardless of its value type
        val result =
            if (valueName == "headcount") {
                worklogWorkersValueNameFieldValidator.invoke(value)
            } else {
                when (valueType) {
                    FieldValueType.TEXT -> textValueTypeFieldValidator.invoke(value)
                    FieldValueType.FLOAT -> floatValueTypeFieldValidator.invoke(value)
                    FieldValueType.DECIMAL_HOUR -> decimalHoursValueTypeFieldValidator.invoke(value)
                    FieldValueType.INT -> intValueTypeFieldValidator.invoke(value)
                    else -> ValidationResult.NothingToValidate
                }
            }
        return result
    }

    /**
     * Returns the same lazily built TEXT validator that validateText uses, so callers share its
     * options and localizer.
     */
    val textValueTypeFieldsValidator: TextFieldValidator get() = textValueTypeFieldValidator
}

/*
 * Gathers issue-screen helpers. They parse numeric text and can format it for the locale, turn
 * filter date-range selections into search option enums, look up an issue's status colour, and add
 * required-field validation to outlined input layouts. The two validation extensions share the
 * private setErrorMessageAndStyle, so both show the same required-field message and clear it the
 * same way. The date mappers return null for any selection type or day count they do not list.
 */
package com.ixlebex.android.components.issues.utils

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.R
import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.models.SearchSortFilterOptions
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.filters.DateRangeSelection
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import timber.log.Timber

fun String.parseAndFormatNumberString(formatByLocale: Boolean = false): String? {
    val result = try {
        when {
            // Text ending in a dot, or with no dot, is read as an Int from the part before the
            // first dot, so "12." and "12" both give 12. Other text, such as "1.5", is read as a
            // Double. Empty text, values past Int range such as "3000000000", and "1.2.3" all
            // throw here.
            this.endsWith(".") || !this.contains(".") -> this.split(".")[0].toInt()
            else -> this.toDouble()
        }
    } catch (nfe: NumberFormatException) {
        // A parse failure is logged and becomes null instead of leaving the function.
        Timber.w("Cannot parse this string: $this to number")
        null
    }

    // Without formatByLocale the parsed value's toString is returned, so "1.50" becomes "1.5". A
    // failed parse gives null on both paths.
    return when {
        formatByLocale -> {
            result?.let {
                val formatter: DecimalFormat = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
                val symbols: DecimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.getDefault()).apply {
                    // Grouping marks are swapped for the zero character and stripped below, so the
                    // output has no grouping but keeps the locale's decimal mark. For example,
                    // 1234.5 in a German locale gives "1234,5" rather than "1.234,5".
                    groupingSeparator = 0.toChar()
                }
                formatter.decimalFormatSymbols = symbols
                formatter.format(it).replace(0.toChar().toString(), "")
            }
        }
        else -> result?.toString()
    }
}

fun String.removeLocaleFormat(): String {
    // Every comma becomes a dot, so "1,5" turns into "1.5", a form the parser above accepts as a
    // Double.
    return this.replace(',', '.')
}

fun DateRangeSelection.toDueDate(): SearchSortFilterOptions.DueDate? {
    return when (this) {
        DateRangeSelection.Custom -> SearchSortFilterOptions.DueDate.CUSTOM
        is DateRangeSelection.DueNext -> {
            // Only 7, 14 and 30 day windows have a DueDate match. A DueNext of 10 days maps to
            // null.
            when (rangeInDays.value) {
                7L -> SearchSortFilterOptions.DueDate.DAYS7
                14L -> SearchSortFilterOptions.DueDate.DAYS14
                30L -> SearchSortFilterOptions.DueDate.DAYS30
                else -> null
            }
        }
        DateRangeSelection.DueToday -> SearchSortFilterOptions.DueDate.TODAY
        DateRangeSelection.Overdue -> SearchSortFilterOptions.DueDate.OVERDUE
        else -> null
    }
}

fun DateRangeSelection.toStartDate(): SearchSortFilterOptions.StartDate? {
    return when (this) {
        is DateRangeSelection.Custom -> SearchSortFilterOptions.StartDate.CUSTOM
        is DateRangeSelection.Past -> {
            // StartDate has no 14 day option, so Past and Next selections of 14 days map to null.
            when (rangeInDays.value) {
                7L -> SearchSortFilterOptions.StartDate.DAYS_7_PAST
                30L -> SearchSortFilterOptions.StartDate.DAYS_30_PAST
                else -> null
            }
        }
        is DateRangeSelection.Next -> {
            when (rangeInDays.value) {
                7L -> SearchSortFilterOptions.StartDate.DAYS_7_NEXT
                30L -> SearchSortFilterOptions.StartDate.DAYS_30_NEXT
                else -> null
            }
        }
        is DateRangeSelection.Today -> SearchSortFilterOptions.StartDate.TODAY
        else -> null
    }
}

fun DateRangeSelection.toCreateDate(): SearchSortFilterOptions.CreateDate? {
    return when (this) {
        is DateRangeSelection.Today -> SearchSortFilterOptions.CreateDate.TODAY
        is DateRangeSelection.Past -> {
            // Only past windows exist for CreateDate, so any Next selection falls through to null.
            when (rangeInDays.value) {
                7L -> SearchSortFilterOptions.CreateDate.DAYS_7_PAST
                14L -> SearchSortFilterOptions.CreateDate.DAYS_14_PAST
                30L -> SearchSortFilterOptions.CreateDate.DAYS_30_PAST
                else -> null
            }
        }
        is DateRangeSelection.Custom -> SearchSortFilterOptions.CreateDate.CUSTOM
        else -> null
    }
}

/**
 * A null status gives null without consulting IssueStatus.
 */
fun IssueModel.statusColorRes(): Int? = status?.let { statusString ->
    IssueStatus.safeValueOf(statusString).color.colorRes
}


fun AlloyInputLayoutOutlineWithEditText.setErrorStyle(isRequiredField: Boolean) {
    if (isRequiredField) {
        // Checks the current text once before any typing, so an empty required field shows its
        // error as soon as this runs.
        setErrorMessageAndStyle(this, this.edit.editableText)
        this.edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setErrorMessageAndStyle(this@setErrorStyle, s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}

fun AlloyInputLayoutOutlineWithEditText.setErrorStyleOnTextChanged(isRequiredField: Boolean) {
    if (isRequiredField) {
        // There is no upfront check here, so an empty field stays error-free until the user first
        // edits it.
        this.edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setErrorMessageAndStyle(this@setErrorStyleOnTextChanged, s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
}

private fun setErrorMessageAndStyle(inputLayout: TextInputLayout, editable: Editable?) {
    val errorMsg =
        if (editable == null || editable.isEmpty()) {
            inputLayout.resources.getString(R.string.required_field)
        } else {
            // For non-empty text the error feature is switched off before the message is cleared,
            // so the layout also drops the space it kept for the message. Setting a message on the
            // empty path switches the feature back on.
            inputLayout.isErrorEnabled = false
            null
        }
    inputLayout.error = errorMsg
}

fun AlloyInputLayoutOutlineWithEditText.setHint(hintText: String, isRequiredField: Boolean) {
    // Required fields get " *" appended, so "Title" shows as "Title *".
    hint = if (isRequiredField) "$hintText *" else hintText
}

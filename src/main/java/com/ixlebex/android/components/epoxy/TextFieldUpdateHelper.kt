/*
 * Provides the shared validation and change-tracking base for text fields in an Epoxy text field
 * model, and subclasses decide how edits reach the updater in setupChangeConfiguration.
 * textChangesObservable turns a TextView's edits into a debounced RxJava 1 stream of strings.
 * fieldValidations writes any error onto the view holder's TextInputLayout and reports whether the
 * text is valid. formatIfNumeric normalizes numeric text once it has passed that check.
 */
package com.ixlebex.android.components.epoxy

import android.content.Context
import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import com.ixlebex.android.components.R
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import rx.Observable

@Suppress("DEPRECATION")
abstract class TextFieldUpdateHelper(
    val isRequired: Boolean,
    val showErrorIfRequired: Boolean
) {

    /**
     * Only stopNotifyingValueChanges writes this flag, and nothing here sets it back to true.
     */
    protected var shouldNotifyChange: Boolean = true

    abstract fun setupChangeConfiguration(
        viewHolder: TextFieldEpoxyModel.TextFieldViewHolder,
        updater: ((String, Int, String?) -> Unit)?
    )

    fun stopNotifyingValueChanges() {
        shouldNotifyChange = false
    }

    /**
     * A string is emitted only after debounceTime ms with no further edits, and
     * BackpressureStrategy.LATEST keeps just the newest text when the subscriber falls behind.
     */
    fun TextView.textChangesObservable(debounceTime: Long): Observable<String> =
        RxJavaInterop.toV1Observable(
            textChanges()
                .debounce(debounceTime, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.toString() },
            BackpressureStrategy.LATEST
        )

    fun fieldValidations(
        viewHolder: TextFieldEpoxyModel.TextFieldViewHolder,
        text: String?,
        inputType: TextFieldEpoxyModel.TextFieldInputType?,
        context: Context
    ): Boolean {
        // Empty or null text passes the numeric check and is judged only by the required rule.
        var isFieldValid = true

        // Numeric text that is not a number, such as "-" or ".", is invalid
        if (inputType == TextFieldEpoxyModel.TextFieldInputType.NUMERIC && !text.isNullOrEmpty() && text.toBigDecimalOrNull() == null) {
            viewHolder.textInputLayout.error =
                context.getString(R.string.number_format_invalid_text_field)
            // Clearing the icon leaves only the message text visible.
            viewHolder.textInputLayout.errorIconDrawable = null
            isFieldValid = false
        } else if (isRequired) {
            // This runs only when the numeric check passed, so a required field holding "-" shows
            // the format error, not the required one.
            isFieldValid = checkFieldRequirement(
                showErrorIfRequired,
                viewHolder.textInputLayout,
                text
            )
        }

        return isFieldValid
    }

    fun formatIfNumeric(inputType: TextFieldEpoxyModel.TextFieldInputType?, text: String): String {
        return if (inputType == TextFieldEpoxyModel.TextFieldInputType.NUMERIC && text.isNotEmpty())
            // BigDecimal throws on text it can't parse, so callers must pass text that passed
            // fieldValidations; "007.50" becomes "7.50".
            BigDecimal(text).toString()
        else
            text
    }
}

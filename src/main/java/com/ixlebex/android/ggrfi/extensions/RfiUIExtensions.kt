/*
 * Extension helpers for the RFI screens: a scroll listener that collapses or expands a status
 * card, text watchers that set or clear an input layout's error, and formatters that turn selected
 * custom-attribute values, workflow types and button titles into display text. It also maps error
 * text to analytics error types and wraps EditText text and focus events as cold flows. The
 * functions share no state; the scroll helper keeps its state in its own closure. The attribute
 * formatters build on each other, all starting from the name of the list's first value.
 */
package com.ixlebex.android.ggrfi.extensions

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import com.evrinex.analyticslib.RfiErrorType
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.core.card.StatusCard
import com.ixlebex.android.ggrfi.R
import com.ixlebex.pgfoundation.domain.models.rfi.RfiCustomAttributeValue
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.WorkflowBarButtonTitleMR
import java.math.BigDecimal
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

/**
 * Optional sign, then digits with an optional point and fraction, or a point followed by digits:
 * "+3.25", "-12." and ".5" match, while "." and "1e3" do not.
 */
val NUMERIC_VALIDATOR_REGEX = "^[+-]?(\\d+\\.?\\d*|\\.\\d+)$".toRegex()
/**
 * One to 15 characters, each a Unicode letter, a digit, a space or one of - _ , / \ and the
 * period.
 */
val CUSTOM_ID_VALIDATOR_REGEX = "^(\\p{L}|[\\-_,\\/\\\\. 0-9]){1,15}$".toRegex()

val MAX_CHARS_CUSTOM_ID = 15
val MAX_CHARS_EXTERNAL_ID = 20

/**
 * The three vars live in the listener's closure and carry state from one scroll event to the next.
 */
fun NestedScrollView.setCollapsingStatusCard(statusCard: StatusCard?) {
    // With no card, no scroll listener is installed.
    statusCard ?: return

    var prevStatusCardHeight = statusCard.height
    var statusCardHeightDiff = 0
    // After the card is expanded or collapsed, the next scroll event only measures the card's
    // height change instead of toggling again, so the layout shift caused by the resize is not
    // taken for a user scroll.
    var isAfterStatusCardResize = false
    setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
        val currentStatusCardHeight = statusCard.height
        if (!isAfterStatusCardResize) {
            // At the top, expand only if the last measured change was not a growth. If a collapse
            // took the card from 200 to 80 px, the measured difference is -120, so reaching
            // scrollY 0 expands it.
            if (scrollY == 0 && statusCardHeightDiff <= 0) {
                if (!statusCard.isExpanded) {
                    statusCard.isExpanded = true
                }
                isAfterStatusCardResize = true
            } else if (statusCardHeightDiff >= 0 && statusCardHeightDiff < scrollY && statusCard.isExpanded) {
                statusCard.isExpanded = false
                isAfterStatusCardResize = true
            }
        } else {
            statusCardHeightDiff = currentStatusCardHeight - prevStatusCardHeight
            isAfterStatusCardResize = false
        }
        prevStatusCardHeight = currentStatusCardHeight
    })
}

fun AlloyInputLayoutOutlineWithEditText.validateNumericField() {
    edit.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // validating for numeric_fields
            error = if (!s.isNullOrEmpty() && !NUMERIC_VALIDATOR_REGEX.matches(s)) {
                resources.getString(R.string.numeric_field_error)
            } else {
                // Disables the error state as well as clearing the message.
                isErrorEnabled = false
                null
            }
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

        }
    })
}

fun AlloyInputLayoutOutlineWithEditText.validateExternalId() {
    edit.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // max char validation for external ID
            error = if (s != null && s.length > MAX_CHARS_EXTERNAL_ID) {
                resources.getString(R.string.external_id_max_char)
            } else {
                isErrorEnabled = false
                null
            }
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

        }
    })
}

fun List<RfiCustomAttributeValue>.getSelectedValue(): String? {
    // Only the first value is read; an empty list gives null.
    return this.firstOrNull()?.name
}

fun List<RfiCustomAttributeValue>.getSelectedValueWithPlaceHolder(resources: Resources): String {
    var selectedDropDown = this.getSelectedValue()
    // Both an empty list and a blank name fall back to the "unspecified" text.
    if (selectedDropDown.isNullOrEmpty()) {
        selectedDropDown = resources.getString(com.ixlebex.core.R.string.unspecified)
    }
    return selectedDropDown.orEmpty()
}

fun List<RfiCustomAttributeValue>.getMultiSelectSelectedValueString(resources: Resources): String {
    // Two or more values show a count through the template, e.g. 3 values gives the template
    // filled with 3. A single value shows its name, and none shows the placeholder.
    return if (this.size > 1) {
        resources.getString(
            R.string.rfi_custom_attributes_truncated_template,
            this.size
        )
    } else {
        this.getSelectedValueWithPlaceHolder(resources)
    }
}

fun RfiWorkflowType.toMeaningfulString(resources: Resources): String {
    return when (this) {
        RfiWorkflowType.US -> resources.getString(R.string.acs_workflow_a)
        RfiWorkflowType.EU -> resources.getString(R.string.acs_workflow_b)
        else -> ""
    }
}

/**
 * Normalizes the first value's name as a decimal, e.g. "100.00" becomes "100" and "12.500" becomes
 * "12.5". When setPlaceholder is false, a blank input is returned unchanged (null or empty) and
 * unparsable text gives null.
 */
fun List<RfiCustomAttributeValue>.getSelectedNumericValue(setPlaceholder: Boolean = false, resources: Resources): String? {
    val selectedDropDown = this.getSelectedValue()
    return if (selectedDropDown.isNullOrEmpty()) {
        if (setPlaceholder) {
            resources.getString(com.ixlebex.core.R.string.unspecified)
        } else {
            selectedDropDown
        }
    } else {
        try {
            BigDecimal(selectedDropDown).stripTrailingZeros().toPlainString()
        } catch (exception: Exception) {
            if (setPlaceholder) {
                resources.getString(com.ixlebex.core.R.string.unspecified)
            } else {
                null
            }
        }
    }
}

fun String.toAnalyticsError(resources: Resources): RfiErrorType {
    return when {
        // Matching compares against the localized strings, so it only works when the text came
        // from these same resources. Both max-length messages map to STRING_IS_TOO_LONG.
        this == resources.getString(R.string.required_field) -> RfiErrorType.FIELD_REQUIRED
        this == resources.getString(R.string.number_not_available) -> RfiErrorType.NUMBER_NOT_AVAILABLE
        this == resources.getString(R.string.external_id_max_char) || this == resources.getString(R.string.max_char_exceeded) -> RfiErrorType.STRING_IS_TOO_LONG
        this == resources.getString(R.string.invalid_rfi_id) -> RfiErrorType.NUMBER_NOT_VALID
        else -> {
            RfiErrorType.OTHER
        }
    }
}

@ExperimentalCoroutinesApi
fun EditText.textChanges(): Flow<CharSequence> {

    // Each text change is offered with trySend, which does not suspend the watcher. onStart emits
    // the current text first, so a collector gets a value without typing.
    return callbackFlow<CharSequence> {

        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    trySend(s)
                }
            }
        }

        addTextChangedListener(watcher)

        // Removes the watcher when the collector cancels, so the view does not keep the flow
        // alive.
        awaitClose { removeTextChangedListener(watcher) }
    }.onStart { emit(text) }
}

fun WorkflowBarButtonTitleMR.getCtaTitleString(context: Context): String {
    // The when has no else branch, so every enum constant must be listed and a new constant needs
    // a case here.
    return when (this) {
        WorkflowBarButtonTitleMR.SUBMIT_TO_MANAGER -> context.getString(R.string.status_box_cta_submit_to_manager)
        WorkflowBarButtonTitleMR.RETURN_TO_REVIEW -> context.getString(R.string.status_box_cta_return_for_review)
        WorkflowBarButtonTitleMR.RETURN_TO_COORDINATOR -> context.getString(R.string.status_box_cta_return_to_coordinator)
        WorkflowBarButtonTitleMR.RETURN_TO_REVIEWER2 -> context.getString(R.string.status_box_cta_return_to_reviewer_mr)
        WorkflowBarButtonTitleMR.SUBMIT_TO_REVIEW -> context.getString(R.string.status_box_cta_submit_to_review)
        WorkflowBarButtonTitleMR.FORWARD_TO_REVIEWERS -> context.getString(R.string.status_box_cta_forward_to_reviewers)
        WorkflowBarButtonTitleMR.SUBMIT_RESPONSE -> context.getString(R.string.status_box_cta_submit_response)
        WorkflowBarButtonTitleMR.SUBMIT_OFFICIAL_RESPONSE -> context.getString(R.string.status_box_cta_submit_official_response)
        WorkflowBarButtonTitleMR.CLOSE_AND_DISTRIBUTE -> context.getString(R.string.status_box_cta_close_and_distribute)
        WorkflowBarButtonTitleMR.CLOSE_RFI -> context.getString(R.string.status_box_cta_close_rfi)
        WorkflowBarButtonTitleMR.REOPEN -> context.getString(R.string.status_box_cta_reopen)
        WorkflowBarButtonTitleMR.SKIP_TO_MANAGER -> context.getString(R.string.status_box_skip_to_manager)
        WorkflowBarButtonTitleMR.SKIP_TO_COORDINATOR -> context.getString(R.string.status_box_skip_to_coordinator)
        WorkflowBarButtonTitleMR.VIEW_SUBMITTED_RESPONSES -> context.getString(R.string.reviewers_response_view_submitted)
    }
}

@ExperimentalCoroutinesApi
fun EditText.focusChangesFlow(): Flow<Boolean> = callbackFlow {
    val listener = View.OnFocusChangeListener { _, isFocused ->
        trySend(isFocused)
    }

    // Assigning replaces any focus listener already set on the view, and closing sets it to null,
    // which removes any listener set after this one too.
    onFocusChangeListener = listener

    awaitClose { onFocusChangeListener = null }
}.onStart {
    // The first value is always false, whatever the view's actual focus is at collection time.
    emit(false) // notify subscriber of initial value
}

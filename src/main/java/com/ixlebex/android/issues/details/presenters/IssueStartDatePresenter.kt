/*
 * Shows an issue's start date as a text field that opens a date picker dialog when tapped.
 * bindView inflates the field, adds it to the container and passes it to setUpInputLayout. That
 * method sets up the required-field text watcher and, while the lifecycle is at least STARTED,
 * collects issue updates and required-field events. Each non-null issue refreshes the field's
 * text, hint and enabled state and installs the click listener. A picked date goes to
 * onDateChanged as a RelativeDate, and a cleared pick goes as null.
 */
package com.ixlebex.android.issues.details.presenters

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.utils.setErrorStyle
import com.ixlebex.android.components.issues.utils.setHint
import com.ixlebex.android.core.extensions.setFocusableOnClick
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.domain.extensions.toDisplayString
import com.ixlebex.android.domain.extensions.toDisplayStringOrNull
import com.ixlebex.android.domain.extensions.toUtcMillis
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.issues.OrderableField
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.details.IssueDetailsViewModel.RequiredFieldEvents
import com.ixlebex.android.issues.details.dialogs.IssueDatePickerDialog
import com.ixlebex.android.issues.utils.IssueTextWatcher
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class IssueStartDatePresenter(
    private val issueModel: Flow<IssueModel?>,
    private val requiredFieldEvents: Flow<RequiredFieldEvents>,
    private val isCreationMode: Boolean,
    private val fragmentManager: FragmentManager,
    private val onDateChanged: (RelativeDate?) -> Unit,
    private val onTextChangedWhenIsRequiredField: (Boolean) -> Unit
) : IssueBaseFieldPresenter() {

    /**
     * Assigned in bindView; the click listener reads it, so bindView must run before any tap
     * reaches the field.
     */
    private lateinit var datePickerDialog: IssueDatePickerDialog

    /**
     * Reports true only when the text is empty and the field is required, so an optional field
     * never signals missing input.
     */
    private val textWatcher = IssueTextWatcher(true) { isEmpty ->
        onTextChangedWhenIsRequiredField.invoke(isEmpty && isRequiredField)
    }

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: LinearLayout,
        savedInstanceState: Bundle?
    ) {
        super.bindView(lifecycleOwner, view, savedInstanceState)

        // A new dialog is built on each bind, using the context of the view being bound.
        datePickerDialog = IssueDatePickerDialog(view.context)

        // Inflated with attachToRoot false so the parent's layout params apply, then added to the
        // container by hand on the next line.
        val itemView = LayoutInflater.from(view.context)
            .inflate(
                R.layout.layout_issue_field_start_date,
                view,
                false
            ) as AlloyInputLayoutOutlineWithEditText

        view.addView(itemView)
        setUpInputLayout(lifecycleOwner.lifecycle, itemView)
    }

    override fun setUpInputLayout(
        lifecycle: Lifecycle,
        inputLayout: AlloyInputLayoutOutlineWithEditText
    ) {
        super.setUpInputLayout(lifecycle, inputLayout)
        inputLayout.tag = TAG

        // In creation mode no error style is set here; it is set later by a ShowAlertDialog event
        // or the dialog's second callback.
        if (!isCreationMode) {
            inputLayout.setErrorStyle(isRequiredField)
        }
        // Removing the watcher first keeps it registered at most once if this runs again on the
        // same layout.
        inputLayout.edit.removeTextChangedListener(textWatcher)

        if (isRequiredField) {
            inputLayout.edit.addTextChangedListener(textWatcher)
        }

        lifecycle.coroutineScope.launch {
            // Both collectors are cancelled when the lifecycle drops below STARTED and launched
            // again when it returns.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Null issues are skipped, so the field keeps its last values.
                    issueModel.collect { issue ->
                        issue?.let {
                            setUpViewsOnIssueModelChanges(inputLayout, issue)
                        }
                    }
                }

                launch {
                    requiredFieldEvents.collect { event ->
                        if (event == RequiredFieldEvents.ShowAlertDialog) {
                            inputLayout.setErrorStyle(isRequiredField)
                        }
                    }
                }
            }
        }
    }

    override fun setUpViewsOnIssueModelChanges(
        inputLayout: AlloyInputLayoutOutlineWithEditText,
        issue: IssueModel
    ) {
        super.setUpViewsOnIssueModelChanges(inputLayout, issue)
        inputLayout.edit.apply {
            // A field is enabled only when START_DATE is in the permitted attributes; a disabled
            // field gets no click listener.
            isEnabled = issue.permittedAttributes.contains(GGIssueAttribute.START_DATE)

            setTextIfNotSame(issue.startDate?.date.toDisplayStringOrNull())

            val hint = context.getString(R.string.issues_start_date)
            inputLayout.setHint(hint, isRequiredField)

            if (isEnabled) {
                // With focus off, the user cannot type a date into the field; only the picker
                // changes its text.
                isFocusable = false
                setFocusableOnClick()

                setOnClickListener {
                    // The current start date goes in as UTC millis, or as null when no start date
                    // is set.
                    datePickerDialog.build(
                        R.string.issues_start_date,
                        issue.startDate?.date?.toUtcMillis(),
                        shouldShowClearButton(),
                        { date ->
                            hideKeyboard()
                            // Builds a LocalDate from the picked year, month and day of month, so
                            // a pick of year 1, month 2, day 3 is reported as LocalDate.of(1, 2,
                            // 3).
                            date?.let {
                                onDateChanged(RelativeDate(LocalDate.of(it.year, it.month, it.dayOfMonth)))
                            } ?: onDateChanged(null)
                            // Shows the picked value right away, before any new issue is emitted.
                            setText(date.toDisplayString())
                        },
                        {
                            inputLayout.setErrorStyle(isRequiredField)
                            hideKeyboard()
                        }
                    ).show(fragmentManager, null)
                }
            }
        }
    }

    companion object {
        private val TAG = OrderableField.START_DATE.id
    }
}

/*
 * Shows an issue's due date as an input field that cannot be typed into and opens a date picker
 * when tapped. bindView inflates the field into the given container and creates the picker.
 * setUpInputLayout then starts two collectors that run only while the lifecycle is STARTED. One
 * redraws the field from each non-null issue model, and the other re-applies the error style when
 * an alert event arrives. Picking or clearing a date is reported through onDateChanged, and the
 * display text is written back into the field.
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
import com.ixlebex.android.issues.details.IssueDetailsViewModel
import com.ixlebex.android.issues.details.dialogs.IssueDatePickerDialog
import com.ixlebex.android.issues.utils.IssueTextWatcher
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class IssueDueDatePresenter(
    private val issueModel: Flow<IssueModel?>,
    private val requiredFieldEvents: Flow<IssueDetailsViewModel.RequiredFieldEvents>,
    private val isCreationMode: Boolean,
    private val fragmentManager: FragmentManager,
    private val onDateChanged: (RelativeDate?) -> Unit,
    private val onTextChangedWhenIsRequiredField: (Boolean) -> Unit
) : IssueBaseFieldPresenter() {

    companion object {
        /**
         * Used as the view tag, so the inflated layout carries the same id as the due-date
         * orderable field.
         */
        private val TAG: String = OrderableField.DUE_DATE.id
    }

    /**
     * Assigned in bindView, so bindView must run before the click listener below can open the
     * picker.
     */
    private lateinit var datePickerDialog: IssueDatePickerDialog

    private val textWatcher = IssueTextWatcher(true) {
        // The watcher's result is combined with isRequiredField, so the callback reports true only
        // for required fields.
        onTextChangedWhenIsRequiredField(it && isRequiredField)
    }

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: LinearLayout,
        savedInstanceState: Bundle?
    ) {
        super.bindView(lifecycleOwner, view, savedInstanceState)
        datePickerDialog = IssueDatePickerDialog(context = view.context)
        val inputLayout =
            LayoutInflater.from(view.context)
                .inflate(R.layout.layout_issue_field_due_date, view, false) as AlloyInputLayoutOutlineWithEditText
        view.addView(inputLayout)
        setUpInputLayout(lifecycleOwner.lifecycle, inputLayout)
    }

    override fun setUpInputLayout(lifecycle: Lifecycle, inputLayout: AlloyInputLayoutOutlineWithEditText) {
        super.setUpInputLayout(lifecycle, inputLayout)
        inputLayout.tag = TAG
        // In creation mode no error style is set here. It appears only later, on an alert event or
        // from the picker's second callback.
        if (!isCreationMode) inputLayout.setErrorStyle(isRequiredField)
        val editText = inputLayout.edit
        // Removing the watcher before adding it keeps repeated setups from attaching it twice.
        editText.removeTextChangedListener(textWatcher)
        if (isRequiredField) editText.addTextChangedListener(textWatcher)
        lifecycle.coroutineScope.launch {
            // repeatOnLifecycle cancels both collectors below STARTED and starts them again on
            // return, so the flows are collected anew after each restart.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    issueModel.collect { model ->
                        model?.let { setUpViewsOnIssueModelChanges(inputLayout, it) }
                    }
                }

                launch {
                    requiredFieldEvents.collect {
                        if (it == IssueDetailsViewModel.RequiredFieldEvents.ShowAlertDialog) {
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
        val editText = inputLayout.edit
        // Editing is allowed only when the issue's permitted attributes include DUE_DATE.
        editText.isEnabled = issue.permittedAttributes.contains(GGIssueAttribute.DUE_DATE)
        editText.setTextIfNotSame(issue.dueDate?.date.toDisplayStringOrNull())
        val hint = editText.context.getString(R.string.issues_due_date)
        inputLayout.setHint(hint, isRequiredField)

        if (editText.isEnabled) {
            // Typing is blocked by turning off focus, so the date can only come from the picker
            // opened by the click listener.
            editText.isFocusable = false
            editText.setFocusableOnClick()
            // Each model emission replaces this listener, so the picker's initial date always
            // comes from the latest issue shown.
            editText.setOnClickListener {
                datePickerDialog.build(
                    R.string.issues_due_date,
                    issue.dueDate?.date?.toUtcMillis(),
                    shouldShowClearButton(),
                    { date ->
                        editText.hideKeyboard()
                        if (date != null) {
                            // Only the year, month and day of the picked value are copied into a
                            // new LocalDate.
                            onDateChanged(RelativeDate(date = LocalDate.of(date.year, date.month, date.dayOfMonth)))
                        } else {
                            onDateChanged(null)
                        }
                        // The text is set at once, so the field shows the choice before any new
                        // model arrives; a cleared date passes null here.
                        editText.setText(date.toDisplayString())
                    },
                    {
                        // This second callback re-applies the error style and hides the keyboard
                        // without reporting a date.
                        inputLayout.setErrorStyle(isRequiredField)
                        editText.hideKeyboard()
                    }
                ).show(fragmentManager, null)
            }
        }
    }
}

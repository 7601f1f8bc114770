/*
 * Shows and edits an issue's location details in a text field. bindView inflates the field into
 * the given container and calls setUpInputLayout, which sets the hint, error style, a length
 * filter and a required-field watcher, then starts two lifecycle-bound collectors. One collector
 * writes each IssueModel into the field and enables it only when LOCATION_DETAILS is permitted.
 * The other reapplies the error style on ShowAlertDialog events. Edits are reported through
 * onLocationDetailsChanged when focus leaves the field, or on onStop while it still has focus, and
 * the binding is usable only between bindView and onDestroyView.
 */
package com.ixlebex.android.issues.details.presenters

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixlebex.android.components.extensions.setOnFocusChangeListener
import com.ixlebex.android.components.issues.utils.setErrorStyle
import com.ixlebex.android.components.issues.utils.setErrorStyleOnTextChanged
import com.ixlebex.android.components.issues.utils.setHint
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.issues.OrderableField
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.databinding.LayoutIssueFieldLocationDetailsBinding
import com.ixlebex.android.issues.details.IssueDetailsViewModel
import com.ixlebex.android.issues.utils.IssueTextWatcher
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class IssueLocationDetailsPresenter(
    private val issueModel: Flow<IssueModel>,
    private val requiredFieldEvents: Flow<IssueDetailsViewModel.RequiredFieldEvents>,
    private val isCreationMode: Boolean,
    private val onLocationDetailsChanged: (String) -> Unit,
    private val onTextChangedWhenIsRequiredField: (showDialog: Boolean) -> Unit,
) : IssueBaseFieldPresenter() {
    private var _binding: LayoutIssueFieldLocationDetailsBinding? = null

    private var issue: IssueModel? = null

    private var issueModelJob: Job? = null
    private var requiredFieldsJob: Job? = null

    /**
     * Forwards showDialog only for a required field, so a non-required field always reports false.
     */
    private val textWatcher = IssueTextWatcher(false) { showDialog ->
        onTextChangedWhenIsRequiredField(showDialog && isRequiredField)
    }

    /**
     * Throws IllegalStateException if read before bindView or after onDestroyView.
     */
    private val binding
        get() = checkNotNull(_binding)

    private fun setIssueModelJob(newJob: Job?) {
        // Cancels the previous collector if it is still active before replacing it, so a repeated
        // setUpInputLayout never leaves two collectors writing to one view; passing null only
        // cancels.
        issueModelJob?.run { if (isActive) takeIf { true }?.cancel() }
        issueModelJob = newJob
    }

    private fun setRequiredFieldsJob(newJob: Job?) {
        requiredFieldsJob?.run { if (isActive) takeIf { true }?.cancel() }
        requiredFieldsJob = newJob
    }

    /**
     * A null model is stored but leaves the views untouched.
     */
    private fun setIssue(value: IssueModel?) {
        issue = value

        value?.let { setUpViewsOnIssueModelChanges(it) }
    }

    override fun bindView(lifecycleOwner: LifecycleOwner, view: LinearLayout, savedInstanceState: Bundle?) {
        super.bindView(lifecycleOwner, view, savedInstanceState)
        _binding = LayoutIssueFieldLocationDetailsBinding.inflate(LayoutInflater.from(view.context), view, false).apply {
            view.addView(locationDetails)
        }

        setUpInputLayout(lifecycleOwner.lifecycle)
    }

    override fun onDestroyView(lifecycle: Lifecycle) {
        setIssueModelJob(null)
        setRequiredFieldsJob(null)
        super.onDestroyView(lifecycle)
        // Cleared after both jobs are cancelled, so no collector reaches the checkNotNull getter
        // afterwards.
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        val alloyLocationDetails = binding.locationDetails
        val newText = alloyLocationDetails.edit.text.toString()

        // The focus listener reports only when focus is lost, so text typed into a still-focused
        // field is flushed here when the screen stops.
        if (alloyLocationDetails.hasFocus()) {
            if (isFieldValueValid(newText)) {
                onLocationDetailsChanged(newText)
            }
        }
    }

    override fun setUpInputLayout(lifecycle: Lifecycle) {
        super.setUpInputLayout(lifecycle)
        val alloyLocationDetails = binding.locationDetails
        alloyLocationDetails.setTag(LOCATION_DETAILS_TAG)
        val context = alloyLocationDetails.context
        val hint = context.getString(R.string.issues_location_details)
        alloyLocationDetails.setHint(hint, isRequiredField)
        if (!isCreationMode) {
            alloyLocationDetails.setErrorStyle(isRequiredField)
        }
        binding.locationDetails.edit.filters = arrayOf(InputFilter.LengthFilter(MAX_LOCATION_DETAILS_LENGTH))
        // Removing before the conditional add keeps at most one registration across repeated
        // setups, and a field that is no longer required loses the watcher.
        binding.locationDetails.edit.removeTextChangedListener(textWatcher)
        if (isRequiredField) {
            binding.locationDetails.edit.addTextChangedListener(textWatcher)
        }
        setIssueModelJob(
            lifecycle.coroutineScope.launch {
                // Collection runs only while STARTED and restarts on every start, so the latest
                // model is applied again after returning to the screen.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    issueModel.collect { setIssue(it) }
                }
            },
        )

        setRequiredFieldsJob(
            lifecycle.coroutineScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    requiredFieldEvents.collect {
                        when (it) {
                            IssueDetailsViewModel.RequiredFieldEvents.ShowAlertDialog -> {
                                // Other event types are ignored.
                                binding.locationDetails.setErrorStyle(isRequiredField)
                            }
                            else -> Unit
                        }
                    }
                }
            },
        )
    }

    override fun setUpViewsOnIssueModelChanges(issue: IssueModel) {
        super.setUpViewsOnIssueModelChanges(issue)
        val locationDetails = issue.locationDetails
        val editText = binding.locationDetails.edit
        editText.setTextIfNotSame(locationDetails)
        // The focus listener below is attached only when this permission makes the field editable.
        editText.isEnabled = issue.permittedAttributes.contains(GGIssueAttribute.LOCATION_DETAILS)

        if (editText.isEnabled) {
            editText.setOnFocusChangeListener(
                currentValue = locationDetails,
                listener = { newValue ->
                    val oldValue = locationDetails.orEmpty()
                    if (newValue.trim() == oldValue.trim()) {
                        // A change in whitespace only, such as "Gate 3" edited to "Gate 3  ",
                        // restores the stored text and reports nothing.
                        editText.setText(locationDetails)
                    } else {
                        // Any other change goes through validateAndFormatFieldValue with the
                        // stored value as its second argument, and the result is both reported and
                        // shown.
                        val validatedValue = validateAndFormatFieldValue(newValue, locationDetails)
                        onLocationDetailsChanged(validatedValue)
                        editText.setText(validatedValue)
                    }
                },
                onFocusAcquired = {
                    binding.locationDetails.setErrorStyleOnTextChanged(isRequiredField)
                },
            )
        }
    }

    companion object {
        /**
         * The view tag is the LOCATION_DETAILS orderable-field id.
         */
        private val LOCATION_DETAILS_TAG: String = OrderableField.LOCATION_DETAILS.id
        /**
         * Enforced by the LengthFilter above, which keeps only the first 250 characters of any
         * input.
         */
        private const val MAX_LOCATION_DETAILS_LENGTH = 250
    }
}

/*
 * Puts an issue's description field into a parent layout, keeps it in step with a stream of issue
 * models, and reports edited text through `onDescriptionChanged`. `bindView` inflates the layout
 * and calls `setUpInputLayout`, which wires the field and starts collectors for `issueModel` and
 * `requiredFieldEvents` while the lifecycle is STARTED. Each emitted issue goes through the
 * `issue` setter into `setUpViewsOnIssueModelChanges`, which sets the text, enabled state and
 * focus listeners, and starts a debounced watcher that shows or hides the show-more button. Three
 * job fields cancel their old job when replaced. `onDestroyView` clears them before the binding is
 * released, so `bindView` must come first.
 */
package com.ixlebex.android.issues.details.presenters

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixlebex.alloy.widget.AlloyButtonFlat
import com.ixlebex.android.components.acsRfis.extensions.textChanges
import com.ixlebex.android.components.extensions.setOnFocusChangeListener
import com.ixlebex.android.components.extensions.setOnFocusLostChangeListener
import com.ixlebex.android.components.issues.utils.setErrorStyle
import com.ixlebex.android.components.issues.utils.setErrorStyleOnTextChanged
import com.ixlebex.android.components.issues.utils.setHint
import com.ixlebex.android.core.extensions.clearFocusOnImeActionDone
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.issues.OrderableField
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.databinding.LayoutIssueFieldDescriptionBinding
import com.ixlebex.android.issues.details.IssueDetailsViewModel
import com.ixlebex.android.issues.utils.IssueTextWatcher
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.transformLatest

/**
 * `onDescriptionChanged` gets the text to save. `onTextChangedWhenIsRequiredField` gets whether
 * the field has text, but that value is true only while the inherited `isRequiredField` holds.
 */
class IssueDescriptionPresenter(
    private val issueModel: Flow<IssueModel>,
    private val requiredFieldEvents: Flow<IssueDetailsViewModel.RequiredFieldEvents>,
    private val isCreationMode: Boolean,
    private val onDescriptionChanged: (description: String) -> Unit,
    private val onTextChangedWhenIsRequiredField: (hasDescription: Boolean) -> Unit
) : IssueBaseFieldPresenter() {

    private companion object {
        private val DESCRIPTION_FIELD_TAG = OrderableField.DESCRIPTION.id
        /**
         * Keystrokes that arrive less than 100 ms apart lead to a single show-more check once
         * typing pauses.
         */
        private const val DEBOUNCE_TEXT_LISTENER_MILLIS: Long = 100
        /**
         * Set as a `LengthFilter` on the edit field, so typed or pasted input is cut off at 1000
         * characters.
         */
        private const val MAX_DESCRIPTION_LENGTH = 1000
        /**
         * Sets the collapsed height, and also acts as the state flag in the show-more click
         * handler: maxLines equal to 5 means collapsed.
         */
        private const val DEFAULT_MAX_DESCRIPTION_LINES = 5
    }

    private var _binding: LayoutIssueFieldDescriptionBinding? = null
    /**
     * Throws if read before `bindView` or after `onDestroyView` has nulled the backing field.
     */
    internal val binding get() = _binding!!

    /**
     * Assigning a non-null issue re-runs the view setup. Assigning null only stores it.
     */
    private var issue: IssueModel? = null
        set(newIssue) {
            field = newIssue
            newIssue?.let { issueNonNull ->
                setUpViewsOnIssueModelChanges(issueNonNull)
            }
        }

    /**
     * This watcher is only attached while the field is required, so the `&& isRequiredField` check
     * repeats that condition at the time the text changes.
     */
    private val textWatcher = IssueTextWatcher(false) { hasDescription: Boolean ->
        onTextChangedWhenIsRequiredField(hasDescription && isRequiredField)
    }

    // Assigning a new job cancels the previous one if it is still running
    private var issueModelJob: Job? = null
        set(newValue) {
            if (field?.isActive == true) {
                field?.cancel()
            }
            field = newValue
        }

    /**
     * `setUpViewsOnIssueModelChanges` runs on every emitted issue, so replacing this job stops the
     * previous text watcher instead of stacking a new one each time.
     */
    private var textChangesJob: Job? = null
        set(newValue) {
            if (field?.isActive == true) {
                field?.cancel()
            }
            field = newValue
        }

    private var requiredFieldsJob: Job? = null
        set(newValue) {
            if (field?.isActive == true) {
                field?.cancel()
            }
            field = newValue
        }

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: LinearLayout,
        savedInstanceState: Bundle?
    ) {
        super.bindView(lifecycleOwner, view, savedInstanceState)

        // The layout is inflated without attaching it, then added to `view` explicitly on the next
        // step.
        _binding = LayoutIssueFieldDescriptionBinding.inflate(
            LayoutInflater.from(view.context),
            view,
            false
        )

        view.addView(binding.descriptionLayout)

        setUpInputLayout(lifecycleOwner.lifecycle)
    }

    override fun onDestroyView(lifecycle: Lifecycle) {
        // Assigning null cancels each running job through its setter before `_binding` is cleared,
        // so no collector reads a null binding. The text-changes job runs in its own Main scope,
        // not the lifecycle scope, so only this line stops it.
        issueModelJob = null
        requiredFieldsJob = null
        textChangesJob = null
        super.onDestroyView(lifecycle)
        _binding = null
    }

    /**
     * While the field still has focus, the focus-lost save has not run yet, so stopping here saves
     * the text if the inherited `isFieldValueValid` accepts it.
     */
    override fun onStop() {
        super.onStop()
        val description = binding.description
        var text = description.edit.text.toString()
        if (description.hasFocus() && isFieldValueValid(text)) {
            onDescriptionChanged(text)
        }
    }

    override fun setUpInputLayout(lifecycle: Lifecycle) {
        super.setUpInputLayout(lifecycle)

        binding.description.run {
            tag = DESCRIPTION_FIELD_TAG
            val hint = context.getString(R.string.issues_description)
            setHint(hintText = hint, isRequiredField = isRequiredField)
            // In creation mode the error style is not applied up front. It appears later, on focus
            // or on a ShowAlertDialog event.
            if (!isCreationMode) setErrorStyle(isRequiredField = isRequiredField)
        }

        val descriptionEdit = binding.description.edit
        descriptionEdit.apply {
            setScrollableView(this)
            filters = arrayOf(InputFilter.LengthFilter(MAX_DESCRIPTION_LENGTH))
            // Removing the watcher first keeps repeated setup calls from attaching it twice.
            removeTextChangedListener(textWatcher)
            if (isRequiredField) addTextChangedListener(textWatcher)
        }

        binding.showMoreButton.setOnClickListener { button ->
            binding.description.editText?.let { editText ->
                val textResource: Int
                // Collapsed (maxLines 5) with 12 lines of text: maxLines becomes 12 and the touch
                // listener is dropped so the parent scrolls the page. Expanded: maxLines goes back
                // to 5, the scroll handling is restored and the view returns to the top.
                if (editText.maxLines == DEFAULT_MAX_DESCRIPTION_LINES) {
                    editText.maxLines = editText.lineCount
                    editText.setOnTouchListener(null)
                    textResource = R.string.issues_description_show_less
                } else {
                    editText.maxLines = DEFAULT_MAX_DESCRIPTION_LINES
                    setScrollableView(editText)
                    editText.scrollTo(0, 0)
                    textResource = R.string.issues_description_show_more
                }
                (button as AlloyButtonFlat).text = editText.context.getString(textResource)
            }
        }

        // `repeatOnLifecycle` cancels collection below STARTED and restarts it on return, so the
        // issue is collected again and the views are set up again.
        issueModelJob = lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                issueModel.collect { issue = it }
            }
        }

        requiredFieldsJob = lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                requiredFieldEvents.collect { requiredFields ->
                    if (requiredFields == IssueDetailsViewModel.RequiredFieldEvents.ShowAlertDialog) {
                        binding.description.apply { setErrorStyle(isRequiredField) }
                    }
                }
            }
        }
    }

    override fun setUpViewsOnIssueModelChanges(issue: IssueModel) {
        super.setUpViewsOnIssueModelChanges(issue)
        val description = issue.description
        binding.description.edit.apply {
            setTextIfNotSame(description)
            // Focus listeners and the text watcher are set up only when the issue permits editing
            // the description.
            isEnabled = issue.permittedAttributes.contains(GGIssueAttribute.DESCRIPTION)
            if (isEnabled) {
                // Both listeners capture this emission's description, and `saveChanges` compares
                // the new text against it.
                setOnFocusChangeListener(
                    description,
                    onFocusAcquired = {
                        binding.description.setErrorStyleOnTextChanged(isRequiredField)
                    },
                    listener = {
                        saveChanges(this, description, it)
                    }
                )
                clearFocusOnImeActionDone()
                setOnFocusLostChangeListener(
                    description,
                    listener = {
                        saveChanges(this, description, it)
                        this.hideKeyboard()
                    }
                )
                textChangesJob = listenToTextChanges(this)
            }
        }
    }

    /**
     * Null `currentDescription` counts as empty. If the only difference is leading or trailing
     * whitespace, for example "Leak " against "Leak", the stored text is put back and no callback
     * fires. Otherwise the inherited `validateAndFormatFieldValue` result is reported and shown.
     */
    private fun saveChanges(editText: EditText, currentDescription: String?, newDescription: String) {
        if (newDescription.trim() == currentDescription.orEmpty().trim()) {
            editText.setText(currentDescription)
        } else {
            val updatedDescription = validateAndFormatFieldValue(
                newDescription, currentDescription
            )
            onDescriptionChanged(updatedDescription)
            editText.setText(updatedDescription)
        }
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    private fun listenToTextChanges(editText: EditText): Job {
        // The value passed on by `transformLatest` is never used. The chain exists so the button
        // visibility is checked after a debounced change.
        return editText.textChanges()
            .debounce(DEBOUNCE_TEXT_LISTENER_MILLIS)
            .transformLatest { sequence ->
                toggleShowMoreButtonVisibility()
                emitAll(flowOf(sequence))
            }.launchIn(CoroutineScope(Dispatchers.Main))
    }

    fun toggleShowMoreButtonVisibility() {
        val showMoreButton = binding.showMoreButton
        val editText = binding.description.editText
        editText?.apply {
            // With 8 lines, 8 > 5 shows the button. When the button was GONE before, the text
            // first scrolls to its top.
            val shouldShowToggleButton = lineCount > DEFAULT_MAX_DESCRIPTION_LINES
            if (shouldShowToggleButton && showMoreButton.visibility == View.GONE) {
                editText.scrollTo(0, 0)
            }
            showMoreButton.setMaxLines(editText.lineCount)
            showMoreButton.isVisible = shouldShowToggleButton
        }
    }

    // Keeps the parent from intercepting touches so the field can scroll its own content
    private fun setScrollableView(editText: EditText): EditText {
        editText.setOnTouchListener(
            View.OnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                // ACTION_UP lets the parent intercept touches again, and any other action calls
                // `performClick`. Returning false still lets the EditText handle the event itself.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                    else -> editText.performClick()
                }
                return@OnTouchListener false
            }
        )
        return editText
    }
}

/*
 * Builds and binds one input view for an issue's custom field, configuring it by the field's data
 * type: text, paragraph, numeric or list. bindView starts a collector of required-field events
 * that restyles the view found by its tag, then adds the new view to the given LinearLayout. Each
 * type builder configures the view's EditText, then launches two coroutines in the lifecycle's
 * scope: one collects issueModel through a collector object, and the other runs a lifecycle
 * observer or binder. Edits are reported with the old value taken from issueModel's current custom
 * field entry, or "" if there is none.
 */
package com.ixlebex.android.issues.details.presenters

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.utils.setErrorStyle
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.details.IssueDetailsViewModel
import com.ixlebex.android.issues.utils.IssueTextWatcher
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDataType
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel
import java.text.DecimalFormatSymbols
import java.util.regex.Pattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Presents one custom field of an issue; the three callbacks carry value changes of plain fields,
 * value changes of list fields, and whether a required field's text watcher fired.
 */
class IssueCustomFieldPresenter(
    internal val customFieldDefinition: GGIssueCustomFieldDefinitionModel,
    internal val issueModel: StateFlow<IssueModel?>,
    internal val requiredFieldEvents: Flow<IssueDetailsViewModel.RequiredFieldEvents>,
    private val isCreationMode: Boolean,
    internal val featureFlag: IssuesFeatureFlag,
    private val isClearCustomFieldDropDownsEnabled: Boolean = false,
    private val onValueChanged: (CustomFieldChange) -> Unit,
    private val onListValueChanged: (CustomListFieldChange) -> Unit,
    private val onTextChangedWhenIsRequiredField: (Boolean) -> Unit
) : IssueBaseFieldPresenter() {

    /**
     * Starts true and is cleared in bindView just before the view is built; it is internal, and
     * the presenter itself is handed to every collector and binder.
     */
    internal var isValueSetOnField = true

    /**
     * A single watcher is shared by every builder; its callback reports false for non-required
     * fields because the flag is ANDed with isRequiredField from the base presenter.
     */
    private val textWatcher =
        IssueTextWatcher(customFieldDefinition.fieldType == GGIssueCustomFieldDataType.list) { text ->
            onTextChangedWhenIsRequiredField(text && isRequiredField)
        }

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: LinearLayout,
        savedInstanceState: Bundle?
    ) {
        super.bindView(lifecycleOwner, view, savedInstanceState)
        // repeatOnLifecycle cancels the collection when the owner drops below STARTED and restarts
        // it on the next start, so events are handled only while the screen is visible.
        lifecycleOwner.lifecycleScope.launch {
            // Flags the field once the required fields get validated
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                requiredFieldEvents.collect {
                    // The view is looked up by the tag set in createCustomView on every event; if
                    // nothing carries the tag, the safe call skips the restyle.
                    view.findViewWithTag<AlloyInputLayoutOutlineWithEditText>(customFieldDefinition.uid.uidString)
                        ?.setErrorStyle(isRequiredField)
                }
            }
        }
        // Cleared before createCustomView so that the collectors launched during creation see
        // false.
        isValueSetOnField = false
        // Both lambdas read issueModel.value when the change happens, not at bind time, so the old
        // value reflects the latest emitted issue.
        view.addView(
            createCustomView(
                context = view.context,
                lifecycle = lifecycleOwner.lifecycle,
                isClearCustomFieldDropDownsEnabled,
                onValueChanged = { newValue ->
                    val oldValue =
                        issueModel.value?.customFields?.get(customFieldDefinition.uid)?.value ?: ""
                    onValueChanged(
                        CustomFieldChange(customFieldDefinition, oldValue, newValue)
                    )
                },
                onListValueChanged = { newValue, newId ->
                    val oldValue =
                        issueModel.value?.customFields?.get(customFieldDefinition.uid)?.value ?: ""
                    val changeEvent = CustomListFieldChange(
                        customFieldDefinition,
                        oldValue,
                        newValue,
                        newId
                    )
                    onListValueChanged(changeEvent)
                }
            )
        )
    }

    /**
     * Unknown field types fall through to the else branch and return the bare view, with no
     * EditText setup and no collectors.
     */
    private fun createCustomView(
        context: Context,
        lifecycle: Lifecycle,
        canClearCustomListField: Boolean,
        onValueChanged: (newValue: String) -> Unit,
        onListValueChanged: (newValue: String, newId: String) -> Unit
    ): View {
        val view = AlloyInputLayoutOutlineWithEditText(context).apply {
            // The tag is the uid string, which is how the required-field event collector in
            // bindView finds this view again.
            tag = customFieldDefinition.uid.uidString
            layoutParams = getLayoutParams(this.context)
            // In creation mode the error style is not applied here; it waits for the first
            // required-field event.
            if (!isCreationMode) {
                this.setErrorStyle(isRequiredField)
            }
        }
        // Each builder configures the view and returns that same instance, so with(view) hands
        // back the view added in bindView.
        return with(view) {
            when (customFieldDefinition.fieldType) {
                GGIssueCustomFieldDataType.text -> createTextCustomField(this, lifecycle) { newValue ->
                    onValueChanged(newValue)
                }
                GGIssueCustomFieldDataType.paragraph -> createParagraphCustomField(this, lifecycle) { newValue ->
                    onValueChanged(newValue)
                }
                GGIssueCustomFieldDataType.numeric -> createNumericCustomField(this, lifecycle) { newValue ->
                    onValueChanged(newValue)
                }
                GGIssueCustomFieldDataType.list -> createListCustomField(
                    this,
                    lifecycle,
                    canClearCustomListField
                ) { newValue, newId ->
                    onListValueChanged(newValue, newId)
                }
                else -> this
            }
        }
    }

    /**
     * Dimension values are floats in pixels, and toInt truncates them for the margin fields.
     */
    private fun getLayoutParams(context: Context): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        params.apply {
            topMargin = context.resources.getDimension(R.dimen.grid_x5).toInt()
            leftMargin = context.resources.getDimension(R.dimen.grid_x4).toInt()
            rightMargin = context.resources.getDimension(R.dimen.grid_x4).toInt()
        }
        return params
    }

    private fun createTextCustomField(
        view: AlloyInputLayoutOutlineWithEditText,
        lifecycle: Lifecycle,
        onValueChanged: (newValue: String) -> Unit
    ): AlloyInputLayoutOutlineWithEditText {
        val edit = view.edit
        edit.apply {
            imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            maxLines = 1
            // Removing first keeps the shared watcher from being attached twice if this edit is
            // configured again.
            removeTextChangedListener(textWatcher)
            if (isRequiredField) {
                addTextChangedListener(textWatcher)
            }
        }

        // Collecting a StateFlow never completes on its own, so this coroutine lives until the
        // lifecycle's scope is cancelled on destroy.
        lifecycle.coroutineScope.launch {
            issueModel.collect(
                TextCustomFieldValueCollector(
                    this@IssueCustomFieldPresenter,
                    edit,
                    view, onValueChanged
                )
            )
        }

        lifecycle.coroutineScope.launch { observeTextInputWhileStarted(lifecycle, this@IssueCustomFieldPresenter, view) }
        return view
    }

    private fun createParagraphCustomField(
        view: AlloyInputLayoutOutlineWithEditText,
        lifecycle: Lifecycle,
        onValueChanged: (newValue: String) -> Unit
    ): AlloyInputLayoutOutlineWithEditText {
        val edit = view.edit
        edit.apply {
            imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN
            // Assigning filters replaces any existing filters, and the LengthFilter drops input
            // past MAX_PARAGRAPH_LENGTH characters.
            filters = arrayOf(InputFilter.LengthFilter(MAX_PARAGRAPH_LENGTH))
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE
            // isSingleLine = false is set after inputType so multi-line entry is kept, with the
            // field shown up to five lines tall.
            maxLines = 5
            isSingleLine = false
            removeTextChangedListener(textWatcher)
            if (isRequiredField) {
                addTextChangedListener(textWatcher)
            }
        }

        lifecycle.coroutineScope.launch {
            issueModel.collect(
                ParagraphCustomFieldValueCollector(
                    this@IssueCustomFieldPresenter,
                    edit,
                    view, onValueChanged
                )
            )
        }

        lifecycle.coroutineScope.launch { observeParagraphRequiredFieldEvents(lifecycle, this@IssueCustomFieldPresenter, view) }
        return view
    }

    /**
     * Reads the default input method id from secure settings and lowercases it before matching
     * "samsung"; the locale's decimal separator comes from the default DecimalFormatSymbols.
     */
    internal fun handleInputTypeByLocale(editText: EditText) {
        val input = editText.context?.contentResolver.let {
            Settings.Secure.getString(
                it,
                Settings.Secure.DEFAULT_INPUT_METHOD
            )
        }!!.lowercase()

        val isSamsungInput = input.contains("samsung")

        val decimalSeparator =
            DecimalFormatSymbols.getInstance().decimalSeparator

        // Flipping is needed only when the keyboard is Samsung and the locale uses a comma: the
        // key listener then accepts '.', which is rewritten to ','.
        val commaRequiredToBeFlipped = isSamsungInput && decimalSeparator == ','

        editText.updateKeyListener(decimalSeparator, isSamsungInput)

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s ?: return

                // The listener is rebuilt after each edit so that a separator is no longer
                // accepted once one is present; for example, after "3." only digits are allowed.
                editText.updateKeyListener(decimalSeparator, isSamsungInput)

                if (commaRequiredToBeFlipped) {
                    val text = s.toString()

                    // The pattern allows digits with at most one '.' or ',' followed by digits;
                    // "12,5" matches, but "4,2." does not, because the second separator is left
                    // over.
                    if (!Pattern.compile("^\\d*?([.,]\\d*)?\$")
                            .matcher(text)
                            .matches()
                    ) {
                        // The empty string matches the pattern, so this branch only runs on
                        // non-empty text, and it removes the last character on the assumption that
                        // it is the offending one.
                        s.delete(s.length - 1, s.length)
                    } else {
                        if (editText.text.toString().contains(".")) {
                            val value = s
                                .toString()
                                .replace('.', ',')
                            // setText fires afterTextChanged again, but the rewritten text has no
                            // '.', so the second pass stops at the contains check; for example,
                            // "3.5" becomes "3,5".
                            editText.setText(value)
                            // setText moves the cursor to the start, so it is put back at the end.
                            editText.setSelection(value.length)
                        }
                    }
                }
            }
        })
    }

    // Samsung keyboards only offer '.' as the decimal key, whatever the locale
    private fun EditText.updateKeyListener(decimalSeparator: Char, isSamsungKeyboard: Boolean) {
        // A Samsung keyboard gets digits plus '.' while the text has no '.', and any other
        // keyboard gets digits plus the locale separator while it is absent; for example, with ','
        // and a non-Samsung keyboard, the text "4,2" leaves only "0123456789".
        keyListener =
            DigitsKeyListener.getInstance(
                "0123456789" + if (isSamsungKeyboard) '.'
                    .takeIf { !text.toString().contains(it) } ?: ""
                else decimalSeparator.takeIf {
                    !text.toString().contains(it)
                } ?: ""
            )
    }

    private fun createNumericCustomField(
        view: AlloyInputLayoutOutlineWithEditText,
        lifecycle: Lifecycle,
        onValueChanged: (newValue: String) -> Unit
    ): AlloyInputLayoutOutlineWithEditText {
        // The flag is read once when the view is built and passed to the collector, so later flag
        // changes don't affect this field.
        val formatCustomNumericFieldByLocale = featureFlag.formatCustomNumericFieldByLocale

        val edit = view.edit
        edit.apply {
            imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN
            // TYPE_NUMBER_FLAG_DECIMAL lets the keyboard offer a decimal key in addition to
            // digits.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            maxLines = 1
            removeTextChangedListener(textWatcher)
            if (isRequiredField) {
                addTextChangedListener(textWatcher)
            }
        }

        lifecycle.coroutineScope.launch {
            issueModel.collect(
                NumericCustomFieldValueCollector(
                    this@IssueCustomFieldPresenter,
                    formatCustomNumericFieldByLocale,
                    edit,
                    view,
                    onValueChanged
                )
            )
        }

        // The binder gets the lifecycle, the presenter and the view, and bind runs in its own
        // coroutine next to the value collector.
        lifecycle.coroutineScope.launch { NumericCustomFieldLifecycleBinder(lifecycle, this@IssueCustomFieldPresenter, view).bind() }

        return view
    }

    private fun createListCustomField(
        view: AlloyInputLayoutOutlineWithEditText,
        lifecycle: Lifecycle,
        canClearCustomListField: Boolean,
        onListValueChanged: (newValue: String, newId: String) -> Unit
    ): AlloyInputLayoutOutlineWithEditText {
        view.apply {
            endIconDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.ic_chevron_down
            )
            // END_ICON_CUSTOM shows the chevron drawable set above as the end icon.
            endIconMode = TextInputLayout.END_ICON_CUSTOM
        }
        val edit = view.edit
        edit.apply {
            // An inputType of 0 is TYPE_NULL, so no soft keyboard opens for typing, and list
            // values are reported through onListValueChanged as a value and an id.
            inputType = 0
            if (isRequiredField) {
                addTextChangedListener(textWatcher)
            }
        }

        lifecycle.coroutineScope.launch {
            issueModel.collect(
                ListCustomFieldCollector(
                    this@IssueCustomFieldPresenter, edit, view,
                    view, canClearCustomListField, onListValueChanged
                )
            )
        }

        lifecycle.coroutineScope.launch { ListCustomFieldLifecycleBinder(lifecycle, this@IssueCustomFieldPresenter, view).bind() }

        return view
    }

    companion object {
        /**
         * The character limit for paragraph fields, enforced by the LengthFilter in
         * createParagraphCustomField.
         */
        const val MAX_PARAGRAPH_LENGTH = 2500
    }
}

/*
 * Shows an issue's root cause as a read-only text input that opens a searchable picker dialog when
 * tapped. bindView inflates the field and passes it to setUpInputLayout, which sets the input type
 * and text watcher, then collects issueModel and requiredFieldEvents while the lifecycle is at
 * least STARTED. Each non-null issue re-applies the enabled state, text, hint and click handler. A
 * tap builds a dialog from the current snapshot of rootCausesAvailable, and a pick or clear
 * updates the text and forwards the value through onRootCauseSelected.
 */
package com.ixlebex.android.issues.details.presenters

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.models.RootCauseDisplay
import com.ixlebex.android.components.issues.utils.setErrorStyle
import com.ixlebex.android.components.issues.utils.setHint
import com.ixlebex.android.core.extensions.setFocusableOnClick
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.issues.OrderableField
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.adapters.RootCauseListAdapter
import com.ixlebex.android.issues.details.IssueDetailsViewModel.RequiredFieldEvents
import com.ixlebex.android.issues.details.dialogs.showSearchDialog
import com.ixlebex.android.issues.utils.IssueTextWatcher
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class IssueRootCausePresenter(
    private val issueModel: Flow<IssueModel?>,
    private val requiredFieldEvents: Flow<RequiredFieldEvents?>,
    private val isCreationMode: Boolean,
    private val rootCausesAvailable: StateFlow<List<RootCauseDisplay>>,
    private val onRootCauseSelected: (RootCauseDisplay?) -> Unit,
    private val onTextChangedWhenIsRequiredField: (Boolean) -> Unit
) : IssueBaseFieldPresenter() {

    companion object {
        /**
         * The field's ROOT_CAUSE id, set as the inflated layout's tag.
         */
        private val TAG = OrderableField.ROOT_CAUSE.id
    }

    /**
     * Emptiness is reported only together with isRequiredField, so an empty optional field reports
     * false. The watcher is attached only for required fields.
     */
    private val textWatcher = IssueTextWatcher(true) { editTextIsEmpty ->
        onTextChangedWhenIsRequiredField(editTextIsEmpty && isRequiredField)
    }

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        parent: LinearLayout,
        savedInstanceState: Bundle?
    ) {
        super.bindView(lifecycleOwner, parent, savedInstanceState)

        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflated with attachToRoot false and added explicitly below. The cast throws if the
        // layout root is a different view type.
        val inputLayout = layoutInflater
            .inflate(R.layout.layout_issue_field_root_cause, parent, false)
            as AlloyInputLayoutOutlineWithEditText
        parent.addView(inputLayout)
        setUpInputLayout(lifecycleOwner.lifecycle, inputLayout)
    }

    override fun setUpInputLayout(
        lifecycle: Lifecycle,
        inputLayout: AlloyInputLayoutOutlineWithEditText
    ) {
        super.setUpInputLayout(lifecycle, inputLayout)
        inputLayout.tag = TAG

        // In creation mode the error style is not applied at setup. It appears later on a
        // ShowAlertDialog event or when the picker is dismissed.
        if (!isCreationMode) inputLayout.setErrorStyle(isRequiredField)

        val editText = inputLayout.edit
        // TYPE_NULL means the keyboard cannot type into the field, so its text changes only
        // through the picker or issue updates.
        editText.inputType = InputType.TYPE_NULL
        // Removing before adding keeps repeated setup calls from attaching the same watcher twice.
        editText.removeTextChangedListener(textWatcher)
        if (isRequiredField) editText.addTextChangedListener(textWatcher)

        lifecycle.coroutineScope.launch {
            // Both collectors are cancelled when the lifecycle drops below STARTED and restarted
            // when it returns, so each flow is collected again on every start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // launch separate coroutines so the bindings are independent of each other.
                launch {
                    // Null issues are skipped, leaving the view as it was last set.
                    issueModel.collect { issue ->
                        issue?.let {
                            setUpViewsOnIssueModelChanges(inputLayout, it)
                        }
                    }
                }
                launch {
                    // Only ShowAlertDialog refreshes the error style. Null and other events are
                    // ignored.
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

        val editText = inputLayout.edit
        // The field is editable only when the issue's permitted attributes include ROOT_CAUSE_UID.
        editText.isEnabled =
            issue.permittedAttributes.contains(GGIssueAttribute.ROOT_CAUSE_UID)

        val rootCause = issue.rootCause
        // A null root cause passes null, so the field shows no title.
        editText.setTextIfNotSame(rootCause?.title)

        val hint = editText.context.getString(R.string.issues_root_cause)
        inputLayout.setHint(hint, isRequiredField)

        if (editText.isEnabled) {
            editText.isFocusable = false
            editText.setFocusableOnClick()
            // This runs on every issue emission and replaces the previous click listener.
            editText.setOnClickListener {
                editText.hideKeyboard()
                // Clearing passes null, which empties the text. For a required field, the watcher
                // then reports the field as empty.
                val rootCausePicker = createPickerDialog(
                    context = inputLayout.context,
                    showClearButton = shouldShowClearButton(),
                    onRootCauseSelected = { value: RootCauseDisplay? ->
                        inputLayout.hideKeyboard()
                        editText.setText(value?.name)
                        onRootCauseSelected(value)
                    },
                    onCancel = { inputLayout.hideKeyboard() }
                )
                rootCausePicker.showSearchDialog()
                // Runs after any dismissal, whether by pick, clear or cancel, so the
                // required-field error style is refreshed each time.
                rootCausePicker.setOnDismissListener {
                    inputLayout.setErrorStyle(isRequiredField)
                }
            }
        }
    }

    private fun createPickerDialog(
        context: Context,
        showClearButton: Boolean = true,
        onRootCauseSelected: (RootCauseDisplay?) -> Unit,
        onCancel: () -> Unit
    ): AlertDialog {
        return MaterialAlertDialogBuilder(context).apply {
            // The adapter gets a mutable copy of the list at the moment the dialog opens. Later
            // emissions of rootCausesAvailable do not reach an open dialog.
            val listAdapter = RootCauseListAdapter(
                context,
                rootCausesAvailable.value.toMutableList()
            )
            setCustomTitle(createCustomToolbar(context, listAdapter))
            if (showClearButton) {
                setNegativeButton(
                    R.string.issues_clear
                ) { _, _ ->
                    onRootCauseSelected(null)
                }
            }

            // Cancelling, for example with back or an outside tap, only hides the keyboard and
            // selects nothing.
            setOnCancelListener { onCancel() }

            setAdapter(listAdapter) { _, position ->
                onRootCauseSelected(listAdapter.getItem(position))
            }
        }.create()
    }

    private fun createCustomToolbar(
        context: Context,
        listAdapter: RootCauseListAdapter
    ): Toolbar =
        Toolbar(context).apply {
            setTitle(R.string.issues_root_cause)
            inflateMenu(R.menu.search)
            // If the menu item or its action view is missing, the toolbar shows only the title,
            // with no search.
            this.menu?.findItem(R.id.search)?.let {
                val searchView =
                    (it.actionView as SearchView?)
                searchView?.apply {
                    queryHint = context.getString(R.string.issues_search)
                    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        // Returning true marks the submit as handled, so SearchView performs no
                        // default submit action.
                        override fun onQueryTextSubmit(query: String): Boolean {
                            this@apply.hideKeyboard()
                            return true
                        }

                        override fun onQueryTextChange(newText: String): Boolean {
                            // Every change to the query text re-filters the adapter's list through
                            // its Filter.
                            listAdapter.filter.filter(newText)
                            return true
                        }
                    })
                }
            }
        }
}

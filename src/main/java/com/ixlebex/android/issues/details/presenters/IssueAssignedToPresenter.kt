/*
 * Presents an issue's assigned-to field: it inflates a non-editable input into the given
 * container, keeps its text and enabled state in step with the issue flow, and opens an assignee
 * picker when tapped. The picker's result comes back through the picker events relay, is narrowed
 * to assignee selections, written into the field and handed to onUserModelSelected. The editText
 * field is shared state: the issue collector sets it and the selection handler reads it. bindView
 * has to run first, because it inflates the layout and starts every collector.
 */
package com.ixlebex.android.issues.details.presenters

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.models.IssuesUserModelDisplay
import com.ixlebex.android.components.issues.pickers.IssueComposePickerEvents
import com.ixlebex.android.components.issues.pickers.IssueComposePickerFragmentArgs
import com.ixlebex.android.components.issues.pickers.IssueComposePickerSelectionEvents
import com.ixlebex.android.components.issues.pickers.IssuePickerType
import com.ixlebex.android.components.issues.utils.setErrorStyle
import com.ixlebex.android.components.issues.utils.setHint
import com.ixlebex.android.core.extensions.setFocusableOnClick
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.issues.OrderableField
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.details.IssueDetailsViewModel
import com.ixlebex.android.issues.utils.IssueTextWatcher
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAction
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * The StateFlow arguments are read through .value at click or selection time, so each picker
 * launch and each clear decision uses the latest list, user and permission level.
 */
class IssueAssignedToPresenter(
    private val lifecycleOwner: LifecycleOwner,
    private val oxygenUidString: String,
    private val issueModel: Flow<IssueModel?>,
    private val issueComposePickerEvents: IssueComposePickerEvents,
    private val requiredFieldEvents: Flow<IssueDetailsViewModel.RequiredFieldEvents>,
    private val isCreationMode: Boolean,
    private val usersRolesCompanies: StateFlow<List<IssuesUserModelDisplay>>,
    private val currentUser: StateFlow<UserModel.Build.User?>,
    private val currentUserPermissionLevelNumber: StateFlow<Long?>,
    private val featureFlag: IssuesFeatureFlag,
    private val onUserModelSelected: (UserModel.Build?) -> Unit,
    private val onTextChangedWhenIsRequiredField: (Boolean) -> Unit
) : IssueBaseFieldPresenter() {

    /**
     * Assigned on every non-null issue emission and read by onAssigneeSelected, so it stays null
     * until the first issue arrives.
     */
    private var editText: EditText? = null
    private val compositeDisposable = CompositeDisposable()

    /**
     * The host hears about a text change only when the field is required, because the changed flag
     * is combined with isRequiredField.
     */
    private val textWatcher = IssueTextWatcher(isListField = true) { changed ->
        onTextChangedWhenIsRequiredField(changed && isRequiredField)
    }

    override fun bindView(lifecycleOwner: LifecycleOwner, view: LinearLayout, savedInstanceState: Bundle?) {
        super.bindView(lifecycleOwner, view, savedInstanceState)
        val inflater = LayoutInflater.from(view.context)
        // The layout is inflated with attachToRoot false and then added explicitly, so it is
        // already a child of view when setUpInputLayout runs.
        val inputLayout = inflater.inflate(R.layout.layout_issue_field_assigned_to, view, false)
                as AlloyInputLayoutOutlineWithEditText

        view.addView(inputLayout)
        setUpInputLayout(lifecycleOwner.lifecycle, inputLayout)
        // Picker events are collected in lifecycleScope without repeatOnLifecycle, so selections
        // are still handled while the owner is below STARTED, until its scope is cancelled.
        bindComposePickerEvents(lifecycleOwner)
    }

    override fun setUpInputLayout(lifecycle: Lifecycle, inputLayout: AlloyInputLayoutOutlineWithEditText) {
        super.setUpInputLayout(lifecycle, inputLayout)

        // The tag is the ASSIGNED_TO orderable-field id, which tells this layout apart from
        // sibling field layouts.
        inputLayout.tag = ASSIGNED_TO_FIELD_TAG
        // In creation mode the error style is not applied up front, but a later ShowAlertDialog
        // event still applies it.
        if (isCreationMode.not()) {
            inputLayout.setErrorStyle(isRequiredField = isRequiredField)
        }

        /** disable inputType so the keyboard won't pop up and field is not editable **/
        inputLayout.edit.inputType = InputType.TYPE_NULL
        // Removing the watcher before adding it keeps it registered at most once if
        // setUpInputLayout runs again on the same EditText.
        inputLayout.edit.removeTextChangedListener(textWatcher)
        if (isRequiredField) {
            inputLayout.edit.addTextChangedListener(textWatcher)
        }

        lifecycle.coroutineScope.launch {
            // Both collectors start each time the lifecycle reaches STARTED and are cancelled when
            // it falls below, so the view is updated only while started.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    issueModel.collect {
                        // Null issues are skipped, so the field keeps whatever it last showed.
                        if (it != null) setUpViewsOnIssueModelChanges(inputLayout, it)
                    }
                }
                launch {
                    requiredFieldEvents.collect { event ->
                        when (event) {
                            // Only ShowAlertDialog restyles the field; every other required-field
                            // event is ignored.
                            IssueDetailsViewModel.RequiredFieldEvents.ShowAlertDialog -> {
                                inputLayout.setErrorStyle(isRequiredField)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        // This coroutine only suspends until the owner's scope is cancelled, and then the finally
        // block clears the disposables and drops the EditText reference.
        lifecycleOwner.lifecycle.coroutineScope.launch {
            try {
                awaitCancellation()
            } finally {
                compositeDisposable.clear()
                editText = null
            }
        }
    }

    override fun setUpViewsOnIssueModelChanges(inputLayout: AlloyInputLayoutOutlineWithEditText, issue: IssueModel) {
        super.setUpViewsOnIssueModelChanges(inputLayout, issue)

        val editText = inputLayout.edit
        this.editText = editText
        // The reference is overwritten before this check, so a layout without an EditText also
        // leaves the field null.
        if (editText == null) return

        // The field is enabled when either assigned-to attribute is permitted; otherwise it stays
        // disabled and gets no click listener.
        editText.isEnabled = issue.permittedAttributes.contains(GGIssueAttribute.ASSIGNED_TO) ||
            issue.permittedAttributes.contains(GGIssueAttribute.ASSIGNED_TO_TYPE)

        // Only the first assignee's name is shown, and a null or empty assignee list gives null
        // text.
        editText.setTextIfNotSame(issue.assignees?.firstOrNull()?.user?.name)
        inputLayout.setHint(editText.context.getString(R.string.issues_assigned_to), isRequiredField)

        if (editText.isEnabled) {
            editText.isFocusable = false
            editText.setFocusableOnClick()
            // The listener is replaced on every issue emission, so each tap uses the issue that
            // arrived most recently.
            editText.setOnClickListener {
                editText.hideKeyboard()
                val assignToAllCompanies = issue.permittedActions.contains(GGIssueAction.ASSIGN_ALL)
                val users = usersRolesCompanies.value.toMutableList()
                // The list is narrowed in place by each entry's own filter, given the current
                // user's company, the user, and whether ASSIGN_ALL is permitted.
                users.retainAll {
                    it.filter(it, currentUser.value?.company, assignToAllCompanies, currentUser.value)
                }
                // The picker receives the candidates' oxygen ids plus the issue's current assignee
                // ids as its preselection; entries without an id are dropped, and no assignees
                // gives an empty set.
                editText.findNavController().navigate(
                    com.ixlebex.android.components.R.id.navigation_issues_picker,
                    IssueComposePickerFragmentArgs(
                        IssuePickerType.AssigneePicker(
                            users.mapNotNull { it.userModel?.oxygenId }.toMutableSet(),
                            issue.assignees?.mapNotNull { it?.user?.oxygenId }?.toMutableSet() ?: mutableSetOf(),
                            closeAfterSelection = featureFlag.isCloseAssigneePickerAfterSelectionEnabled
                        )
                    ).toBundle()
                )
            }
        }
    }

    private fun bindComposePickerEvents(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            // An error from the relay is logged and ends the flow, so after one failure this
            // binding receives no more selections.
            issueComposePickerEvents.eventsRelay.asFlow()
                .filterIsInstance<IssueComposePickerSelectionEvents.OnAssigneeSelection>()
                .catch { error -> Timber.e(error) }
                .collect { selection ->
                    onAssigneeSelected(selection.selectedAssignee)
                }
        }
    }

    /**
     * On assignee selected, update assignedToEditText with the selected assignee name
     * Return selectedAssignee to containing Fragment
     */
    private val onAssigneeSelected: (UserModel.Build?) -> Unit = { selectedAssignee ->
        val permissionLevel = currentUserPermissionLevelNumber.value
        val maySelectNone = permissionLevel != null && permissionLevel > 2
        val updateValue = {
            // Assign selected assignee name to assignedToEditText
            editText?.let { editText: EditText ->
                editText.hideKeyboard()
                // When editText is still null, for example before the first issue, only the
                // callback below runs.
                editText.setText(selectedAssignee?.name)
            }
            // Return selectedAssignee to containing fragment
            onUserModelSelected(selectedAssignee)
        }
        if (selectedAssignee == null) {
            // Clearing the assignee is only allowed for optional fields and a permission level above 2
            if (!isRequiredField && maySelectNone) {
                // For example, permission level 3 on an optional field clears the value; level 2,
                // a null level, or a required field ignores the null selection and leaves both
                // text and host unchanged.
                updateValue()
            }
        } else {
            // A non-null selection is always applied, whatever the permission level.
            updateValue()
        }
    }

    companion object {
        @JvmStatic
        private val ASSIGNED_TO_FIELD_TAG = OrderableField.ASSIGNED_TO.id
    }
}

/*
 * Renders an issue's location field into a given LinearLayout and keeps it in sync with several
 * flows. bindView inflates the field, adds it to the parent and passes it to setUpInputLayout.
 * That method attaches a text watcher when the field is required, then collects two things while
 * the lifecycle is at least STARTED: the combined issue and location flows, and the required-field
 * events. Each combined emission goes to setUpViewsOnStreamableChanges, which refreshes the text,
 * hint, enabled state and click handling, while picking a location is left to the
 * onLocationClicked callback.
 */
package com.ixlebex.android.issues.details.presenters

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.utils.setErrorStyle
import com.ixlebex.android.components.issues.utils.setHint
import com.ixlebex.android.core.extensions.setFocusableOnClick
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.issues.OrderableField
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.details.IssueDetailsViewModel
import com.ixlebex.android.issues.utils.IssueTextWatcher
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class IssueLocationPresenter(
    private val issueModel: Flow<IssueModel>,
    private val requiredFieldEvents: Flow<IssueDetailsViewModel.RequiredFieldEvents>,
    private val isCreationMode: Boolean,
    private val locationModel: Flow<IssueDetailsViewModel.IssueLocationDisplay>,
    private val featureFlag: IssuesFeatureFlag,
    private val onLocationClicked: (String?, Boolean) -> Unit,
    private val onTextChangedWhenIsRequiredField: (Boolean) -> Unit
) : IssueBaseFieldPresenter() {

    /**
     * The callback reports isEmpty && isRequiredField, so a field that is not required always
     * reports false.
     */
    private val textWatcher = IssueTextWatcher(true) { isEmpty ->
        onTextChangedWhenIsRequiredField(isEmpty && isRequiredField)
    }

    override fun bindView(lifecycleOwner: LifecycleOwner, view: LinearLayout, savedInstanceState: Bundle?) {
        super.bindView(lifecycleOwner, view, savedInstanceState)

        // attachToRoot is false, so inflate returns the inflated view itself, which the cast
        // relies on, and adding it to the parent is done explicitly on the next line.
        val inputLayout = LayoutInflater.from(view.context).inflate(
            R.layout.layout_issue_field_location, view, false
        ) as AlloyInputLayoutOutlineWithEditText

        view.addView(inputLayout)

        setUpInputLayout(lifecycleOwner.lifecycle, inputLayout)
    }

    override fun setUpInputLayout(
        lifecycle: Lifecycle,
        inputLayout: AlloyInputLayoutOutlineWithEditText
    ) {
        super.setUpInputLayout(lifecycle, inputLayout)

        inputLayout.tag = TAG

        if (!isCreationMode) {
            inputLayout.setErrorStyle(isRequiredField)
        }

        val editText = inputLayout.edit
        // Removing the watcher first keeps it from being registered twice if setUpInputLayout runs
        // again on the same edit text.
        editText.removeTextChangedListener(textWatcher)
        if (isRequiredField) {
            editText.addTextChangedListener(textWatcher)
        }

        lifecycle.coroutineScope.launch {
            // Both collectors are cancelled when the lifecycle drops below STARTED and relaunched
            // when it returns, so view updates stop while the screen is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // combine waits until both flows have emitted once, then emits on each new
                    // value from either; pairs whose issue is null are dropped.
                    issueModel.combine(locationModel) { issue, location ->
                        IssueLocation(issue, location)
                    }.collect { issueLocation ->
                        issueLocation.issue?.let { issue ->
                            setUpViewsOnStreamableChanges(inputLayout, issue, issueLocation)
                        }
                    }
                }

                launch {
                    requiredFieldEvents.collect { event ->
                        if (event == IssueDetailsViewModel.RequiredFieldEvents.ShowAlertDialog) {
                            inputLayout.setErrorStyle(isRequiredField)
                        }
                    }
                }
            }
        }
    }

    internal fun setUpViewsOnStreamableChanges(
        inputLayout: AlloyInputLayoutOutlineWithEditText,
        issue: IssueModel,
        issueLocation: IssueLocation
    ) {
        val editText = inputLayout.edit

        editText.setTextIfNotSame(issueLocation.location.name)

        // When the issue has no locationUid, any text just set from the location model is cleared
        // again.
        if (editText.text.isNotEmpty() && issue.locationUid == null) {
            editText.text.clear()
        }

        inputLayout.setHint(
            editText.context.getString(R.string.issues_location),
            isRequiredField
        )

        // The click listener is set only when LOCATION_UID is permitted, and each emission
        // replaces it, so a click passes the locationUid of the latest issue.
        editText.isEnabled = issue.permittedAttributes.contains(GGIssueAttribute.LOCATION_UID)
        if (editText.isEnabled) {
            editText.isFocusable = false
            editText.setFocusableOnClick()
            editText.setOnClickListener {
                inputLayout.setErrorStyle(isRequiredField)
                onLocationClicked(issue.locationUid, isRequiredField)
            }
        }
    }

    companion object {
        private val TAG = OrderableField.LOCATION.id
    }
}

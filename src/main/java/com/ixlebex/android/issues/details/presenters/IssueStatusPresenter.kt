/*
 * Shows an issue's status in a dropdown field inside a given LinearLayout and lets the user pick a
 * new one. bindView inflates the field and adds it to the container, then setUpInputLayout
 * collects the issue flow while the lifecycle is at least STARTED and redraws the field on each
 * emission. Selection is offered only when the STATUS attribute is permitted and the screen is not
 * read-only, and only a pick that differs from the current status reaches onStatusSelected.
 * bindView must run before the other methods, because binding throws while _binding is null, as it
 * is again after onDestroyView.
 */
package com.ixlebex.android.issues.details.presenters

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.adapters.IssueStatusAdapter
import com.ixlebex.android.issues.databinding.LayoutIssueFieldStatusBinding
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class IssueStatusPresenter(
    internal val issueModel: Flow<IssueModel>,
    private val isReadOnly: StateFlow<Boolean>,
    private val onStatusSelected: (status: IssueStatus) -> Unit,
    private val featureFlag: IssuesFeatureFlag,
) : IssueBaseFieldPresenter() {
    private var _binding: LayoutIssueFieldStatusBinding? = null
    /**
     * Throws NullPointerException if used before bindView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun bindView(lifecycleOwner: LifecycleOwner, view: LinearLayout, savedInstanceState: Bundle?) {
        super.bindView(lifecycleOwner, view, savedInstanceState)

        // Inflated without attaching so that the addView call below adds it exactly once.
        _binding = LayoutIssueFieldStatusBinding.inflate(LayoutInflater.from(view.context), view, false)

        view.addView(binding.statusLayout)

        setUpInputLayout(lifecycleOwner.lifecycle)
    }

    override fun onDestroyView(lifecycle: Lifecycle) {
        // Drops the view reference so the destroyed view is not held by this presenter.
        _binding = null

        super.onDestroyView(lifecycle)
    }

    override fun setUpInputLayout(lifecycle: Lifecycle) {
        super.setUpInputLayout(lifecycle)

        binding.statusLayout.hint = binding.statusLayout.context.getString(R.string.issues_status)

        // With no input type the text cannot be typed, so the value changes only through the
        // dropdown.
        binding.status.inputType = InputType.TYPE_NULL

        lifecycle.coroutineScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarted on
            // return, so the flow is collected again each time.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                issueModel.collect {
                    if (it != null) setUpViewsOnIssueModelChanges(it)
                }
            }
        }
    }

    override fun setUpViewsOnIssueModelChanges(issue: IssueModel) {
        super.setUpViewsOnIssueModelChanges(issue)

        binding.status.apply {
            val issueStatus = IssueStatus.safeValueOf(issue.status?.uppercase())

            // Passing false keeps the new text from filtering the dropdown list.
            setText(context.getText(issueStatus.resource), false)
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ContextCompat.getColorStateList(context, issueStatus.color.colorRes),
            )

            isEnabled = issue.permittedAttributes.contains(GGIssueAttribute.STATUS)

            // isReadOnly is read only when an issue arrives, so a change to it alone does not
            // redraw the field.
            if (isEnabled && !isReadOnly.value) {
                binding.statusLayout.setEndIconVisible(true)

                val statuses = getStatusesToDisplay(issue)

                setAdapter(
                    IssueStatusAdapter(
                        context = context,
                        objects = statuses
                    )
                )

                // The item id is used as an index into statuses, so it must match the item's
                // position in the list.
                setOnItemClickListener { _, _, _, id ->
                    val selectedStatus = statuses[id.toInt()]

                    setText(context.getText(selectedStatus.resource), false)
                    TextViewCompat.setCompoundDrawableTintList(
                        this,
                        ContextCompat.getColorStateList(context, selectedStatus.color.colorRes)
                    )

                    // Only report a change when the chosen status differs from the current one
                    if (selectedStatus != IssueStatus.safeValueOf(issue.status?.uppercase())) {
                        // The keyboard is hidden before the listener is told of the new status.
                        hideKeyboard()
                        onStatusSelected(selectedStatus)
                    }
                }
            } else {
                // Removing the listener and focus, and hiding the end icon, leaves the field as
                // display only.
                setOnItemClickListener(null)
                binding.status.isFocusable = false
                binding.statusLayout.setEndIconVisible(false)
            }
        }
    }

    /**
     * Each permitted status string is converted with safeValueOf, then getOrderedStatuses puts the
     * resulting array in display order.
     */
    private fun getStatusesToDisplay(issue: IssueModel) = IssueStatus.getOrderedStatuses(
        issue.permittedStatuses.map { IssueStatus.safeValueOf(it) }.toTypedArray()
    )
}

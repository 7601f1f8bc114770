/*
 * Shows a Compose screen where the user types a decimal number as the value of the custom-field
 * filter currently being edited. It reads filter state from an IssueFilterMobius shared across the
 * activity and shows the current field's first selected value in an outlined text field. Accepted
 * edits dispatch ToggleCustomFieldValue, while blank text or the toolbar's clear button dispatches
 * ClearCurrentCustomFieldValue. Back navigation is sent through an activity-scoped
 * FiltersNavigationViewModel. The toolbar title comes from fragment arguments, which
 * attachArguments writes.
 */
package com.ixlebex.android.components.issues.filter.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.issues.compose.FilterToolbar
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Action.ClearCurrentCustomFieldValue
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Action.ToggleCustomFieldValue
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterState
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldListOptionModel
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
@FragmentKey(IssueNumericV2FilterFragment::class)
class IssueNumericV2FilterFragment @Inject constructor(
    private val issueFilterMobiusFactory: IssueFilterMobius.Factory
) : DrillDownFilterFragment() {
    /**
     * The activity is the owner, so this fragment shares one filter store with any other fragment
     * that asks for it the same way, and edits made here show up there.
     */
    private val filterMobius: IssueFilterMobius by viewModels(
        ownerProducer = {
            requireActivity()
        }, factoryProducer = {
            issueFilterMobiusFactory
        }
    )

    /**
     * Also owned by the activity, so the Back event goes to the activity's shared navigation model
     * rather than one that lives only as long as this fragment.
     */
    private val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = {
            requireActivity()
        }
    )

    /**
     * Read from the arguments under TOOLBAR_TITLE, the key that attachArguments writes.
     */
    private val toolbarTitle: String by FragmentStringArgument(TOOLBAR_TITLE)

    private fun onClearFilter() {
        filterMobius.dispatch(ClearCurrentCustomFieldValue)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AlloyTheme {
                // Until the stream emits, the screen renders a default IssueFilterState, so the
                // first frame may show an empty field.
                val renderModel = filterMobius.renderDataStream.subscribeAsState(IssueFilterState())
                val currentCurrentCustomFieldFilter = renderModel.value.filter.currentCustomFieldFilter
                val filters = renderModel.value.filterSelected
                // Looks up the selection for the current custom field by its uid string. The
                // result is null when no definition is current or nothing is selected for it, and
                // the field then shows empty text.
                val filter =
                    filters.customFields[renderModel.value.filter.currentCustomFieldDefinitionModel?.uid?.uidString]
                Scaffold(
                    topBar = {
                        FilterToolbar(
                            toolbarTitle = toolbarTitle,
                            onNavigationClick = {
                                filtersNavigationViewModel.navigateTo(
                                    FiltersNavigationViewModel.NavigationEvent.Back
                                )
                            },
                            onClearButton = {
                                onClearFilter()
                            }
                        )
                    },
                    content = {
                        Column(
                            modifier = Modifier.padding(it),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Only the first selected value is shown; any further values are
                            // ignored here.
                            val selectedValue =
                                filter?.selectedValues?.firstOrNull()?.value ?: ""
                            val label = currentCurrentCustomFieldFilter.model?.title ?: ""
                            AlloyEditText.AlloyEditTextOutline(
                                value = selectedValue,
                                onValueChange = { newText: String ->
                                    if (newText.trim().isNotEmpty()) {
                                        //Allow an empty string or string decimal
                                        val patten = Regex("^\\d*\\.?\\d*\$")
                                        // The pattern accepts digits with at most one dot, so
                                        // "12.5", ".5" and "3." pass. "1.2.3", "-1" and " 1" fail,
                                        // and because nothing is dispatched, the field keeps
                                        // showing the previous state value.
                                        val safeToAddInput = patten.matches(newText)
                                        if (safeToAddInput) {
                                            // Stores the typed text as the option's value, passing
                                            // the text length along with it.
                                            filterMobius.dispatch(ToggleCustomFieldValue(
                                                GGIssueCustomFieldListOptionModel("", newText),
                                                true,
                                                newText.length
                                            ))
                                        }
                                    } else {
                                        // Empty or whitespace-only text clears the stored value,
                                        // so deleting every character resets this filter.
                                        filterMobius.dispatch(ClearCurrentCustomFieldValue)
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = Dimens.spacingM,
                                        vertical = Dimens.spacingL
                                    ),
                                label = label,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                            )
                        }
                    }
                )
            }
        }
    }

    companion object {
        private const val TOOLBAR_TITLE: String = "ToolbarTitle"

        /**
         * Returns the same fragment so the call can be chained after construction.
         */
        fun IssueNumericV2FilterFragment.attachArguments(
            title: String
        ) = apply {
            // A new Bundle is created only when none exists, so arguments that are already set
            // survive. putAll then merges in the title and replaces any earlier title under the
            // same key.
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                Bundle().apply {
                    putString(TOOLBAR_TITLE, title)
                }
            )
        }
    }

}

/*
 * Shows one outlined text field for editing the text value of the custom field now being filtered.
 * The filter state lives in an IssueFilterMobius shared at activity scope. On each render the
 * screen reads the state stream, looks up the selected entry for the current custom field
 * definition's uid and shows that entry's first value. Typing dispatches either a toggle action
 * carrying the text or, when the text is blank, a clear action. The toolbar sends back navigation
 * through the activity-scoped navigation view model, and it takes its title from an argument that
 * attachArguments must set before the view is composed.
 */
package com.ixlebex.android.components.issues.filter.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.issues.compose.FilterToolbar
import com.ixlebex.android.components.issues.filter.mobius.CustomFieldFilter
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Action
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterState
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel.NavigationEvent
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldListOptionModel
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@FragmentKey(IssueTextV2FilterFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class IssueTextV2FilterFragment @Inject constructor(
        private val issueFilterMobiusFactory: IssueFilterMobius.Factory
) : DrillDownFilterFragment() {

    /**
     * Scoped to the activity, so this screen edits the same filter state as the other filter
     * fragments in that activity; the factory is only needed when the view model is first created.
     */
    private val filterMobius: IssueFilterMobius by viewModels(::requireActivity) { issueFilterMobiusFactory }
    private val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(::requireActivity)
    /**
     * Read from the arguments bundle under TOOLBAR_TITLE, so composing the toolbar without
     * attachArguments having run leaves no title to read.
     */
    private val toolbarTitle by FragmentStringArgument(TOOLBAR_TITLE)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AlloyTheme(darkTheme = false) {
                    // Until the stream emits, an empty IssueFilterState is used; each later
                    // emission recomposes this content.
                    val state = filterMobius.renderDataStream.subscribeAsState(initial = IssueFilterState())
                    val customFieldFilter: CustomFieldFilter = state.value.filter.currentCustomFieldFilter
                    val customFields = state.value.filterSelected.customFields
                    // Null when no custom field definition is current; otherwise it is the key
                    // under which the selected custom fields are stored.
                    val key = state.value.filter.currentCustomFieldDefinitionModel?.uid?.uidString
                    val customFieldFilterFromSelected = customFields[key]

                    Scaffold(
                            topBar = {
                                FilterToolbar(
                                        toolbarTitle = toolbarTitle,
                                        onNavigationClick = { filtersNavigationViewModel.navigateTo(NavigationEvent.Back) },
                                        onClearButton = { onClearFilter() }
                                )
                            }

                    ) { scaffoldPadding: PaddingValues ->


                        Column(
                                modifier = Modifier.padding(scaffoldPadding),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                        ) {

                            // Shows the first selected value for the current field, or an empty
                            // string when nothing is selected for it.
                            AlloyEditText.AlloyEditTextOutline(
                                    value = customFieldFilterFromSelected?.selectedValues?.firstOrNull()?.value ?: "",
                                    onValueChange = {
                                        if (it.trim().isNotEmpty()) {
                                            // Every non-blank change sends the whole text as a
                                            // single option with an empty id, marked selected, and
                                            // with cursorIndex set to the text length, so "abc"
                                            // gives 3. The untrimmed text is what gets sent;
                                            // trimming only decides the branch.
                                            filterMobius.dispatch(
                                                    Action.ToggleCustomFieldValue(
                                                            value = GGIssueCustomFieldListOptionModel(
                                                                    id = "",
                                                                    value = it
                                                            ),
                                                            selected = true,
                                                            cursorIndex = it.length
                                                    )
                                            )
                                        } else {
                                            // Reached for empty or whitespace-only text such as "
                                            // ", which trims to empty.
                                            filterMobius.dispatch(Action.ClearCurrentCustomFieldValue)
                                        }
                                    },
                                    modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                    horizontal = Dimens.spacingM,
                                                    vertical = Dimens.spacingL,
                                            ),
                                    label = customFieldFilter.model?.title ?: "",
                            )
                        }
                    }

                }
            }
        }


    }

    companion object {
        private const val TOOLBAR_TITLE = "ToolbarTitle"
        /**
         * Creates a bundle only when none exists, then merges the title in with putAll so other
         * arguments already present are kept; returns the same fragment so it can be chained.
         */
        fun IssueTextV2FilterFragment.attachArguments(title: String): IssueTextV2FilterFragment {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().apply {
                putAll(
                        Bundle().apply {
                            putString(TOOLBAR_TITLE, title)
                        }
                )
            }
            return this
        }
    }

    /**
     * Used by the toolbar clear button; it dispatches the same action as clearing the text field.
     */
    internal fun onClearFilter(): Unit {
        filterMobius.dispatch(Action.ClearCurrentCustomFieldValue)
    }
}

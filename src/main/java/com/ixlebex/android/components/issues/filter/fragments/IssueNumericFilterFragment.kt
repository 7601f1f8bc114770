/*
 * Shows one numeric text field for editing the value of the current custom-field filter. It reads
 * render data from an IssueFilterMobius shared with the hosting activity and writes changes back
 * by dispatching actions to it. Each render emission rebuilds the field with the field title as
 * hint and the first selected value as text. Typing dispatches a toggle with the entered text, or
 * a clear when the text is blank. Destroying the fragment clears the current custom field.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.R
import com.ixlebex.android.components.epoxy.MarginsParameter
import com.ixlebex.android.components.epoxy.TextFieldEpoxyModel.TextFieldInputType.NUMERIC
import com.ixlebex.android.components.epoxy.TextFieldEpoxyModel.TextFieldUpdateOptions
import com.ixlebex.android.components.epoxy.textFieldEpoxyModel
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Action.ClearCurrentCustomField
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Action.ClearCurrentCustomFieldValue
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius.Action.ToggleCustomFieldValue
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.filters.BaseSearchableFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldListOptionModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentKey(IssueNumericFilterFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class IssueNumericFilterFragment @Inject constructor(
    private val issueFilterMobiusFactory: IssueFilterMobius.Factory
) : BaseSearchableFilterFragment() {

    /**
     * Scoped to requireActivity(), so every fragment of the same activity shares this instance;
     * the injected factory builds it only the first time.
     */
    private val issueFilterMobius: IssueFilterMobius
        by viewModels({ requireActivity() }, factoryProducer = { issueFilterMobiusFactory })

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels({ requireActivity() })

    override val searchHint: String?
        get() = null

    /**
     * Shows an empty title when getAttributeName() returns null.
     */
    override val title: String get() = getAttributeName().orEmpty()

    override fun onClearFilter() {
        issueFilterMobius.dispatch(ClearCurrentCustomFieldValue)
    }

    override val isShowSearch: Boolean get() = false

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        // Search is not shown for this filter.
    }

    override fun listenToFilterChanges(): Disposable {
        return issueFilterMobius.renderDataStream
            .subscribe {
                // For example, if customFields maps the current definition's uid string to
                // selected values "42" and "7", the field shows "42". With no current definition,
                // no entry or no values, it shows an empty string.
                updateTextView(
                    hint = it.filter.currentCustomFieldFilter.model?.title ?: "",
                    value = it.filterSelected.customFields[it.filter.currentCustomFieldDefinitionModel?.uid?.uidString]?.selectedValues?.firstOrNull()?.value
                        ?: "",
                    cursorIndex = it.cursorIndex
                )
            }
    }

    override fun onDestroyView() {
        // Runs before super so the keyboard is dismissed while the view still exists.
        hideKeyboard()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Dispatched in onDestroy rather than onDestroyView, so the current field is cleared only
        // when the fragment itself goes away, not when only its view is recreated.
        issueFilterMobius.dispatch(ClearCurrentCustomField)
        super.onDestroy()
    }

    /**
     * Blank input such as "  " trims to empty and clears the value instead of storing whitespace.
     * Non-blank input is sent untrimmed, marked selected, together with the field id the model
     * reports.
     */
    private val textChangedListener = { text: String, id: Int, _: String ->
        if (text.trim().isNotEmpty()) {
            issueFilterMobius.dispatch(
                ToggleCustomFieldValue(
                    GGIssueCustomFieldListOptionModel(id = "", value = text),
                    selected = true, id
                )
            )
        } else {
            issueFilterMobius.dispatch(ClearCurrentCustomFieldValue)
        }
    }

    private fun updateTextView(hint: String, value: String, cursorIndex: Int) {
        // Each emission replaces the models; the fixed TEXTFIELD_ID lets Epoxy treat the rebuilt
        // field as the same item.
        recyclerView?.withModels {
            textFieldEpoxyModel {
                id(TEXTFIELD_ID)
                inputType(NUMERIC)
                hint(hint)
                description(value)
                marginsParameter(this@IssueNumericFilterFragment.marginsParameter)
                debounceTime(DEBOUNCE_TIME)
                updateOption(TextFieldUpdateOptions.ON_TYPING)
                updateValueListener(textChangedListener)
                // The cursor position comes from the render data, so the rebuilt field gets the
                // position held in state.
                cursorIndex(cursorIndex)
            }
        }
    }

    private val marginsParameter: MarginsParameter
        get() {
            val paddingVertical = resources.getDimensionPixelSize(R.dimen.grid_x4)
            val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.grid_x6)
            // Uses grid_x6 for both horizontal arguments and grid_x4 for both vertical ones.
            return MarginsParameter(paddingHorizontal, paddingHorizontal, paddingVertical, paddingVertical)
        }

    companion object {
        private const val DEBOUNCE_TIME = 0L
        private const val TEXTFIELD_ID = "filter_numeric_input_field"
    }
}

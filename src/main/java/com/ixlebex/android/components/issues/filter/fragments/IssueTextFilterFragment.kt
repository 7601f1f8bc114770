/*
 * Shows one free-text input for filtering issues by the current custom field, inside a searchable
 * filter screen whose search box is hidden. State comes from the activity-scoped
 * IssueFilterMobius. Each render state it emits rebuilds one Epoxy text field, using the field
 * title as the hint, the first selected value as the text and the stored cursor index. Typing goes
 * back through textChangedListener, which dispatches a toggle with the entered text, or a clear
 * when the text is blank. On destroy the current custom field is cleared and the listener is
 * dropped.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.R
import com.ixlebex.android.components.epoxy.MarginsParameter
import com.ixlebex.android.components.epoxy.TextFieldEpoxyModel
import com.ixlebex.android.components.epoxy.TextFieldEpoxyModel_
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.filters.BaseSearchableFilterFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldListOptionModel
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentKey(IssueTextFilterFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class IssueTextFilterFragment @Inject constructor(
    private val issueFilterMobiusFactory: IssueFilterMobius.Factory
) : BaseSearchableFilterFragment() {

    /**
     * The activity is the owner, so this instance outlives the fragment and is shared with any
     * other code that uses the same activity as owner.
     */
    private val issueFilterMobius by viewModels<IssueFilterMobius>(
        ownerProducer = { requireActivity() },
        factoryProducer = { issueFilterMobiusFactory }
    )

    override val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>({ requireActivity() })

    override val isShowSearch: Boolean get() {
        return false
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        // No search query for text field
        return
    }

    override val title: String get() {
        return getAttributeName().orEmpty()
    }
    override val searchHint: String? get() {
        return null
    }


    override fun onClearFilter() {
        issueFilterMobius.dispatch(IssueFilterMobius.Action.ClearCurrentCustomFieldValue)
    }

    override fun listenToFilterChanges(): Disposable {
        // A missing field definition, map entry or selected value gives an empty text. For
        // example, with nothing selected the field is empty and shows only the title hint.
        return issueFilterMobius.renderDataStream.subscribe { state ->
            updateTextItem(
                state.filter.currentCustomFieldFilter.model?.title ?: "",
                state.filterSelected.customFields
                    .get(state.filter.currentCustomFieldDefinitionModel?.uid?.uidString)
                    ?.selectedValues
                    ?.firstOrNull()
                    ?.value ?: "",
                state.cursorIndex
            )
        }
    }

    override fun onDestroyView() {
        // The keyboard is hidden while the view still exists, before the superclass tears the view
        // down.
        hideKeyboard()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // This runs in onDestroy rather than onDestroyView, so recreating only the view keeps the
        // current custom field.
        issueFilterMobius.dispatch(IssueFilterMobius.Action.ClearCurrentCustomField)
        textChangedListener = null
        super.onDestroy()
    }

    private fun updateTextItem(hint: String, value: String, cursorIndex: Int) {
        this.recyclerView?.withModels {
            add(TextFieldEpoxyModel_().apply {
                // Because the id is fixed, Epoxy sees each rebuild as the same model and updates
                // it in place.
                id(TEXTFIELD_ID)
                inputType(TextFieldEpoxyModel.TextFieldInputType.TEXT)
                hint(hint)
                description(value)
                marginsParameter(getMarginsParameter())
                debounceTime(DEBOUNCE_TIME)
                updateOption(TextFieldEpoxyModel.TextFieldUpdateOptions.ON_TYPING)
                updateValueListener(textChangedListener)
                // The cursor is restored from state so that rebuilding on every keystroke does not
                // move it.
                cursorIndex(cursorIndex)
            })
        }
    }

    private fun getMarginsParameter() = run {
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.grid_x4)
        val topMargin = resources.getDimensionPixelSize(R.dimen.grid_x6)
        MarginsParameter(topMargin, topMargin, horizontalMargin, horizontalMargin)
    }

    private var textChangedListener: ((String, Int, String?) -> Unit)? =
        { newText, cursorIndex, _ ->
            if (newText.trim().isNotEmpty()) {
                issueFilterMobius.dispatch(IssueFilterMobius.Action.ToggleCustomFieldValue(
                    GGIssueCustomFieldListOptionModel("", newText),
                    true,
                    cursorIndex
                ))
            } else {
                issueFilterMobius.dispatch(IssueFilterMobius.Action.ClearCurrentCustomFieldValue)
            }
        }

    companion object {
        private const val TEXTFIELD_ID = "filter_text_input_field"
        /**
         * With zero debounce and ON_TYPING updates, each keystroke is dispatched at once.
         */
        private const val DEBOUNCE_TIME = 0L
    }
}

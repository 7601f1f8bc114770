/*
 * Shows the tag filters in the shared sub-sheet filter list by supplying its strings and wiring
 * search, clearing and rendering to a SheetFilterMobius. The mobius and ACSSheetsViewModel both
 * come from activityViewModels, so they live as long as the activity and are shared with its other
 * fragments. On view creation it requests all tags, and each search change requests matching ones.
 * listenToFilterChanges takes TagItems states, swaps empty tag titles for the localized untagged
 * label, and passes them to updateItems.
 */
package com.ixlebex.android.sheets.acssheetsfilter

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.sheets.ACSSheetsViewModel
import com.squareup.anvil.annotations.ContributesMultibinding

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.ofType

import javax.inject.Inject

/**
 * Component responsible for rendering a list of sheet tag filters.
 */
@FragmentKey(TagListFragment::class)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
class TagListFragment @Inject constructor(
    private val acsSheetsViewModelFactory: ACSSheetsViewModel.Factory,
    private val sheetFilterMobiusFactory: SheetFilterMobius.Factory.DoubleFactory
) : SubSheetFilterListFragment() {

    override val title: String
        get() = getString(R.string.filter_tag)

    override val searchHint: String
        get() = getString(R.string.filter_tag_search_hint)

    override val emptyListDescription: String
        get() = getString(R.string.filter_tag_empty_state_title)

    private val sheetsVM: ACSSheetsViewModel by activityViewModels { acsSheetsViewModelFactory }

    /**
     * The factory reads sheetsVM lazily, so the first access to mobius also creates the shared
     * sheets view model.
     */
    override val mobius: SheetFilterMobius by activityViewModels {
        sheetFilterMobiusFactory.create(
            sheetsVM
        )
    }

    override fun setTitleNonMatchingSearch(): String = getString(R.string.filter_tag_search_not_found)

    override fun onClearFilter() {
        // Resets only the "tag" filter option.
        mobius.effect(SheetFilterMobius.Effect.ResetFilterOption("tag"))
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        // The untagged label is matched here, since tags store it as an empty string; the check
        // ignores case, and an empty query always matches.
        val untaggedTag = this.requireContext().getString(R.string.untagged_tag)
        val untaggedTagMatchesQuery = untaggedTag.contains(newSearchQuery, ignoreCase = true)
        mobius.effect(SheetFilterMobius.Effect.FetchTags(newSearchQuery.toString(), untaggedTagMatchesQuery))
    }

    override fun listenToFilterChanges(): Disposable =
        mobius.renderDataStream.ofType<SheetFilterMobius.State.TagItems>().subscribe { tagItems ->
            val renderedItems = tagItems.items.map { item ->
                if (item.title.isEmpty()) {
                    // Handle the Untagged case, which we represent with an empty string
                    item.copy(this.requireContext().getString(R.string.untagged_tag))
                } else {
                    // All other tags render normally
                    item
                }
            }
            // The search word goes along with the items.
            updateItems(renderedItems, tagItems.searchWord)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with a fetch using FetchTags defaults, before any search query is typed.
        mobius.effect(SheetFilterMobius.Effect.FetchTags())
    }
}

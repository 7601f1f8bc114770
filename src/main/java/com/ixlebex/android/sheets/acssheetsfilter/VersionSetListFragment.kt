/*
 * Shows a searchable list of version sets for the sheet filter by filling in the hooks of
 * SubSheetFilterListFragment. The list data comes from a SheetFilterMobius shared at activity
 * scope. It asks for version sets once the view is created and again on every search query change,
 * and it clears by resetting the "version" option. Updates arrive through the render stream,
 * filtered to version-set item states.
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
import javax.inject.Inject

@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
@FragmentKey(VersionSetListFragment::class)
class VersionSetListFragment @Inject constructor(private val acsSheetsViewModelFactory: ACSSheetsViewModel.Factory,
    private val sheetFilterMobiusFactory: SheetFilterMobius.Factory.DoubleFactory
) : SubSheetFilterListFragment() {
    private val sheetsVM: ACSSheetsViewModel by activityViewModels { acsSheetsViewModelFactory }
    /**
     * Both view models are activity-scoped, so sibling filter fragments get the same Mobius
     * instance; the factory lambda reads sheetsVM lazily when the Mobius is first built.
     */
    override val mobius: SheetFilterMobius by activityViewModels { sheetFilterMobiusFactory.create(sheetsVM) }

    override val title: String
        get() = getString(R.string.filter_version_set)

    override val searchHint: String
        get() = getString(R.string.filter_version_set_search_hint)

    override fun setTitleNonMatchingSearch(): String =
        getString(R.string.filter_version_set_search_not_found)

    override val emptyListDescription: String
        get() = getString(R.string.filter_version_set_empty_state_title)

    override fun onClearFilter() {
        // "version" is the key of the filter option this list controls.
        mobius.effect(SheetFilterMobius.Effect.ResetFilterOption("version"))
    }

    override fun onSearchQueryChanged(newSearchQuery: CharSequence) {
        mobius.effect(SheetFilterMobius.Effect.FetchVersionSets(newSearchQuery.toString()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the base view setup is done first; omitting the query fetches with
        // the effect's default search word.
        mobius.effect(SheetFilterMobius.Effect.FetchVersionSets())
    }

    /**
     * ofType ignores every other state on the stream; each VerisonSetItems passes its items and
     * search word to updateItems.
     */
    override fun listenToFilterChanges(): Disposable =
        mobius.renderDataStream.ofType(SheetFilterMobius.State.VerisonSetItems::class.java)
            .subscribe { versionSets -> updateItems(versionSets.items, versionSets.searchWord) }
}

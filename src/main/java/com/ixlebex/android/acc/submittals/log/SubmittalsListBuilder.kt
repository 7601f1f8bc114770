/*
 * Fills a LazyColumn from the log sections in the current model state, one section at a time. Each
 * section may get a sticky header, followed by one lazy item per log item, and SubmittalsListItem
 * draws each of those rows. scrollToIndex counts a header only for named sections or the
 * package-identifier grouping, so changing the header rule here shifts the indexes it computes.
 */
package com.ixlebex.android.acc.submittals.log

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.LogItem
import com.ixlebex.android.acc.submittals.log.GGSubmittalV2LogMobius.Model
import com.ixlebex.android.submittals.R
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSectionType

/**
  LazyColumn items block builder to create sticky header and LazyColumn's items content
 */
internal class SubmittalsListBuilder(private val showSectionHeaders: Boolean,
                                     private val fragment: GGSubmittalsV2LogFragment,
                                     private val useCustomNumbering: Boolean,
                                     private val mobiusState: State<Model>,
                                     private val itemSelection: State<GGSubmittalNavigationViewModel.SelectedItem>):
    (LazyListScope) -> Unit {
    override fun invoke(lazyColumnScope: LazyListScope) {
        // The model state is read once per build, so every section below comes from the same
        // snapshot.
        val logSections = mobiusState.value.logSections
        // position is the section's index; it is passed on so each row can tell whether its
        // section is the last one.
        logSections.forEachIndexed { position, logSection ->
            if (showSectionHeaders) {
                // An unnamed section gets a header only under package-identifier grouping, where
                // it is labelled as unpackaged; otherwise it gets no header.
                val sectionName: String? = logSection.sectionName ?:
                    if (mobiusState.value.currentItemsFilter.sectionType == GGSubmittalSectionType.PACKAGE_IDENTIFIER)
                        fragment.getString(R.string.acs_submittals_log_item_header_unpackaged)
                    else null
                sectionName?.let { name ->
                    lazyColumnScope.stickyHeader {
                        StickySectionHeader(name)
                    }
                }
            }

            val items = logSection.items
            // With a null key, rows are identified by their position. contentType comes from
            // ItemTypeLookup, which returns null for every position.
            lazyColumnScope.items(items.size,
                key = null,
                itemContent = {
                    SubmittalsListItem(it, items, logSection, position, fragment, useCustomNumbering, mobiusState, itemSelection)
                },
                contentType = ItemTypeLookup(items))
        }
    }
}

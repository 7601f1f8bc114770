/*
 * Splits search results for the sheet list into titled sections. Each record is filed by whether
 * it matched on title or description, on content, or on neither. A record with both kinds of match
 * goes into both sections, and each copy has the other kind cleared. The sections are then placed
 * in a fixed order in a LinkedHashMap: metadata first, content second and unmatched last. Each is
 * keyed by a header whose text is read from resources using that section's record count.
 */
package com.ixlebex.android.dmodel.transform

import android.content.res.Resources

import com.ixlebex.android.R
import com.ixlebex.android.core.interfaces.SectionHeader
import com.ixlebex.android.dmodel.SearchFilterSheetRecord

import io.reactivex.functions.Function

class SearchSheetSections: SheetSectionsReducer {

    override fun reduce(records: List<SearchFilterSheetRecord>): Map<SectionHeader, List<SearchFilterSheetRecord>> {
        // Keyed by section type, and the null key collects records that matched nothing.
        val searchSections = HashMap<String?, MutableList<SearchFilterSheetRecord>>()
        for (record in records) {
            gatherSections(searchSections, record)
        }

        return arrangeHeaders(searchSections)
    }

    private fun gatherSections(searchSheetSections: HashMap<String?, MutableList<SearchFilterSheetRecord>>, record: SearchFilterSheetRecord) {
        var hasMatches = record.contentMatchCount > 0
        var hasMetaData = record.hasTitleMatch || record.hasDescriptionMatch

        // A record listed in both sections only keeps the matches of the section it is shown in
        if (hasMetaData) {
            if (!searchSheetSections.containsKey(Types.META_MATCH)) {
                searchSheetSections[Types.META_MATCH] = ArrayList()
            }

            // Example: a record with a title match and 4 content matches is added here with
            // contentMatchCount 0, and below with both metadata flags false.
            searchSheetSections[Types.META_MATCH]?.add(if (hasMatches) record.copy(contentMatchCount = 0) else record)
        }

        if (hasMatches) {
            if (!searchSheetSections.containsKey(Types.CONTENT_MATCH)) {
                searchSheetSections[Types.CONTENT_MATCH] = ArrayList()
            }

            searchSheetSections[Types.CONTENT_MATCH]?.add(if (hasMetaData) record.copy(hasTitleMatch = false, hasDescriptionMatch = false) else record)
        }

        // Only records with neither kind of match land under null, so each record ends up in one
        // or two lists.
        if (!hasMatches && !hasMetaData) {
            if (!searchSheetSections.containsKey(null)) {
                searchSheetSections[null] = ArrayList()
            }

            searchSheetSections[null]?.add(record)
        }
    }

    private fun arrangeHeaders(searchSheetSections: Map<String?, List<SearchFilterSheetRecord>>): Map<SectionHeader, List<SearchFilterSheetRecord>> {
        val sections = LinkedHashMap<SectionHeader, List<SearchFilterSheetRecord>>()

        // Sections missing from the map get no header, so empty sections never appear.
        if (searchSheetSections[Types.META_MATCH]?.isNotEmpty() == true) {
            // The header text is built later from Resources, and the format argument is this
            // section's list size, so three metadata matches give the string formatted with 3.
            sections[SearchSectionHeader(Types.META_MATCH, Function { resources -> resources.getString(R.string.search_sheets_metadata_match, searchSheetSections[Types.META_MATCH]?.size ?: 0) })] = searchSheetSections[Types.META_MATCH] ?: emptyList()
        }

        if (searchSheetSections[Types.CONTENT_MATCH]?.isNotEmpty() == true) {
            sections[SearchSectionHeader(Types.CONTENT_MATCH, Function { resources -> resources.getString(R.string.search_sheets_content_match, searchSheetSections[Types.CONTENT_MATCH]?.size ?: 0) })] = searchSheetSections[Types.CONTENT_MATCH] ?: emptyList()
        }

        if (searchSheetSections[null]?.isNotEmpty() == true) {
            // Unmatched records reuse the content label but show an empty header, and they form a
            // separate entry keyed by their own header object.
            sections[SearchSectionHeader(Types.CONTENT_MATCH, Function { resources -> "" })] = searchSheetSections[null] ?: emptyList()
        }

        return sections
    }

    /**
     * Header holding a fixed label and a function that produces the display text on demand from
     * Resources.
     */
    private class SearchSectionHeader constructor(private val label: String,
                                                  private val string: Function<Resources, String>) : SectionHeader {

        override fun getLabel(): String {
            return label
        }

        override fun getStringResource(resources: Resources): String {
            return string.apply(resources)
        }

    }

    /**
     * Section keys used both in the working map and as header labels.
     */
    interface Types {
        companion object {
            const val META_MATCH = "meta"
            const val CONTENT_MATCH = "content"
        }
    }
}

/*
 * Builds the rows of the sheet filter index screen from a SheetFilter and optional match counts.
 * getSheetFilterIndexList first builds five toggleable misc rows, pairing fixed icons, titles and
 * filter keys by position. It then adds four rows that open the version set, discipline, tag and
 * location sub-screens. Each row's second title summarizes the current choice, and its colors show
 * whether the filter is active or the option matches nothing. Strings, colors and the discipline
 * font come from the context passed at construction.
 */
package com.ixlebex.android.sheets.acssheetsfilter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.res.ResourcesCompat
import com.ixlebex.android.R
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.login.TypefaceSpanCompat
import com.ixlebex.pgfoundation.ProjectUid

class SheetFilterIndexModel(
    private val context: Context,
    private val projectUid: ProjectUid,
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags
) {

    /**
     * Misc rows always come before the navigable rows, and the result is a fresh read-only copy of
     * the internal list.
     */
    fun getSheetFilterIndexList(
        miscOptionMatchedCountMap: Map<String, Int>?,
        sheetFilter: SheetFilter,
        selectedDisciplineName: String?,
        selectedLocationName: String?
    ): List<FilterOption> {
        val miscSelectableOptions =
            getListOfMiscFilterOption(miscOptionMatchedCountMap, sheetFilter)
        val naviableOptions =
            getListOfNaviableFilterOption(
                sheetFilter,
                selectedDisciplineName,
                selectedLocationName
            )
        val result: MutableList<FilterOption> = arrayListOf()
        result.addAll(miscSelectableOptions)
        result.addAll(naviableOptions)
        return result.toList()
    }

    private fun getListOfNaviableFilterOption(
        sheetFilter: SheetFilter,
        selectedDisciplineName: String?,
        selectedLocationName: String?
    ): List<FilterOption> {
        val result: MutableList<FilterOption> = arrayListOf()
        // Shows the version filter text itself when it is set, otherwise the 'any' label; blue
        // marks an active filter and charcoal an empty one.
        val versionOption = FilterOption(
            R.drawable.ic_cabinet,
            title = context.getString(R.string.filter_version_set),
            secondTitle = (
                sheetFilter.versionFilter?.takeIf { it.isNotEmpty() }
                    ?: context.getString(R.string.filters_any)
                ),
            secondTitleColor = if (!sheetFilter.versionFilter.isNullOrEmpty()) {
                R.color.autodesk_blue_500
            } else {
                R.color.charcoal_700
            },
            rightIcon = R.drawable.ic_chevron_right,
            rightIconTintColor = R.color.black,
            destination = NavigateDestionation.VERSION_SET,
            itemType = FilterDisplayItemType.NAVIABLE
        )
        result.add(versionOption)

        var discipline: CharSequence
        // A single discipline gets a bold, possibly expanded title; zero or several fall back to
        // the generic summary, so three disciplines give the count text.
        if (sheetFilter.disciplines.size == 1) {
            val disciplineFilters = sheetFilter.disciplines
            // A blank lone entry counts as having no title and is shown as the
            // unordered-discipline label.
            val disciplineTitle =
                if (disciplineFilters.firstOrNull()?.isNotBlank() == true) {
                    disciplineFilters.firstOrNull()
                } else {
                    null
                }
            discipline = if (disciplineTitle == null) {
                val defaultTitle =
                    context.getString(R.string.unordered_discipline)
                getDisciplineSelectedTitleWithHightLight(defaultTitle, "")
            } else {
                // When selectedDisciplineName is present it is combined with the discipline
                // through a format string; otherwise only the discipline is shown.
                if (selectedDisciplineName.isNullOrEmpty()) {
                    getDisciplineSelectedTitleWithHightLight(disciplineTitle, "")
                } else {
                    getDisciplineSelectedTitleWithHightLight(
                        disciplineTitle,
                        selectedDisciplineName
                    )
                }
            }
        } else {
            discipline = getSelectedString(sheetFilter.disciplines)
        }
        val disciplineOption = FilterOption(
            R.drawable.ic_discipline,
            title = context.getString(R.string.filter_discipline),
            secondTitle = discipline,
            secondTitleColor = if (sheetFilter.disciplines.isEmpty()) {
                R.color.charcoal_700
            } else {
                R.color.autodesk_blue_500
            },
            rightIcon = R.drawable.ic_chevron_right,
            rightIconTintColor = R.color.black,
            destination = NavigateDestionation.DISCIPLINE,
            itemType = FilterDisplayItemType.NAVIABLE
        )
        result.add(disciplineOption)
        // ifBlank catches a single blank tag: tagFilters = [""] shows the untagged label, while
        // the color stays blue because the list is not empty.
        val tag: String = getSelectedString(sheetFilter.tagFilters).ifBlank {
            context.getString(R.string.untagged_tag)
        }
        val tagOption = FilterOption(
            R.drawable.ic_tag,
            title = context.getString(R.string.filter_tag),
            secondTitle = tag,
            secondTitleColor = if (sheetFilter.tagFilters.isEmpty()) {
                R.color.charcoal_700
            } else {
                R.color.autodesk_blue_500
            },
            rightIcon = R.drawable.ic_chevron_right,
            rightIconTintColor = R.color.black,
            destination = NavigateDestionation.TAG,
            itemType = FilterDisplayItemType.NAVIABLE
        )
        result.add(tagOption)

        // With exactly one location the caller-supplied name is shown instead of the uid, and a
        // null name leaves the row with an empty string.
        val location: String?
        if (sheetFilter.locationUids.size == 1) {
            location = selectedLocationName
        } else {
            location = getSelectedString(sheetFilter.locationUids)
        }

        val locationOption = FilterOption(
            R.drawable.ic_pin,
            title = context.getString(R.string.location),
            secondTitle = location ?: "",
            secondTitleColor = if (sheetFilter.locationUids.isEmpty()) {
                R.color.charcoal_700
            } else {
                R.color.autodesk_blue_500
            },
            rightIcon = R.drawable.ic_chevron_right,
            rightIconTintColor = R.color.black,
            destination = NavigateDestionation.LOCATION,
            itemType = FilterDisplayItemType.NAVIABLE
        )
        result.add(locationOption)

        return result
    }

    /**
     * Summarizes a selection: zero items give the 'any' label, one gives the item itself, and more
     * give the count through a format string, so four items format with 4.
     */
    private fun getSelectedString(list: List<String>): String {
        return when (list.size) {
            0 -> {
                context.getString(R.string.filters_any)
            }
            1 -> {
                list.first()
            }
            else -> {
                context.getString(R.string.filters_multiple_selected, list.size)
            }
        }
    }

    /**
     * Returns the discipline alone, or formatted together with disciplineName, and then bolds
     * characters 0 until discipline.length.
     */
    private fun getDisciplineSelectedTitleWithHightLight(discipline: String, disciplineName: String): CharSequence {
        val spannable = if (disciplineName.length > 0) {
            val title = context.getString(R.string.sheet_discipline_filter_title, discipline, disciplineName)
            SpannableString(title)
        } else {
            SpannableString(discipline)
        }

        // getFont loads the bold font resource, and Typeface.create keeps that face with the
        // NORMAL style.
        val artifaktElementBold = ResourcesCompat.getFont(context, R.font.artifakt_element_bold)
        val typeface = Typeface.create(artifaktElementBold, Typeface.NORMAL)
        // With inclusive-inclusive flags, text inserted at either edge of the span would also
        // become bold.
        spannable.setSpan(TypefaceSpanCompat(typeface), 0, discipline.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return spannable
    }

    private fun getListOfMiscFilterOption(
        miscOptionMatchedCountMap: Map<String, Int>?,
        sheetFilter: SheetFilter
    ): List<FilterOption> {
        val sourceList = getMiscTypes()
        // The three lists are matched by position, and zip stops at the shortest list, so a new
        // misc type needs an icon and a title at the same index.
        val final: List<Pair<Pair<Int, String>, String>> = listOf(
            R.drawable.ic_shape_line_loose,
            R.drawable.ic_crown,
            R.drawable.ic_fan,
            R.drawable.ic_clock,
            R.drawable.ic_star_filled
        ).zip(
            listOf(
                context.getString(R.string.menu_filter_unpublished),
                context.getString(R.string.menu_filter_published),
                context.getString(R.string.menu_filter_asset_markups),
                context.getString(R.string.menu_filter_recent_sheets),
                context.getString(R.string.menu_filter_favorite_sheets)
            )
        ).zip(sourceList)

        // A null map gives count -1, which keeps the row enabled with normal colors; a missing key
        // gives 0, which greys and disables the row. For example, the map {recent=4} gives the
        // recent row the text "4" and disables the other four.
        return final.mapIndexed { index, pair ->
            // -1 marks that no counts are available at all
            val count = if (miscOptionMatchedCountMap == null) {
                -1
            } else {
                // sourceList[index] is the same key as pair.second, because zip keeps the order.
                miscOptionMatchedCountMap[sourceList[index]] ?: 0
            }

            // The positional arguments fill leftIcon, leftIconTintColor, title, titleColor,
            // secondTitle and secondTitleColor in that order; the selection state comes from
            // sheetFilter.hasFilter with type "misc" and this key.
            FilterOption(
                pair.first.first,
                if (count == 0) {
                    R.color.charcoal_500
                } else {
                    R.color.black
                },
                pair.first.second,
                if (count == 0) {
                    R.color.charcoal_400
                } else {
                    R.color.charcoal_900
                },
                count.toString(),
                if (count == 0) {
                    R.color.charcoal_400
                } else {
                    R.color.charcoal_700
                },
                filterType = "misc",
                filterOption = pair.second,
                isDisabled = count == 0,
                itemType = FilterDisplayItemType.SELECTABLE,
                isSelected = sheetFilter.hasFilter("misc", pair.second)
            )
        }
    }

    /**
     * These keys serve both as lookups in the count map and as each row's filterOption, so their
     * order must match the icons and titles.
     */
    private fun getMiscTypes(): List<String> {
        return listOf(
            "unpublished markups",
            "published markups",
            "HAS_ASSET_MARKUPS",
            "recent",
            "favorite"
        )
    }
}

/*
 * Search-results bar that inflates its layout into itself and shows a pluralised match count
 * beside a button. Whether the button is enabled, and what it says, depend on a sheet count and an
 * optional collection name. The child views are looked up lazily, on first use after init has
 * inflated them. sheetCountClicks exposes taps on the button as an Rx Observable.
 */
package com.ixlebex.android.sheets.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding3.view.clicks
import com.ixlebex.alloy.widget.AlloyButton

import io.reactivex.Observable

/**
 * A custom view extending ConstraintLayout that shows a match counter followed by a button to
 * view the sheets that contain at least 1 match.
 */
class AcsSearchInfoBib @JvmOverloads constructor(context: Context,
                                                 attributeSet: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val matchCount by lazy { findViewById<TextView>(com.ixlebex.android.R.id.search_results_match_count) }
    private val sheetCount: Button by lazy { findViewById<AlloyButton>(com.ixlebex.android.R.id.search_results_sheet_count) }

    /**
     * Created on first access. Taps only arrive while the button is enabled, and setSheetCount
     * disables it when the count is zero or less.
     */
    val sheetCountClicks: Observable<Unit> by lazy { sheetCount.clicks() }

    /**
     * Inflation happens here, before any of the lazy findViewById lookups can run; without it
     * those lookups would find no views.
     */
    init {
        inflate(context, com.ixlebex.android.R.layout.acs_sheet_activity_search_results_bib, this)
        setBackgroundResource(com.ixlebex.android.R.color.charcoal_100)
    }

    fun setMatchCount(count: Int) {
        matchCount.text = context.resources.getQuantityString(com.ixlebex.android.R.plurals.n_matches,
                count,
                count)
    }

    /**
     * The count decides whether the button is enabled, and the collection name decides which
     * string is used. For example, 3 with no name gives the see_matches_on_n_sheets plural for 3,
     * while 3 with a name uses see_matches_in_collection. A count of 0 gives no_matches, or
     * no_matches_collection when a name is given.
     */
    fun setSheetCount(count: Int, collectionName: String = "") {
        val enabled = count > 0
        sheetCount.isEnabled = enabled
        sheetCount.isClickable = enabled
        sheetCount.text = if (enabled) {
                if (collectionName.isNotEmpty()) {
                    context.getString(com.ixlebex.android.R.string.see_matches_in_collection, collectionName)
                } else {
                    context.resources.getQuantityString(
                        com.ixlebex.android.R.plurals.see_matches_on_n_sheets,
                        count, count
                    )
                } } else {
                    if (collectionName.isEmpty()) {
                        context.getString(com.ixlebex.android.R.string.no_matches)
                    } else {
                        context.getString(com.ixlebex.android.R.string.no_matches_collection, collectionName)
                    }
                }
    }
}

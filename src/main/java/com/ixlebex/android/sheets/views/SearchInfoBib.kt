/*
 * Search-results bar without collection text: it inflates sheet_activity_search_results_bib into
 * itself, shows a pluralised match count, and enables its button only for a positive sheet count.
 */
package com.ixlebex.android.sheets.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding3.view.clicks
import com.ixlebex.android.R
import com.ixlebex.alloy.widget.AlloyButton

import io.reactivex.Observable

/**
 * A custom view extending ConstraintLayout that shows a match counter followed by a button to
 * view the sheets that contain at least 1 match.
 */
class SearchInfoBib @JvmOverloads constructor(context: Context,
                                              attributeSet: AttributeSet? = null,
                                              defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val matchCount by lazy { findViewById<TextView>(R.id.search_results_match_count) }
    private val sheetCount: Button by lazy { findViewById<AlloyButton>(R.id.search_results_sheet_count) }

    val sheetCountClicks: Observable<Unit> by lazy { sheetCount.clicks() }

    init {
        inflate(context, R.layout.sheet_activity_search_results_bib, this)
        setBackgroundResource(R.color.charcoal_100)
    }

    fun setMatchCount(count: Int) {
        // The count both selects the plural form and fills its placeholder; for example, 1 picks
        // the singular form and shows 1.
        matchCount.text = context.resources.getQuantityString(R.plurals.n_matches, count, count)
    }

    /**
     * A count of 0 or less disables the button and shows no_matches, while 4 enables it with the
     * see_matches_on_n_sheets plural for 4.
     */
    fun setSheetCount(count: Int) {
        val enabled = count > 0
        sheetCount.isEnabled = enabled
        sheetCount.isClickable = enabled
        sheetCount.text = if (enabled) { context.resources.getQuantityString(R.plurals.see_matches_on_n_sheets, count, count) } else { context.getString(R.string.no_matches) }
    }
}

/*
 * A custom view that inflates a fixed layout into itself and shows a sheet's title, version set
 * and collection name, hiding each row when there is nothing to show. Child views are looked up
 * lazily after the constructor has inflated the layout. The setters only change the text and
 * visibility of those children. Callers can also hide the overflow button and the top divider, or
 * attach a click listener to the overflow.
 */
package com.ixlebex.android.components.sheets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlebex.android.components.R

class SheetReferenceThumbnailView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lookups are lazy and nullable, so the first access happens after init has inflated the
     * layout, and a missing id makes the setters do nothing rather than crash.
     */
    private val titleView: TextView? by lazy { findViewById<TextView>(R.id.sheet_title) }
    private val versionSetView: TextView? by lazy { findViewById<TextView>(R.id.version_set) }
    private val divider: View? by lazy { findViewById<View>(R.id.top_divider) }
    private val overflow: View? by lazy { findViewById<View>(R.id.overflow) }
    private val nameDivider: View? by lazy { findViewById<View>(R.id.name_divider) }
    private val collectionName: TextView? by lazy { findViewById<TextView>(R.id.collection_name) }

    init {
        // Passing this as the root attaches the inflated children to this view, which is what lets
        // the lazy findViewById calls find them.
        View.inflate(context, R.layout.view_sheet_item_minimal_acs_reference, this)
    }

    fun setTitle(title: String?) {
        // A title of "A\nB" is shown as "A B" on one line; a null or blank title hides the row.
        titleView.setTextOrHide(sanitize(title))
    }

    fun setVersionSetName(versionSet: String?) {
        versionSetView.setTextOrHide(versionSet)
    }

    fun setOverflowListener(listener: OnClickListener) {
        overflow?.setOnClickListener(listener)
    }

    fun hideOverflow() {
        // INVISIBLE keeps the button's space in the layout, so the other children do not shift.
        overflow?.visibility = View.INVISIBLE
    }

    fun hideDivider() {
        divider?.visibility = View.INVISIBLE
    }

    fun setCollectionName(collection: String?) {
        // The row is hidden only for null or empty input, so a collection of "  " stays visible,
        // unlike the blank check in setTextOrHide.
        nameDivider?.visibility = if (collection.isNullOrEmpty()) View.GONE else View.VISIBLE
        collectionName?.visibility = if (collection.isNullOrEmpty()) View.GONE else View.VISIBLE
        collectionName?.text = collection ?: ""
    }

    private fun sanitize(str: String?) = str?.replace("\n", " ")

    private fun TextView?.setTextOrHide(str: String?) {
        // GONE removes the view from the layout, so an empty title or version set takes no space.
        this?.visibility = if (!str.isNullOrBlank()) View.VISIBLE else View.GONE
        this?.text = str
    }
}

/*
 * Shows a colored banner whose text line reports, through a plural string resource, how many
 * sheets something was also found in. Each of the three constructors sets the background color,
 * inflates the banner layout into this FrameLayout and, in the layout editor preview, fills in a
 * count; setCount then formats a count into the text view from that inflated layout.
 */
package com.ixlebex.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixlebex.android.genericviews.R

class AlsoFoundInBanner : FrameLayout {
    /**
     * The lookup is deferred to first use, so it only works after the layout is inflated; each
     * constructor inflates before any call to setCount.
     */
    private val textView: TextView by
        lazy {
            findViewById(R.id.banner_text)
        } // Only initializes when accessed

    constructor(context: Context) : super(context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.autodesk_blue_500))
        View.inflate(context, R.layout.also_found_in_banner, this)
        // isInEditMode is true only while rendering in the layout editor, so a running app starts
        // with whatever text the layout holds.
        if (isInEditMode) {
            setCount(666)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.autodesk_blue_500))
        View.inflate(context, R.layout.also_found_in_banner, this)
        if (isInEditMode) {
            setCount(666)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.autodesk_blue_500))
        View.inflate(context, R.layout.also_found_in_banner, this)
        if (isInEditMode) {
            setCount(666)
        }
    }

    fun setCount(count: Int) {
        // count chooses the plural form for the current locale and is also passed as the format
        // argument substituted into that form.
        textView.text =
            resources.getQuantityString(R.plurals.also_found_in_n_sheets, count, count)
    }
}

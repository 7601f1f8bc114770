/*
 * Shows a caption strip with an optional title line and an optional date-and-time line, each
 * hidden when it has nothing to show. The layout is inflated into this view as it is built, and
 * both text views are looked up from it on every access.
 */
package com.ixlebex.android.photos.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.photos.R
import com.ixlebex.android.photos.databinding.ViewImageCaptionBannerBinding
import dev.drewhamilton.androidtime.format.AndroidDateTimeFormatter
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class ImageCaptionBanner : ConstraintLayout {
    /**
     * Inflating with this as the parent attaches the layout's views directly under this banner.
     */
    private val binding: ViewBinding =
        ViewImageCaptionBannerBinding.inflate(LayoutInflater.from(context), this)
    private val bindingRoot: View
        get() = binding.root

    private val titleTextView: AlloyTextView
        get() = bindingRoot.findViewById(R.id.titleTextView)

    private val timestampTextView: AlloyTextView
        get() = bindingRoot.findViewById(R.id.timestampTextView)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) :
        super(context, attrs, attributeSetId)

    /**
     * Runs after the superclass constructor, whichever of the three constructors is used.
     */
    init {
        setBackgroundColor(context.getColor(R.color.white_alpha_50))
    }

    fun showName(name: String?) {
        titleTextView.text = name
        // The text is assigned even when null or empty, and only visibility hides it, so "" and
        // null both give GONE.
        titleTextView.visibility = if (name.isNullOrEmpty()) {
            GONE
        } else {
            VISIBLE
        }
    }

    fun showTimestamp(time: ZonedDateTime?) {
        if (time != null) {
            // The date uses the default-locale medium style and the time comes from a formatter
            // built from the context. Both are joined through the image_caption_date_time string
            // resource.
            val date = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(time)
            @Suppress("NewApi") val timeToDisplay =
                AndroidDateTimeFormatter.ofLocalizedTime(context).format(time)
            val formattedDateTime = resources.getString(R.string.image_caption_date_time, date, timeToDisplay)
            timestampTextView.text = formattedDateTime
            timestampTextView.visibility = VISIBLE
        } else {
            // The previous text stays in place but is hidden.
            timestampTextView.visibility = GONE
        }
    }
}

package com.ixlebex.android.components.activity

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.components.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute

public abstract class ActivityLogFragment : Fragment() {

    /**
     * The new status is always required, while the old one is optional and defaults to null.
     */
    abstract class StatusModel(newValue: ActivityLogAttribute.Status.StatusParams) :
        EpoxyModelWithHolder<StatusModel.Holder>() {
        var title: String? = null
        var oldValue: ActivityLogAttribute.Status.StatusParams? = null
        var newValue: ActivityLogAttribute.Status.StatusParams = newValue

        override fun getDefaultLayout(): Int = R.layout.activity_log_status_item

        override fun bind(holder: Holder) {
            // A null title hides the title view; an empty string still shows it.
            holder.titleTextView.visibility = title?.let { VISIBLE } ?: GONE
            holder.titleTextView.text = title

            // The old value is optional; its views are hidden below when it is missing.
            val oldVal = oldValue
            if (oldVal != null) {
                // Fill old status badge
                holder.oldStatus.text = oldVal.primaryText
                holder.oldStatus.secondaryText = oldVal.secondaryText
                holder.oldStatus.secondaryTextColor = toAlloyBadgeColor(oldVal.secondaryTextColor)
                holder.oldStatus.alloyBadgeColor = toAlloyBadgeColor(oldVal.badgeColor)
            }

            // Fill new status badge.
            holder.newStatus.text = newValue.primaryText
            holder.newStatus.secondaryText = newValue.secondaryText
            holder.newStatus.secondaryTextColor = toAlloyBadgeColor(newValue.secondaryTextColor)
            holder.newStatus.alloyBadgeColor = toAlloyBadgeColor(newValue.badgeColor)

            // Only show directional arrows when old value is included.
            val isInitialized = oldValue == null
            holder.oldStatus.visibility = if (isInitialized) GONE else VISIBLE
            holder.arrowImage.visibility = if (isInitialized) GONE else VISIBLE
        }

        /**
         * This when is a returned expression with no else branch, so it must cover every value;
         * adding a value to the source type fails to compile until it is mapped here.
         */
        private fun toAlloyBadgeColor(value: ActivityLogAttribute.Status.SecondaryTextColor):
            AlloyBadge.SecondaryTextColor {
            return when (value) {
                ActivityLogAttribute.Status.SecondaryTextColor.Neutral ->
                    AlloyBadge.SecondaryTextColor.Neutral
                ActivityLogAttribute.Status.SecondaryTextColor.Positive ->
                    AlloyBadge.SecondaryTextColor.Positive
                ActivityLogAttribute.Status.SecondaryTextColor.Negative ->
                    AlloyBadge.SecondaryTextColor.Negative
            }
        }

        /**
         * One case per badge color, with no else branch; a new source color must be added here
         * before this compiles.
         */
        private fun toAlloyBadgeColor(value: ActivityLogAttribute.Status.BadgeColor):
            AlloyBadge.BadgeColor {
            return when (value) {
                ActivityLogAttribute.Status.BadgeColor.Blue700 -> AlloyBadge.BadgeColor.Blue700
                ActivityLogAttribute.Status.BadgeColor.Blue500 -> AlloyBadge.BadgeColor.Blue500
                ActivityLogAttribute.Status.BadgeColor.Blue100 -> AlloyBadge.BadgeColor.Blue100
                ActivityLogAttribute.Status.BadgeColor.Green500 -> AlloyBadge.BadgeColor.Green500
                ActivityLogAttribute.Status.BadgeColor.Red500 -> AlloyBadge.BadgeColor.Red500
                ActivityLogAttribute.Status.BadgeColor.Purple700 -> AlloyBadge.BadgeColor.Purple700
                ActivityLogAttribute.Status.BadgeColor.Purple500 -> AlloyBadge.BadgeColor.Purple500
                ActivityLogAttribute.Status.BadgeColor.Purple300 -> AlloyBadge.BadgeColor.Purple300
                ActivityLogAttribute.Status.BadgeColor.Yellow700 -> AlloyBadge.BadgeColor.Yellow700
                ActivityLogAttribute.Status.BadgeColor.Yellow500 -> AlloyBadge.BadgeColor.Yellow500
                ActivityLogAttribute.Status.BadgeColor.Yellow300 -> AlloyBadge.BadgeColor.Yellow300
                ActivityLogAttribute.Status.BadgeColor.Turquoise700 ->
                    AlloyBadge.BadgeColor.Turquoise700
                ActivityLogAttribute.Status.BadgeColor.Turquoise300 ->
                    AlloyBadge.BadgeColor.Turquoise300
                ActivityLogAttribute.Status.BadgeColor.Pink500 -> AlloyBadge.BadgeColor.Pink500
                ActivityLogAttribute.Status.BadgeColor.Pink300 -> AlloyBadge.BadgeColor.Pink300
                ActivityLogAttribute.Status.BadgeColor.Charcoal900 ->
                    AlloyBadge.BadgeColor.Charcoal900
                ActivityLogAttribute.Status.BadgeColor.Charcoal700 ->
                    AlloyBadge.BadgeColor.Charcoal700
                ActivityLogAttribute.Status.BadgeColor.Charcoal500 ->
                    AlloyBadge.BadgeColor.Charcoal500
                ActivityLogAttribute.Status.BadgeColor.Charcoal200 ->
                    AlloyBadge.BadgeColor.Charcoal200
            }
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView: TextView by bind(R.id.titleTextView)
            val oldStatus: AlloyBadge by bind(R.id.oldStatus)
            val newStatus: AlloyBadge by bind(R.id.newStatus)
            val arrowImage: ImageView by bind(R.id.arrowImage)
        }
    }

    abstract class TextExpandableModel(
        var expanded: Boolean,
        var expandButtonClick: (expand: Boolean) -> Unit
    ) : EpoxyModelWithHolder<TextExpandableModel.Holder>() {
        var title: String? = null
        var description: ActivityLogAttribute.StyledString? = null

        override fun getDefaultLayout(): Int = R.layout.activity_log_text_expandable_item

        override fun bind(holder: Holder) {
            holder.titleTextView.visibility = title?.let { VISIBLE } ?: GONE
            holder.titleTextView.text = title

            // Create spannable and set the description.
            holder.contentTextView.text =
                if (description?.string.isNullOrBlank()) {
                    holder.context.getString(R.string.unspecified)
                } else {
                    description?.toSpannable(holder.view.resources)
                }

            // Collapsed text is cut to STATUS_BAR_LINES lines, and the same number decides whether
            // the button is needed.
            holder.contentTextView.maxLines = if (expanded) Int.MAX_VALUE else STATUS_BAR_LINES

            holder.expandButton.setText(
                if (expanded) R.string.filters_show_less_filters
                else R.string.filters_show_more_filters
            )
            // The button is hidden first so a recycled holder never shows a stale button before
            // the posted check below has run.
            holder.expandButton.visibility = GONE
            holder.expandButton.setOnClickListener {
                // Only the requested state is passed on; this model never flips expanded itself,
                // so the caller must rebind with the new value for the text and label to change.
                expandButtonClick(!expanded)
            }
            // The line count is only known once the text has been laid out.
            holder.expandButton.post {
                // A missing layout counts as zero lines, which keeps the button hidden. It appears
                // only when the text needs more than STATUS_BAR_LINES lines.
                holder.expandButton.visibility =
                    if ((holder.contentTextView.layout?.lineCount ?: 0) > STATUS_BAR_LINES) {
                        VISIBLE
                    } else {
                        GONE
                    }
            }
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView: TextView by bind(R.id.titleTextView)
            val contentTextView: TextView by bind(R.id.contentTextView)
            val expandButton: TextView by bind(R.id.expandButton)
        }

        companion object {
            /**
             * Line limit for collapsed text, and the threshold above which the expand button is
             * shown.
             */
            private val STATUS_BAR_LINES = 3
        }
    }

    abstract class TextFixedModel : EpoxyModelWithHolder<TextFixedModel.Holder>() {
        var title: String? = null
        var oldValue: ActivityLogAttribute.StyledString? = null
        var newValue: ActivityLogAttribute.StyledString? = null

        override fun getDefaultLayout(): Int = R.layout.activity_log_text_fixed_item

        override fun bind(holder: Holder) {
            val res = holder.view.resources
            val old = oldValue?.toSpannable(res)
            val new = newValue?.toSpannable(res)

            // Set view attributes.
            holder.titleTextView.visibility = title?.let { VISIBLE } ?: GONE
            holder.titleTextView.text = title
            holder.oldValueTextView.text = old
            holder.newValueTextView.text =
                if (newValue?.string.isNullOrBlank()) {
                    holder.context.getString(R.string.unspecified)
                } else {
                    new
                }

            // Show directional arrows and old value only when one is present.
            val isUpdate = !oldValue?.string.isNullOrBlank()
            holder.oldValueTextView.visibility = if (isUpdate) VISIBLE else GONE
            holder.arrowImage.visibility = if (isUpdate) VISIBLE else GONE
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView: TextView by bind(R.id.titleTextView)
            val oldValueTextView: TextView by bind(R.id.oldValueTextView)
            val newValueTextView: TextView by bind(R.id.newValueTextView)
            val arrowImage: ImageView by bind(R.id.arrowImage)
        }
    }

    abstract class TitleModel(
        var title: String
    ) : EpoxyModelWithHolder<TitleModel.Holder>() {
        var badge: String? = null

        override fun getDefaultLayout(): Int = R.layout.activity_log_title_item

        override fun bind(holder: Holder) {
            holder.titleTextView.text = title

            // The badge text is set only when present. When it is absent the view is hidden and
            // keeps any earlier text.
            holder.badge.visibility = badge?.let { VISIBLE } ?: GONE
            badge?.let { holder.badge.text = it }
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView: TextView by bind(R.id.titleTextView)
            val badge: AlloyBadge by bind(R.id.badge)
        }
    }
}

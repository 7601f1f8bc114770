/*
 * Renders one schedule activity as a row in an Epoxy list. bind fills the Holder's views from the
 * ScheduleActivityLogModel in item, then routes a tap on the row to clickHandler. It builds the
 * title, progress bar, date range, WBS path, critical badge, milestone icon, selection background
 * and separator from item and the isSelected and showSeparator flags. The WBS text comes from the
 * wbsPathProvider lambda. Epoxy reuses holders across rows, so each visibility and the background
 * are set on both branches of their condition, and no earlier row's state is left behind.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorBar
import com.ixlebex.android.components.schedule.ScheduleExtensions
import com.ixlebex.android.domain.extensions.padZeros
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.schedule.R
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel

/**
 * All inputs are mutable vars and bind reads them fresh on each call. wbsPathProvider is invoked
 * once per bind.
 */
abstract class ScheduleActivityLogItem(
    var item: ScheduleActivityLogModel,
    open var isSelected: Boolean,
    open var showSeparator: Boolean,
    var wbsPathProvider: (ScheduleActivityLogModel) -> String,
    var clickHandler: (ScheduleActivityLogModel) -> Unit
) : EpoxyModelWithHolder<ScheduleActivityLogItem.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.item_schedule_activity_log

    override fun bind(holder: Holder) {
        with(holder) {
            val context = view.context
            val resources = context.resources
            // A null sequentialId falls back to 1, so such a row shows the same id as activity 1.
            // The length of the padded string marks the colour boundary below.
            val itemIdWithPadding = (item.sequentialId?.toLong() ?: 1L).padZeros()
            val activityName = item.name ?: resources.getString(R.string.schedule_activity_unspecified)
            val titleStringBuilder = SpannableStringBuilder(
                resources.getString(R.string.schedule_activity_log_item_title, itemIdWithPadding, activityName)
            )
            // The first itemIdWithPadding.length characters get the secondary colour and the rest
            // get the primary colour. This lines up with the id only when the title format starts
            // with the id: a 4-character id string colours indices 0 to 3.
            titleStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_secondary)),
                0,
                itemIdWithPadding.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            titleStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_primary)),
                itemIdWithPadding.length,
                titleStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this.activityTitle.text = titleStringBuilder

            // Scaling by 100 and truncating gives the bar and the text the same whole number:
            // 0.456 becomes 45.6 and then 45, not 46.
            val progressPercentage = (item.completionPercentage * 100).toInt()
            this.activityProgress.progress = progressPercentage
            this.activityProgressText.text =
                resources.getString(R.string.schedule_activity_percentage_complete, progressPercentage)

            // The else branch clears the background so a recycled row does not keep an earlier
            // row's highlight.
            if (isSelected) {
                containerLayout.setBackgroundResource(R.drawable.item_selected_bg)
            } else {
                containerLayout.background = null
            }

            // dateRange is an extension declared inside ScheduleExtensions, so with() brings it
            // into scope for item.
            this.activityDate.text = with(ScheduleExtensions) { item.dateRange(resources) }

            val wbsPath = wbsPathProvider.invoke(item)
            // Whitespace-only paths count as blank and hide the line. The text is only written
            // when the line is shown, so a hidden view keeps its old text.
            val showWbsPath = wbsPath.isNotBlank()
            wbsPathText.visibility = if (showWbsPath) View.VISIBLE else View.GONE
            if (showWbsPath) {
                wbsPathText.text = wbsPath
            }

            critical.visibility = if (item.isCriticalPath) View.VISIBLE else View.GONE

            // The milestone tint follows the critical flag: red_300 when critical, charcoal_300
            // otherwise.
            val isMilestone = item.type == ScheduleActivityModelType.MILESTONE
            milestone.visibility = if (isMilestone) View.VISIBLE else View.GONE
            if (isMilestone) {
                milestone.imageTintList = AppCompatResources.getColorStateList(
                    context,
                    if (item.isCriticalPath) R.color.red_300 else R.color.charcoal_300
                )
            }

            this.separator.visibility = if (showSeparator) View.VISIBLE else View.GONE

            // The listener is set again on every bind. It reads item and clickHandler from this
            // model at the moment of the click.
            containerLayout.setOnClickListener { clickHandler(item) }
        }
    }

    /**
     * Each view is looked up by id through KotlinEpoxyHolder's bind delegate, so every id must
     * exist in item_schedule_activity_log.
     */
    class Holder : KotlinEpoxyHolder() {
        val containerLayout: ViewGroup by bind(R.id.containerLayout)
        val activityTitle: TextView by bind(R.id.activityTitle)
        val activityDate: TextView by bind(R.id.activityDate)
        val milestone: ImageView by bind(R.id.milestone)
        val critical: TextView by bind(R.id.critical)
        val activityProgress: AlloyProgressIndicatorBar by bind(R.id.activityProgress)
        val activityProgressText: TextView by bind(R.id.activityProgressText)
        val wbsPathText: TextView by bind(R.id.wbsPathText)
        val separator: View by bind(R.id.separator)
    }

    companion object {
        const val DAY = 86400000
    }
}

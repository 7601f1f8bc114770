/*
 * Epoxy model for one schedule log row. On bind it fills in the schedule name, an update line that
 * includes the day count when one is known, and an "updated" badge, and it sends taps on the row
 * to clickHandler with this item.
 */
package com.ixlebex.android.schedule.timeline.schedule.log

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.common.daysAgo
import com.ixlebex.android.schedule.timeline.schedule.log.ScheduleLogMobius.LogItem

@EpoxyModelClass
abstract class ScheduleLogItem(
  @EpoxyAttribute(DoNotHash)
  var item: LogItem,

  @EpoxyAttribute(DoNotHash)
  var clickHandler: (LogItem) -> Unit
) : EpoxyModelWithHolder<ScheduleLogItem.Holder>() {

  override fun getDefaultLayout(): Int = R.layout.item_schedule_log

  override fun bind(holder: Holder) {
    val resources = holder.view.context.resources
    // daysAgo can be null, and in that case the update line falls back to the string that names
    // only the user.
    val daysAgo = item.updatedAt.daysAgo

    holder.scheduleName.text = item.name

    holder.scheduleUpdateTime.text = if (daysAgo != null) {
      // daysAgo is passed twice: first to choose the plural form, then as a format argument next
      // to updatedBy. For example, 3 selects the plural form and fills in 3.
      resources.getQuantityString(R.plurals.schedule_updated_days_ago_by_user,
          daysAgo,
          daysAgo,
          item.updatedBy
      )
    } else {
      resources.getString(R.string.schedule_details_updated_by_user_only, item.updatedBy)
    }

    // GONE removes the badge from the layout, so rows that are not updated leave no empty gap.
    holder.updatedBadge.visibility = if (item.updated) VISIBLE else GONE
    // The listener is set again on each bind, which replaces the one from a previous item when the
    // holder is reused.
    holder.containerLayout.setOnClickListener { clickHandler(item) }
  }

  /**
   * Each view is looked up by its id in item_schedule_log.
   */
  class Holder : KotlinEpoxyHolder() {
    val containerLayout: ViewGroup by bind(R.id.containerLayout)
    val scheduleName: TextView by bind(R.id.scheduleName)
    val updatedBadge: AlloyBadge by bind(R.id.updatedBadge)
    val scheduleUpdateTime: TextView by bind(R.id.scheduleUpdateTime)
  }
}

/*
 * Epoxy model for the dismissible banner in the schedule log. It inflates
 * item_schedule_log_banner, and on each bind it routes the banner's cancel action to onDismiss.
 */
package com.ixlebex.android.schedule.timeline.schedule.log

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBanner
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.schedule.R

@EpoxyModelClass
abstract class ScheduleLogBannerItem(
  @EpoxyAttribute(DoNotHash)
  var onDismiss: () -> Unit
) : EpoxyModelWithHolder<ScheduleLogBannerItem.Holder>() {

  override fun getDefaultLayout(): Int = R.layout.item_schedule_log_banner

  override fun bind(holder: Holder) = holder.run {
    // The base bind runs first, before the listener is attached.
    super.bind(this)

    banner.setOnCancelClickedListener(onDismiss)
  }

  class Holder : KotlinEpoxyHolder() {
    val banner: AlloyBanner by bind(R.id.banner)
  }
}

/*
 * Epoxy row model for a single key/value pair of an activity code. It uses the same row layout and
 * view as ScheduleActivityCodeItem, but the label comes from the key and the text from the value.
 * bind sets only label, text and separator.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail.activitycode

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.schedule.view.LabelValueRowView
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodesKeyValueModel

@EpoxyModelClass
abstract class ScheduleActivityCodeKeyValueItem(
    @EpoxyAttribute var item: ScheduleActivityCodesKeyValueModel,
    @EpoxyAttribute open var showSeparator: Boolean
) : EpoxyModelWithHolder<ScheduleActivityCodeKeyValueItem.Holder>() {

    class Holder : KotlinEpoxyHolder() {
        val labelValueView by bind<LabelValueRowView>(R.id.labelValueView)
    }

    override fun getDefaultLayout(): Int = R.layout.item_schedule_activity_details

    override fun bind(holder: Holder) {
        with(holder.labelValueView) {
            this.setLabel(this@ScheduleActivityCodeKeyValueItem.item.key)
            // The value is passed through as it is, so whatever the model holds is shown directly
            // as the row text.
            this.setText(this@ScheduleActivityCodeKeyValueItem.item.value)

            showSeparator(showSeparator)
        }
    }
}

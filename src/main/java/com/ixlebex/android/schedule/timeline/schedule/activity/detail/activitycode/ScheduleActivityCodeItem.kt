/*
 * Epoxy row model for one activity code, shown as a label/value row with an optional separator.
 * The generated ScheduleActivityCodeItem_ subclass takes the constructor values. Holder binds the
 * LabelValueRowView, and bind fills it with the code's name and first value.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail.activitycode

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.schedule.view.LabelValueRowView
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodeModel

@EpoxyModelClass
abstract class ScheduleActivityCodeItem(
        @EpoxyAttribute var item: ScheduleActivityCodeModel,
        @EpoxyAttribute open var showSeparator: Boolean
) : EpoxyModelWithHolder<ScheduleActivityCodeItem.Holder>() {

    class Holder : KotlinEpoxyHolder() {
        val labelValueView by bind<LabelValueRowView>(R.id.labelValueView)
    }

    override fun getDefaultLayout(): Int = R.layout.item_schedule_activity_details

    override fun bind(holder: Holder) {
        with(holder.labelValueView) {
            this.setLabel(this@ScheduleActivityCodeItem.item.name)
            // A null valuesList counts as zero values, so the text is cleared to null instead of
            // failing. For example, values [A, B] show A and enable the button, while [A] shows A
            // with no button.
            val valuesSize = item.valuesList?.size ?: 0
            this.setText(if (valuesSize > 0) item.valuesList!![0] else null)

            showSeparator(showSeparator)
            // The button is only offered when there is more than one value
            showButton(valuesSize > 1)
        }
    }
}

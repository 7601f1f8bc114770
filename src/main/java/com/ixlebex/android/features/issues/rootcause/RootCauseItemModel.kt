/*
 * Epoxy model for one root cause row in root_cause_row: bind writes the cause's name into the row
 * and routes a tap on the row container to the supplied callback with that cause.
 */
package com.ixlebex.android.features.issues.rootcause

import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseModel

@EpoxyModelClass(layout = R.layout.root_cause_row)
abstract class RootCauseItemModel(
        @EpoxyAttribute var rootCause: TaskRootCauseModel,
        @EpoxyAttribute var clickListener: (TaskRootCauseModel) -> Unit
) : EpoxyModelWithHolder<RootCauseItemModel.Holder>() {

    override fun bind(holder: Holder) {
        holder.rootCauseName.text = rootCause.name
        // Setting the listener on every bind replaces any listener left on a recycled row, so a
        // tap reports the cause this model holds.
        holder.rootCauseItemContainer.setOnClickListener { clickListener(rootCause) }
    }

    class Holder : KotlinEpoxyHolder() {
        val rootCauseName : TextView by bind(R.id.nameTextView)
        /**
         * The container, not the name text, takes the click, so a tap anywhere on the row counts.
         */
        val rootCauseItemContainer: LinearLayout by bind(R.id.rootCauseItemContainer)
    }
}

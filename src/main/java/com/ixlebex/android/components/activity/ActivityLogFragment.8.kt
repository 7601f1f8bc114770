package com.ixlebex.android.components.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.GgsubmittalReferenceItemBinding
import com.ixlebex.android.components.databinding.ScheduleActivityReferenceItemBinding
import com.ixlebex.android.components.references.compose.sections.populateForDisplay
import com.ixlebex.android.components.sheets.SheetDialogListAdapter
import com.ixlebex.android.components.sheets.SheetItemView
import com.ixlebex.android.core.interfaces.OnItemClick
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.network.RegionEnvironment

abstract class ActivityLogFragment : Fragment() {

    /**
     * lateinit: reading either property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var environment: RegionEnvironment
    lateinit var resourceFetcher: IResourceFetcher

    abstract class ReferenceScheduleActivityModel(
            var scheduleActivityReference: ScheduleActivityReferenceModel?,
            var referrerType: ReferrerType,
            var onReferenceClicked: ((ScheduleActivityReferenceModel, ReferrerType) -> Unit)
    ) : EpoxyModelWithHolder<ReferenceScheduleActivityModel.Holder>() {

        var title: String? = null

        /**
         * A null reference shows the error text instead of the reference. Both branches set both
         * views because a recycled holder may still hold the other state.
         */
        override fun bind(holder: Holder) {
            // The text is set even when null, so a reused view drops the previous title.
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title

            // Copied to a local because a mutable property cannot be smart-cast to non-null, and
            // the null check and the use must see the same value.
            val scheduleActivityReference = scheduleActivityReference
            if (scheduleActivityReference != null) {
                // Wraps the callback so the click also carries this model's referrerType.
                ScheduleActivityReferenceItemBinding.bind(holder.scheduleActivityReference).populateForDisplay(
                        scheduleActivityReference, { this.onReferenceClicked(it, referrerType) }, { }, true
                )
                holder.referenceContainer.isVisible = true
                holder.errorTextView.isGone = true
            } else {
                holder.referenceContainer.isGone = true
                holder.errorTextView.isVisible = true
            }
        }

        override fun getDefaultLayout(): Int {
            return R.layout.activity_log_reference_schedule_activity_item
        }

        /**
         * Views are looked up by id, so each id must exist in the layout from getDefaultLayout.
         */
        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<ViewGroup>(R.id.referenceContainer)
            val scheduleActivityReference by bind<View>(R.id.scheduleActivityReference)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }
    }

    abstract class ReferenceSheetModel(
            var sheetReference: SheetListItem?,
            var environment: RegionEnvironment,
            var resourceFetcher: IResourceFetcher,
            var onReferenceClicked: ((SheetListItem) -> Unit)
    ) : EpoxyModelWithHolder<ReferenceSheetModel.Holder>() {

        var title: String? = null

        override fun bind(holder: Holder) {
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title

            // Copied to a local so the smart cast holds and the click listener keeps the reference
            // that was bound.
            val sheetReference = sheetReference
            if (sheetReference != null) {
                // The adapter is only used to render the sheet row; clicks are handled on the container below.
                SheetDialogListAdapter(holder.view.context, environment, resourceFetcher, OnItemClick<SheetListItem> { }).ViewHolder(holder.referenceContainer).bind(sheetReference)
                // Set on every bind so a recycled container reports the current sheet, not the one
                // it showed before.
                holder.referenceContainer.setOnClickListener { onReferenceClicked(sheetReference) }
                holder.referenceContainer.isVisible = true
                holder.errorTextView.isGone = true
            } else {
                holder.referenceContainer.isGone = true
                holder.errorTextView.isVisible = true
            }
        }

        override fun getDefaultLayout(): Int {
            return R.layout.activity_log_reference_sheet_item
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            /**
             * Bound as SheetItemView so the sheet adapter's ViewHolder can render into it
             * directly.
             */
            val referenceContainer by bind<SheetItemView>(R.id.referenceContainer)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }
    }

    abstract class ReferenceSubmittalModel(
            var submittalReference: GGSubmittalReferenceModel?,
            var useCustomIdentifier: Boolean,
            var onReferenceClicked: ((GGSubmittalReferenceModel) -> Unit)) : EpoxyModelWithHolder<ReferenceSubmittalModel.Holder>() {

        var title: String? = null

        override fun bind(holder: Holder) {
            holder.titleTextView.isVisible = title != null
            holder.titleTextView.text = title

            // Copied to a local so the non-null check covers the value passed on below.
            val submittalReference = submittalReference
            if (submittalReference != null) {
                GgsubmittalReferenceItemBinding.bind(holder.submittalReference).populateForDisplay(
                        submittalReference, useCustomIdentifier, onReferenceClicked, { }, true
                )
                holder.referenceContainer.isVisible = true
                holder.errorTextView.isGone = true
            } else {
                holder.referenceContainer.isGone = true
                holder.errorTextView.isVisible = true
            }
        }

        override fun getDefaultLayout(): Int {
            return R.layout.activity_log_reference_submittal_item
        }

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<ViewGroup>(R.id.referenceContainer)
            val submittalReference by bind<View>(R.id.submittalReference)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }
    }
}

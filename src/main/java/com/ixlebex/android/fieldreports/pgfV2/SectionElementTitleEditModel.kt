/*
 * Renders an editable section title row with a complete button and keeps that button in step with
 * the edit view model. On bind it sets the button's text, enabled state and visibility from the
 * view model's current fields, then attaches a click handler and two relay subscriptions held in
 * one CompositeDisposable. Clicks push a SectionHeaderData request through
 * sectionCompleteRequestRelay, and completion and visibility changes come back through the
 * behavior relays to update the button. preBind and unbind clear the listener and subscriptions,
 * so a recycled holder does not keep handlers from an earlier binding.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.VisibilityState
import com.ixlebex.alloy.widget.AlloyButtonSolid
import com.ixlebex.android.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

abstract class SectionElementTitleEditModel(
        var sectionElementTitleEditingViewModel: SectionElementTitleEditViewModel
) : SectionElementTitleModel<SectionElementTitleEditModel.Holder>(sectionElementTitleEditingViewModel) {

    override fun getDefaultLayout(): Int {
        return R.layout.pgf_element_section_title_section_edit
    }

    /**
     * Shared by every bind and unbind cycle of this model, and its size is the flag for whether
     * subscriptions are live. It is cleared rather than disposed so that later bindings can add to
     * it again.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun preBind(view: Holder, previouslyBoundModel: EpoxyModel<*>?) {
        super.preBind(view, previouslyBoundModel)
        // Removes whatever an earlier binding attached before bind runs again on this holder.
        unbindClickHandlerAndDisplayUpdateRelays(view)
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Button state is set directly first because a relay may not yet hold a value to replay.
        initButtonDisplay(holder)
        bindClickHandlerAndDisplayUpdateRelays(holder)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: Holder) {
        super.onVisibilityStateChanged(visibilityState, holder)
        // Rebinds only when no subscriptions are active
        if (visibilityState != VisibilityState.INVISIBLE) {
            bindClickHandlerAndDisplayUpdateRelays(holder)
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        unbindClickHandlerAndDisplayUpdateRelays(holder)
    }

    private fun initButtonDisplay(holder: SectionElementTitleEditModel.Holder) {
        holder.completeButton.text = sectionElementTitleEditingViewModel.getCompleteButtonText(sectionElementTitleEditingViewModel.isCompleted)
        holder.completeButton.isEnabled = !sectionElementTitleEditingViewModel.isCompleted
        holder.completeButton.visibility = if (sectionElementTitleEditingViewModel.isVisible) View.VISIBLE else View.GONE
    }

    private fun bindClickHandlerAndDisplayUpdateRelays(holder: SectionElementTitleEditModel.Holder) {
        // Skips setup when subscriptions already exist, so a visibility change after bind adds no
        // duplicate subscriptions or listeners.
        if (compositeDisposable.size() == 0) {
            holder.completeButton.setOnClickListener {
                // No request is sent while sectionUid is null.
                sectionElementTitleEditingViewModel.sectionUid?.let {
                    sectionElementTitleEditingViewModel.sectionCompleteRequestRelay.accept(SectionHeaderData(sectionElementTitleEditingViewModel.sectionNumber, it, true, sectionElementTitleEditingViewModel.isCompleted))
                }
            }

            sectionElementTitleEditingViewModel.sectionCompleteChangedRelay
                    .distinctUntilChanged()
                    .subscribe({
                        holder.completeButton.text = sectionElementTitleEditingViewModel.getCompleteButtonText(it)
                        holder.completeButton.isEnabled = !it
                    }, Timber::e).addTo(compositeDisposable)

            sectionElementTitleEditingViewModel.sectionCompleteVisibleRelay
                    .distinctUntilChanged()
                    .subscribe({
                        holder.completeButton.visibility = if (it) View.VISIBLE else View.GONE
                    }, Timber::e).addTo(compositeDisposable)
        }
    }

    private fun unbindClickHandlerAndDisplayUpdateRelays(holder: SectionElementTitleEditModel.Holder) {
        holder.completeButton.setOnClickListener(null)
        compositeDisposable.clear()
    }

    class Holder: SectionElementTitleModel.Holder() {
        val completeButton: AlloyButtonSolid by bind(R.id.completeSectionButton)

        override val rootLayout: ConstraintLayout by bind(R.id.root_layout)
    }

}

/*
 * Binds a section's assignee row to its view model. The row shows the assignee name, shows or
 * hides the reassign label and chevron, and turns label taps into SectionReassignmentData pushed
 * on the view model's relay. bind first applies the view model's current values, then subscribes
 * to its three update streams on the main thread. It collects each subscription in the holder's
 * CompositeDisposable. preBind and unbind clear that disposable, so a recycled holder stops
 * listening to the streams of the model that used it before.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.pgfoundation.FormSectionUid
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

@EpoxyModelClass(layout = R.layout.pgf_element_section_reassignment)
abstract class SectionReassignmentModel(
    var sectionReassignmentViewModel: SectionReassignmentViewModel
) : EpoxyModelWithHolder<SectionReassignmentModel.Holder>() {

    override fun preBind(view: Holder, previouslyBoundModel: EpoxyModel<*>?) {
        super.preBind(view, previouslyBoundModel)
        // Clearing here drops the subscriptions left by the model that last used this holder,
        // before bind adds its own; otherwise two models would write to the same views.
        view.valueViewDisposable.clear()
    }

    override fun bind(holder: Holder) {
        super.bind(holder)

        holder.assigneeName.text = sectionReassignmentViewModel.initAssigneeName
        updateIsReassignable(holder, sectionReassignmentViewModel.initIsReassignable)
        // Seeding the listener with the current uid lets a tap work before the uid stream emits
        // anything.
        updateAssigneeId(holder, sectionReassignmentViewModel.assigneeOxygenUid)

        val valueViewModel = sectionReassignmentViewModel

        // distinctUntilChanged skips repeats of the same uid, so the click listener is replaced
        // only when the assignee actually changes.
        valueViewModel.onAssigneeOxygenUidUpdated
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateAssigneeId(holder, it)
            }
            .addTo(holder.valueViewDisposable)

        valueViewModel.onAssignedNameUpdated
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { name ->
                updateAssigneeDisplayName(holder, name)
            }
            .addTo(holder.valueViewDisposable)

        // If this stream replays a latest value, it overrides the initIsReassignable applied above
        // as soon as the subscription is made.
        valueViewModel
            .onReassignableUpdated
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { enabled ->
                updateIsReassignable(holder, enabled)
            }
            .addTo(holder.valueViewDisposable)
    }

    override fun unbind(holder: Holder) {
        // clear, rather than dispose, keeps the CompositeDisposable usable for the next bind of
        // this holder.
        holder.valueViewDisposable.clear()
        super.unbind(holder)
    }

    private fun updateAssigneeDisplayName(holder: Holder, assigneeDisplayName: String) {
        holder.assigneeName.text = assigneeDisplayName
    }

    private fun updateIsReassignable(
        holder: Holder,
        isReassignable: Boolean
    ) {
        // The label and chevron are always toggled together; GONE also removes them from the
        // layout instead of leaving empty space.
        if (isReassignable) {
            holder.actionLabel.visibility = View.VISIBLE
            holder.chevron.visibility = View.VISIBLE
        } else {
            holder.actionLabel.visibility = View.GONE
            holder.chevron.visibility = View.GONE
        }
    }

    /**
     * Each call replaces the label's click listener. The new listener captures assigneeId, so a
     * tap carries the uid from the latest update, while the section number and identification are
     * read from the view model at tap time.
     */
    private fun updateAssigneeId(holder: Holder, assigneeId: String?) {
        holder.actionLabel.setOnClickListener {
            val data = SectionReassignmentData(
                sectionReassignmentViewModel.sectionNumber,
                FormSectionUid(sectionReassignmentViewModel.identification),
                assigneeId
            )
            sectionReassignmentViewModel.sectionReassignmentRelay.accept(data)
        }
    }

    class Holder : KotlinEpoxyHolder() {
        /**
         * The disposable lives as long as the holder and is shared across every model bound to it,
         * which is why it is cleared rather than recreated.
         */
        val valueViewDisposable = CompositeDisposable()
        val assigneeName: AlloyTextView by bind(R.id.assigneeName)
        val actionLabel: AlloyTextView by bind(R.id.actionLabel)
        val chevron: AlloyImageView by bind(R.id.chevron)
    }
}

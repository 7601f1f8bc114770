/*
 * Shows a section's assignee name in an Epoxy list row and keeps it current. bind first writes the
 * view model's initial name, then subscribes to its name relay on the main thread and writes each
 * new distinct name into the holder's text view. The subscription is kept in the holder's
 * CompositeDisposable, which preBind and unbind clear so a recycled holder stops taking updates
 * from a model it no longer shows.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

@EpoxyModelClass
abstract class SectionAssigneeModel(
    @EpoxyAttribute var sectionAssigneeViewModel: SectionAssigneeViewModel
) : EpoxyModelWithHolder<SectionAssigneeModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.pgf_element_section_assignee

    override fun preBind(view: Holder, previouslyBoundModel: EpoxyModel<*>?) {
        super.preBind(view, previouslyBoundModel)
        view.valueViewDisposable.clear()
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.assigneeName.text = sectionAssigneeViewModel.initAssigneeName
        // The relay is a BehaviorRelay, so if an update was already pushed, its latest name
        // replaces the initial one as soon as this subscribes; distinctUntilChanged skips repeats
        // of the same name.
        sectionAssigneeViewModel.onAssignedNameUpdated
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateAssigneeName(holder, it) }
            .addTo(holder.valueViewDisposable)
    }

    override fun unbind(holder: Holder) {
        holder.valueViewDisposable.clear()
        super.unbind(holder)
    }

    private fun updateAssigneeName(holder: Holder, newName: String) {
        holder.assigneeName.text = newName
    }

    class Holder: KotlinEpoxyHolder() {
        /**
         * Cleared rather than disposed, so the same container can take new subscriptions each time
         * the holder is rebound.
         */
        val valueViewDisposable = CompositeDisposable()
        val assigneeName: AlloyTextView by bind(R.id.assigneeName)
    }
}

/*
 * Base for form detail item models that redraw from a view model's dataRelay. preBind stores the
 * holder and creates the binding before bind runs. bind then resubscribes to dataRelay, and unbind
 * drops that subscription along with any the subclass added to the holder's compositeDisposable.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

abstract class RelayBaseFormDetailItemModel<Data : Any, Binding : ViewBinding, Holder : RelayBaseFormDetailItemModel.Holder<Binding>>(
    var baseFormDetailViewModel: RelayBaseFormDetailViewModel<Data>,
) : EpoxyModelWithHolder<Holder>() {

    abstract class Holder<View : ViewBinding> : KotlinEpoxyVBHolder<View>() {
        val compositeDisposable = CompositeDisposable()
    }

    protected lateinit var holder: Holder

    override fun preBind(view: Holder, previouslyBoundModel: EpoxyModel<*>?) {
        super.preBind(view, previouslyBoundModel)
        holder = view
        setBinding()
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Clearing first drops subscriptions from an earlier bind of this recycled holder, so old
        // models stop getting updates.
        holder.compositeDisposable.clear()
        baseFormDetailViewModel.dataRelay.subscribe {
            onDataLoaded(it)
        }.addTo(holder.compositeDisposable)
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.compositeDisposable.clear()
    }

    abstract fun setBinding()

    abstract fun onDataLoaded(data: Data)

    protected fun onUserAction(userAction: UserAction) {
        // Forwards the action to the relay shared with the view model.
        baseFormDetailViewModel.userAction.accept(userAction)
    }
}

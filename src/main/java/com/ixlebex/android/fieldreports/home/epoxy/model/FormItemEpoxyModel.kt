/*
 * Renders one form row in an Epoxy list: the row starts in a hidden loading state, then fills in
 * when the repository emits a view model for the placeholder's uid. preBind clears any old
 * subscription and attaches a fresh view binding, and bind then starts a new subscription whose
 * results arrive on the main thread. On error the row is bound with a default-constructed
 * FormItemViewModel, so it still becomes visible. Holder.job owns the subscription: assigning to
 * it disposes the previous live one, which is how both preBind and unbind stop updates. Tapping a
 * loaded row passes the placeholder to the listener.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormsFormItemBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.home.viewmodel.FormItemViewModel
import com.ixlebex.android.room.placeholder.FieldReportInstancePlaceholder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber

abstract class FormItemEpoxyModel(
        var placeholder: FieldReportInstancePlaceholder,
        var shouldShowLocation: Boolean,
        var filterCreatedByOn: Boolean,
        var showCreatedBy: Boolean,
        var formRepository: FormRepository,
        var listener: (FieldReportInstancePlaceholder) -> Unit,
        var formSizeInfo: String) : EpoxyModelWithHolder<FormItemEpoxyModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.forms_form_item

    override fun preBind(holder: Holder, previouslyBoundModel: EpoxyModel<*>?) {
        // Nulling the job through its setter disposes any subscription left from a previous model
        // before this holder is rebound.
        holder.job = null
        // The Holder's view properties are read through this binding, so it is set before either
        // bind call touches them.
        holder.binding = FormsFormItemBinding.bind(holder.view)
    }

    override fun bind(holder: Holder) {
        // The loading state is shown first so a recycled row never shows the previous item's text
        // while the new data loads.
        bind(holder, null)

        val job = formRepository.getFormItemViewModel(placeholder.uid, filterCreatedByOn, showCreatedBy)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<FormItemViewModel> {
                            bind(holder, it)
                        }, Consumer<Throwable> {
                            Timber.w(it)
                            // Binding a non-null view model still shows the content group and sets
                            // the click listener, so a failed load does not leave the row hidden.
                            bind(holder, FormItemViewModel())
                        })
        holder.job = job
    }

    override fun unbind(holder: Holder) {
        // Disposal stops late results from writing into a holder that Epoxy may reuse for another
        // model.
        holder.job = null
    }

    private fun bind(holder: Holder, viewModel: FormItemViewModel?) {
        if (viewModel == null) {
            // An empty listener replaces the one from the previous item, so taps during loading do
            // nothing.
            holder.rootLayout.setOnClickListener {  }
            holder.description.visibility = View.GONE
            // INVISIBLE, unlike GONE, keeps the group's space in the layout while loading.
            holder.groupAll.visibility = View.INVISIBLE
        } else {
            holder.reportNum.text = viewModel.reportNumText ?: ""
            holder.title.text = viewModel.titleText ?: ""
            holder.date.text = viewModel.dateText ?: ""

            holder.description.text = viewModel.descriptionText ?: ""
            // A null descriptionText becomes "", and the view is then GONE.
            holder.description.visibility = if (holder.description.text?.isNotEmpty() == true) View.VISIBLE
            else View.GONE

            holder.statusText.text = viewModel.statusText ?: ""
            holder.statusColor.background.setColorFilter(viewModel.statusColor)

            holder.location.visibility = if (viewModel.isLocationVisible) View.VISIBLE else View.GONE
            holder.location.text = viewModel.locationText ?: ""
            holder.location.ellipsize = viewModel.locationEllipsize

            holder.userText.visibility = if (viewModel.isUserTextVisible) View.VISIBLE else View.GONE
            holder.userText.text = viewModel.userText ?: ""

            holder.rootLayout.setOnClickListener  {
                listener(placeholder)
            }

            holder.groupAll.visibility = View.VISIBLE

            holder.formSize.text = formSizeInfo
            // formSizeInfo comes from the model's constructor, not the view model, yet it is shown
            // only once loaded; an empty string hides it.
            holder.formSize.visibility = if (!formSizeInfo.isEmpty()) View.VISIBLE else View.GONE

            }
        }

    class Holder : KotlinEpoxyVBHolder<FormsFormItemBinding>() {
        val rootLayout by bind { binding: FormsFormItemBinding -> binding.rootLayout }
        val reportNum by bind { binding: FormsFormItemBinding -> binding.reportNum }
        val title by bind { binding: FormsFormItemBinding -> binding.title }
        val date by bind { binding: FormsFormItemBinding -> binding.date }
        val description by bind { binding: FormsFormItemBinding -> binding.description }
        val statusColor by bind { binding: FormsFormItemBinding -> binding.formStatus.acsStatusColor }
        val statusText by bind { binding: FormsFormItemBinding -> binding.formStatus.acsStatusText }
        val location by bind { binding: FormsFormItemBinding -> binding.location }
        val userText by bind { binding: FormsFormItemBinding -> binding.userText }
        val groupAll by bind { binding: FormsFormItemBinding -> binding.groupAll }
        val formSize by bind { binding: FormsFormItemBinding -> binding.txtLargeData }

        // Setting a new job disposes the previous subscription if it is still active
        var job: Disposable? = null
            set(value) {
                // The check skips disposing a subscription that is already disposed.
                if (field != null && field?.isDisposed == false) {
                    field?.dispose()
                }
                field = value
            }
    }
}

/*
 * Binds a reference section view to a ReferenceDetailViewModel. Each bind wires the title, add
 * button, adapter, divider and scroll direction from the view model's referenceSection.
 * Placeholder changes arrive later as onDataLoaded calls through the base class's data
 * subscription. Rx subscriptions live in the holder's compositeDisposable, which the base bind
 * clears first, so they last until the next bind or unbind.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.core.adapters.toViewModel
import com.ixlebex.android.databinding.FormDetailReferenceSectionBinding
import io.reactivex.rxkotlin.addTo

abstract class ReferenceDetailItemModel(
    var viewModel: ReferenceDetailViewModel
) : RelayBaseFormDetailItemModel<ReferenceDetails, FormDetailReferenceSectionBinding, ReferenceDetailItemModel.Holder>(viewModel) {

    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailReferenceSectionBinding>() {
        val sectionView by bind { it.referenceSection }
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        val section = viewModel.referenceSection

        section.titleProvider?.invoke(viewModel.projectMode)?.let { holder.sectionView.setTitle(it) }
        holder.sectionView.setAddClickListener { section.addClick?.invoke() }
        // The add button starts disabled and only turns on once addEnabled emits true.
        holder.sectionView.setAddEnabled(false)
        holder.sectionView.list.adapter = section.adapter
        section.addEnabled.subscribe {
            holder.sectionView.setAddEnabled(it)
        }.addTo(holder.compositeDisposable)
        section.itemsDivider?.let {
            // Removing the divider first keeps a rebound view from holding the same divider twice.
            holder.sectionView.list.removeItemDecoration(it)
            holder.sectionView.list.addItemDecoration(it)
        }

        val layoutManager = holder.sectionView.list.layoutManager as LinearLayoutManager

        val orientation = if (!section.isHorizontal) {
            RecyclerView.VERTICAL
        } else {
            RecyclerView.HORIZONTAL
        }
        layoutManager.orientation = orientation
    }

    override fun onDataLoaded(data: ReferenceDetails) {
        // Uses the holder stored in preBind. A null placeholder is passed on as null.
        holder.sectionView.setPlaceHolder(data.placeHolderData?.toViewModel())
    }

    override fun setBinding() {
        holder.binding = FormDetailReferenceSectionBinding.bind(holder.view)
    }

    override fun getDefaultLayout() = R.layout.form_detail_reference_section
}

/*
 * Renders the form details title row. When data loads, the row picks one of two header strings
 * based on the flag and makes the title visible. The title view is read through the holder's
 * binding, which setBinding creates from the holder's view.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.View
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsTitleBinding

@EpoxyModelClass
abstract class DetailsTitleItemModel(
  viewModel: DetailsTitleViewModel
) :
    RelayBaseFormDetailItemModel<DetailsTitle, FormDetailsTitleBinding, DetailsTitleItemModel.Holder>(
        viewModel
    ) {

    var viewModel: DetailsTitleViewModel

    init {
        this.viewModel = viewModel
    }

    /**
     * Both the text and the visibility are set on every load, so the row reflects only the latest
     * data.
     */
    override fun onDataLoaded(data: DetailsTitle) {
        holder.title
            .setText(if (data.isAcsUnifed) R.string.field_reports_instance_common_data_header_gg else R.string.field_reports_instance_common_data_header)
        holder.title.visibility = View.VISIBLE
    }

    override fun setBinding() {
        holder.binding = FormDetailsTitleBinding.bind(holder.view)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.form_details_title
    }

    /**
     * The title is taken lazily from the binding, so it depends on setBinding having run.
     */
    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsTitleBinding>() {
        val title: AlloyTextView by bind { it.detailsTitle }
    }
}

/*
 * Shows a status row: a marker view tinted with the status colour and the status display text.
 * setBinding stores the binding, and onDataLoaded uses the holder's views to apply each new
 * StatusDetails.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsStatusBinding

@EpoxyModelClass
abstract class FormDetailStatusItemModel(
        viewModel: StatusViewModel
) : RelayBaseFormDetailItemModel<StatusDetails,
        FormDetailsStatusBinding,
        FormDetailStatusItemModel.Holder>(viewModel) {

    @EpoxyAttribute
    var viewModel: StatusViewModel = viewModel

    override fun getDefaultLayout(): Int = R.layout.form_details_status

    override fun setBinding() {
        holder.binding = FormDetailsStatusBinding.bind(holder.view)
    }

    override fun onDataLoaded(data: StatusDetails) {
        // acsDisplayColor gives a colour resource id. A null status uses R.color.black.
        val statusColorResId = data.status?.acsDisplayColor() ?: R.color.black
        // SRC_IN keeps the background's shape and alpha and fills it with the resolved colour.
        holder.acsStatusColor.background.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(holder.context, statusColorResId),
                PorterDuff.Mode.SRC_IN
        )
        holder.acsStatusText.text = data.statusDisplayText
    }

    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsStatusBinding>() {
        val acsStatusColor: View by bind { it.acsStatusColor }
        val acsStatusText: AlloyTextView by bind { it.acsStatusText }
    }
}

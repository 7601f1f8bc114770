/*
 * Renders each MeasurementItemModel as one text row of an adapter-backed list, reusing a recycled
 * row when one is passed in; header items get a light gray background and all others white.
 */
package com.ixlebex.android.annotations.calibration.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat

import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.databinding.ListMeasurementItemBinding

class MeasurementAdapter(
    context: Context,
    objects: Array<MeasurementItemModel>,
    resource: Int = R.layout.list_measurement_item
) : ArrayAdapter<MeasurementItemModel>(context, resource, objects) {

    private val inflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Binding the recycled convertView avoids inflating a new row for every position; a fresh
        // layout is inflated only when none is given.
        val itemBinding = convertView?.let { ListMeasurementItemBinding.bind(it) }
            ?: ListMeasurementItemBinding.inflate(inflater)

        // If getItem returns null, the row is returned as bound or inflated, with no text or color
        // set.
        getItem(position)?.let {
            itemBinding.measurementItemText.text = it.text
            itemBinding.measurementItemText.contentDescription = it.text

            val context = itemBinding.root.context
            // Both branches set the color because a recycled row may still carry the background of
            // the item it showed before.
            if (it.isHeader) {
                itemBinding.measurementItemLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.gray_light)
                )
            } else {
                itemBinding.measurementItemLayout.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.white)
                )
            }
        }

        return itemBinding.root
    }
}

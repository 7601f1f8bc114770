/*
 * Binds each BinaryDataModel in a fixed list to one row showing its status name, type name and uid
 * string. Rows are inflated from the item binding, and the list size sets the item count.
 */
package com.ixlebex.android.files

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.files.databinding.ItemDialogBimModelDebugBinding
import com.ixlebex.pgfoundation.network.models.BinaryDataModel

class BIMModelHealthCheckAdapter(
    val children: List<BinaryDataModel>
) : RecyclerView.Adapter<BIMModelHealthCheckAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemDialogBimModelDebugBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated with no parent, so layout parameters from the row's root are not measured
        // against the RecyclerView.
        val binding = ItemDialogBimModelDebugBinding.inflate(inflater)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position always falls within the list here, because getItemCount returns its size.
        val model = children[position]
        holder.binding.status.text = model.status.name
        holder.binding.type.text = model.type.name
        holder.binding.uid.text = model.uid.uidString
    }

    override fun getItemCount(): Int = children.size

}

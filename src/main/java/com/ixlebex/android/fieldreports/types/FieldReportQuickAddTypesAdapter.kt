/*
 * Shows one quick-create button per field report type in a RecyclerView. setData replaces the
 * adapter's own list and redraws everything. Each bind attaches a new TypeViewModel for that
 * entity, along with the single TypesListViewModel shared by every row, to the inflated layout
 * through data binding.
 */
package com.ixlebex.android.fieldreports.types

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.adapters.BaseRecyclerAdapter
import com.ixlebex.android.room.entities.FieldReportTypeEntity

class FieldReportQuickAddTypesAdapter(context: Context,
                                      private val typesListViewModel: TypesListViewModel,
                                      private val projectUid: String) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * The adapter owns this list. setData copies the caller's elements into it, so later changes
     * to the caller's list do not appear until setData is called again.
     */
    private val items = ArrayList<FieldReportTypeEntity>()

    /**
     * Does not notify the RecyclerView, so a caller using it alone must notify afterwards, as
     * setData does.
     */
    override fun clear() {
        items.clear()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var root: View

        init {
            root = view
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.field_reports_quick_create_button, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // bind returns null when the view is not a data-binding layout, so the !! below fails if
        // the layout has no binding.
        val binding = DataBindingUtil.bind<ViewDataBinding>((holder as Holder).root)
        // Binding variable ids: 1 is the type view model, 2 the types list view model
        binding!!.setVariable(1, TypeViewModel(context, items[position], projectUid))
        binding.setVariable(2, typesListViewModel)
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the entity uid rather than the position, so an item keeps its id when the
        // list is reordered.
        return getLongId(items[position].uid)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(items: List<FieldReportTypeEntity>) {
        // Clears first so that the list is replaced rather than appended to. An empty input leaves
        // no rows.
        clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

}

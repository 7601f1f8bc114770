/*
 * Shows a list of strings on a drill-down screen and lets the user select entries, using a
 * StringListMobius view model. The view model is created lazily from a factory that is first given
 * this fragment's item ids, current selection and selection type. Once the view exists, each
 * render state the view model emits rebuilds the Epoxy rows and the toolbar title. Tapping a row
 * sends its string back to the view model, whose current state also answers getSelectedItems. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package com.ixlebex.android.components.drillDownLists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.FragmentDrillDownStringListBinding
import com.ixlebex.android.core.drillDownViews.BaseItemListFragment
import com.ixlebex.android.core.drillDownViews.BaseItemListFragment.Companion.ListSelectionType
import com.ixlebex.android.core.drillDownViews.DrillDownItemListFragmentEvents
import com.ixlebex.android.core.drillDownViews.StringListMobius
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import io.reactivex.rxkotlin.addTo

abstract class BaseStringListFragment internal constructor(
    drillDownScreenEvents: DrillDownItemListFragmentEvents,
    viewModelFactory: StringListMobius.Factory,
) : BaseItemListFragment(
    R.layout.fragment_drill_down_string_list,
    drillDownScreenEvents,
) {

    /**
     * Reads the view model's current state, so calling this before the view model is used creates
     * it through the factory block below.
     */
    override fun getSelectedItems(): Set<String> {
        return viewModel.currentState.selectedItems
    }

    // The factory is configured with this fragment's items and selection before the view model is created.
    protected val viewModel: StringListMobius
            by viewModels<StringListMobius> {
                viewModelFactory.apply {
                    this.itemIds = this@BaseStringListFragment.itemIds
                    this.selectedItems = this@BaseStringListFragment.selectedItemIds.toSet()
                    this.selectionType = this@BaseStringListFragment.selectionType
                }
            }

    /**
     * Holds a value only from onCreateView until onDestroyView; the non-null getter below throws
     * if it is read outside that window.
     */
    private var _binding: FragmentDrillDownStringListBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDrillDownStringListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subscription is added to the disposables collection so it can be disposed along with
        // the rest of them.
        viewModel.renderDataStream.subscribe { state ->
            binding.recyclerView.withModels {
                // Each emission rebuilds every row from the state, marking a row selected when its
                // string is in the state's selected set.
                state.items.forEach { item ->
                    val model = `BaseStringListFragment$Item_`(
                        item,
                        selectionType != ListSelectionType.NONE,
                        state.selectedItems.contains(item),
                    ) { viewModel.itemClicked(item) }
                    // Rows are keyed by their string, which lets Epoxy match rows between
                    // rebuilds.
                    model.id(item)
                    add(model)
                }
                // The toolbar title shows the number of listed items.
                this@BaseStringListFragment.view
                    ?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)!!
                    .setTitle("$title (${state.items.size})")
            }
        }
            .addTo(disposables)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from keeping the destroyed view hierarchy alive.
        _binding = null
    }

    /**
     * Epoxy generates the concrete Item_ model from these attributes. The click handler is
     * excluded from hashing, so a new lambda on every rebuild does not count as a model change.
     */
    @EpoxyModelClass
    abstract class Item(
        @EpoxyAttribute
        var item: String,

        @EpoxyAttribute
        var itemSelectionAllowed: Boolean,

        @EpoxyAttribute
        var showSelected: Boolean,

        @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash, EpoxyAttribute.Option.DoNotUseInToString)
        var clickHandler: (String) -> Unit,
    ) : EpoxyModelWithHolder<Item.Holder>() {

        override fun bind(holder: Holder) {
            holder.selectedIcon.visibility = if (showSelected) View.VISIBLE else View.GONE
            holder.itemNameTextView.text = item

            // Rows get a click listener only when selection is allowed; otherwise the container is
            // made non-clickable and no listener is set.
            if (itemSelectionAllowed) {
                holder.containerLayout.setOnClickListener { clickHandler(item) }
            } else {
                holder.containerLayout.isClickable = false
            }
        }

        override fun getDefaultLayout(): Int {
            return R.layout.item_string_list_drill_down
        }

        /**
         * Looks up the row's views by id in the item layout.
         */
        class Holder : KotlinEpoxyHolder() {
            val containerLayout: View by bind(R.id.containerLayout)
            val itemNameTextView: TextView by bind(R.id.itemNameTextView)
            val selectedIcon: View by bind(R.id.selectedIcon)
        }
    }
}

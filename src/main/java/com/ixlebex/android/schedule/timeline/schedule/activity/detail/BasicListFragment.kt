/*
 * Shows a titled list of strings in a recycler view, with a toolbar whose back icon hands
 * navigation to the host activity. The attachArguments extension stores the title and strings in
 * the fragment's arguments bundle. The two property delegates read them back under the same keys.
 * Each string becomes one unselected single-selection filter item with an empty click handler.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.core.filters.FiltersItem
import com.ixlebex.android.core.filters.SingleSelectionFiltersItemModel_
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.FragmentStringListArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.databinding.FragmentScheduleBasicListBinding

class BasicListFragment : Fragment(R.layout.fragment_schedule_basic_list) {

    private val title by FragmentStringArgument(ARG_TITLE)
    private val values by FragmentStringListArgument(ARG_VALUE_LIST)

    private val binding by viewBinding(FragmentScheduleBasicListBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! means the layout must contain a toolbar with this id, or view setup throws.
        this.view?.findViewById<AlloyToolbar>(
            com.ixlebex.android.alloy.R.id.toolbar
        )!!.title = title
        this.view?.findViewById<AlloyToolbar>(
            com.ixlebex.android.alloy.R.id.toolbar
        )!!.setNavigationIcon(R.drawable.ic_arrow_left_white_100)
        this.view?.findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)!!
            .setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        binding.recyclerView.withModels {
            values.forEach {
                val model = SingleSelectionFiltersItemModel_(
                    FiltersItem.SingleSelectionFiltersItem({}, 0, it, false, null),
                    true
                )
                // The string itself is the model id, so duplicate strings in the list produce
                // duplicate ids.
                model.id(it)
                add(model)
            }
        }
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_VALUE_LIST = "ARG_VALUE_LIST"

        /**
         * Returns the same fragment through apply, so it can be chained right after construction.
         */
        fun BasicListFragment.attachArguments(title: String, values: Collection<String>) =
            apply {
                // A bundle is created only when none exists, and putAll then overwrites just these
                // two keys, so any other arguments are kept.
                if (arguments == null) {
                    arguments = Bundle()
                }
                requireArguments().putAll(
                    Bundle().apply {
                        putString(ARG_TITLE, title)
                        // The values are copied into an ArrayList because putStringArrayList takes
                        // only that type, while callers may pass any Collection.
                        val stringArrayList = ArrayList<String>()
                        stringArrayList.addAll(values)
                        putStringArrayList(ARG_VALUE_LIST, stringArrayList)
                    }
                )
            }
    }
}

/*
 * Dialog that shows a header string resource above a plain list of strings. newInstance packs both
 * into the arguments bundle. onCreateView inflates the binding, and onViewCreated rebuilds the
 * list from those arguments. It stages one header section in a controller and attaches the
 * controller's adapter to the recycler view.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.ixlebex.android.databinding.FragmentDialogTextListBinding
import com.ixlebex.android.epoxy.controllers.generic.HeaderedItemController
import com.ixlebex.android.epoxy.models.generic.TextHeaderItemModel
import com.ixlebex.android.epoxy.models.generic.TextItemModel

class TextListDialogFragment : DialogFragment() {
    companion object {
        val TAG = TextListDialogFragment::class.java.simpleName

        const val ARG_HEADER_TEXT = "ARG_HEADER_TEXT"
        const val ARG_ITEMS = "ARG_ITEMS"

        fun newInstance(@StringRes headerText: Int, items: List<String>): TextListDialogFragment {
            return TextListDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_HEADER_TEXT, headerText)
                    // Copied into an ArrayList because that is the list type the Bundle stores.
                    putStringArrayList(ARG_ITEMS, ArrayList(items))
                }
            }
        }
    }
    private var _binding: FragmentDialogTextListBinding? = null
    /**
     * Throws IllegalStateException if read while _binding is null, for example before
     * onCreateView.
     */
    private val binding: FragmentDialogTextListBinding
        get() = checkNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDialogTextListBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing list argument gives an empty list, so only the header is staged.
        val items = requireArguments().getStringArrayList(ARG_ITEMS) ?: emptyList()
        val header = TextHeaderItemModel(requireArguments().getInt(ARG_HEADER_TEXT))
        val itemModels = items.map { TextItemModel(it) }

        val headeredItemController = HeaderedItemController<TextHeaderItemModel, TextItemModel>().apply {
            // The section is staged before requestModelBuild so that the build sees the header and
            // items.
            stageSection(header, itemModels)
            requestModelBuild()
        }

        binding.textListRecyclerView.adapter = headeredItemController.adapter
    }
}

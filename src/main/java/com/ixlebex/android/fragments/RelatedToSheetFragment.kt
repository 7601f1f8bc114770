/*
 * Shows, in a dialog, the sheets, documents and RFIs related to one sheet, either as three grouped
 * sections or as a single type. Once the activity exists, it obtains a view model keyed by the
 * sheet UID, builds the adapter around it and combines the view model's item and type streams so
 * that every combined emission calls route. route sets the header text, fills the adapter by
 * staging sections and then confirming them, and finally hides the spinner. The binding is only
 * valid between onCreateView and onDestroyView, where subscriptions are cleared before the binding
 * is dropped.
 */
package com.ixlebex.android.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.adapters.RelatedToSheetAdapter
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentRelatedToSheetBinding
import com.ixlebex.android.viewmodels.RelatedToSheetViewModel
import com.ixlebex.android.viewmodels.RelatedToSheetViewModel.RelatedAdapterItem
import com.ixlebex.android.viewmodels.RelatedToSheetViewModel.RelatedItemType
import com.ixlebex.android.viewmodels.RelatedToSheetViewModel.RelatedItemType.ALL
import com.ixlebex.android.viewmodels.RelatedToSheetViewModel.RelatedItemType.DOCUMENT
import com.ixlebex.android.viewmodels.RelatedToSheetViewModel.RelatedItemType.RFI
import com.ixlebex.android.viewmodels.RelatedToSheetViewModel.RelatedItemType.SHEET
import com.ixlebex.android.viewmodels.RelatedToSheetViewModel.RelatedItems
import com.ixlebex.android.viewmodels.RelatedToSheetViewModelFactory

class RelatedToSheetFragment : DialogFragment() {
    private var _binding: FragmentRelatedToSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has nulled the backing field.
     */
    private val binding: FragmentRelatedToSheetBinding
        get() = _binding!!

    private lateinit var viewModel: RelatedToSheetViewModel
    private lateinit var adapter: RelatedToSheetAdapter
    /**
     * Cap per group in the ALL view: a larger group shows this many items plus a "more" row, so 5
     * sheets show 3 items and a row with moreCount 2.
     */
    private val itemsShownInSection = 3
    /**
     * Holds the stream subscriptions so they can be cut off when the view goes away and no
     * callback touches a null binding.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read from the arguments that newInstance stores, so the keys here must match the keys used
     * there.
     */
    private val sheetUid: String by FragmentStringArgument("sheet_uid")
    private val projectUid: String by FragmentStringArgument("project_uid")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRelatedToSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity and keyed by sheetUid, so the view model outlives this dialog and
        // is per sheet rather than one per activity.
        viewModel = ViewModelProviders
                .of(requireActivity(),
                        RelatedToSheetViewModelFactory(requireActivity().application, projectUid, sheetUid))
                .get(sheetUid, RelatedToSheetViewModel::class.java)
        val analytics = IxleBexApp.getApp(requireContext()).getProjectComponent(projectUid).analytics
        adapter = RelatedToSheetAdapter(analytics, projectUid, requireContext(), viewModel)
        binding.fieldReportInstancesRecyclerView.adapter = adapter
        // The spinner stays up until the first combined emission reaches route.
        setLoading(true)
        showBackButton(false)

        binding.back.setOnClickListener{ viewModel.onBackPressed() }
        // Any item click closes the dialog first and then notifies the view model.
        disposables.add(adapter.onItemClick.subscribe {
            dismiss()
            viewModel.onDialogDismissed()
        })

        // combineLatest emits nothing until both streams have emitted once, then calls route again
        // whenever either one changes.
        disposables.add(Observable.combineLatest(viewModel.relatedItems, viewModel.relatedItemType, {
            links, type -> route(links, type)
        }).subscribe())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the composite usable if the view is created again.
        disposables.clear()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel, such as the back key or a touch outside the dialog, is reported separately
        // from the dismiss that follows an item click.
        viewModel.onDialogCanceled()
    }

    /**
     * The spinner and the content are mutually exclusive: while loading, the header, divider and
     * list are all hidden.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.header.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.divider.root.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.fieldReportInstancesRecyclerView.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    private fun showBackButton(isVisible: Boolean) {
        binding.back.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The header shows the full count for the chosen type, not the capped count; ALL with 5
     * sheets, 2 documents and 0 RFIs shows 7.
     */
    private fun route(relatedItems: RelatedItems, relatedItemType: RelatedItemType) {
        when (relatedItemType) {
            ALL -> {
                binding.header.text = getString(R.string.num_related, relatedItems.sheets.size +
                        relatedItems.documents.size + relatedItems.rfis.size)
                populateAll(relatedItems)
            }
            SHEET -> {
                binding.header.text = getString(R.string.sheets_num, relatedItems.sheets.size)
                populateSubset(relatedItems.sheets)
            }
            DOCUMENT -> {
                binding.header.text = getString(R.string.documents_num, relatedItems.documents.size)
                populateSubset(relatedItems.documents)
            }
            RFI -> {
                binding.header.text = getString(R.string.rfis_num, relatedItems.rfis.size)
                populateSubset(relatedItems.rfis)
            }
        }
        setLoading(false)
    }

    /**
     * Stages one section per non-empty group, always in the order sheets, documents, RFIs, then
     * confirms them all at once, so an empty group produces no header.
     */
    private fun populateAll(relatedItems: RelatedItems) {
        if (relatedItems.sheets.isNotEmpty()) {
            // The comparison is strict, so a group of exactly 3 is shown whole with no "more" row.
            if (relatedItems.sheets.size > itemsShownInSection) {
                adapter.addSectionToStaging(getString(R.string.sheets_num, relatedItems.sheets.size),
                        relatedItems.sheets.subList(0, itemsShownInSection))
                // An untitled row carrying the hidden count and a link mode string that names the
                // group.
                adapter.addSectionToStaging(null, RelatedAdapterItem(linkMode =
                "sheet", moreCount = relatedItems.sheets.size - itemsShownInSection))
            } else {
                adapter.addSectionToStaging(getString(R.string.sheets_num, relatedItems.sheets.size),
                        relatedItems.sheets)
            }
        }
        if (relatedItems.documents.isNotEmpty()) {
            if (relatedItems.documents.size > itemsShownInSection) {
                adapter.addSectionToStaging(getString(R.string.documents_num, relatedItems.documents.size),
                        relatedItems.documents.subList(0, itemsShownInSection))
                adapter.addSectionToStaging(null, RelatedAdapterItem(linkMode =
                "attachment", moreCount = relatedItems.documents.size - itemsShownInSection))

            } else {
                adapter.addSectionToStaging(getString(R.string.documents_num, relatedItems.documents.size),
                        relatedItems.documents)
            }
        }
        if (relatedItems.rfis.isNotEmpty()) {
            if (relatedItems.rfis.size > itemsShownInSection) {
                adapter.addSectionToStaging(getString(R.string.rfis_num, relatedItems.rfis.size),
                        relatedItems.rfis.subList(0, itemsShownInSection))
                adapter.addSectionToStaging(null, RelatedAdapterItem(
                        linkMode = "rfi", moreCount = relatedItems.rfis.size - itemsShownInSection))
            } else {
                adapter.addSectionToStaging(getString(R.string.rfis_num, relatedItems.rfis.size),
                        relatedItems.rfis)
            }
        }
        adapter.confirmStagedSections()
        showBackButton(false)
    }

    /**
     * Puts every item of one type into a single untitled section, and shows the back button only
     * in this view.
     */
    private fun populateSubset(relatedItems: List<RelatedAdapterItem>) {
        adapter.addSectionToStaging(null, relatedItems)
        adapter.confirmStagedSections()
        showBackButton(true)
    }

    companion object {
        const val TAG = "related_fragment_tag"

        @JvmStatic
        fun newInstance(sheetUid: String, projectUid: String): RelatedToSheetFragment {
            // These keys must match the FragmentStringArgument delegates above, or the properties
            // will not find their values.
            val args = Bundle()
            args.putString("sheet_uid", sheetUid)
            args.putString("project_uid", projectUid)
            val fragment = RelatedToSheetFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

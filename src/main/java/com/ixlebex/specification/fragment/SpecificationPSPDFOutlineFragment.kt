package com.ixlebex.specification.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixlebex.specification.R
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius
import com.ixlebex.specification.filters.mobius.factory.SpecificationFilterViewModelFactory
import com.ixlebex.specification.models.Action
import com.ixlebex.specification.ui.screen.SpecificationMainScreen
import com.ixlebex.specification.viewmodels.SpecificationHomeMobius
import com.ixlebex.specification.viewmodels.factories.SpecificationHomeViewModelFactory

/**
 * Outline of the specifications, opened as a bottom sheet from the PDF screen's outline button.
 * Groups expand in place; picking a specification opens its PDF in a new PDF screen.
 *
 * Built directly by [SpecificationPSPDFFragment] with the factories it holds.
 */
class SpecificationPSPDFOutlineFragment(
    private val specificationMobiusFactory: SpecificationHomeViewModelFactory,
    private val filterFactory: SpecificationFilterViewModelFactory,
) : BottomSheetDialogFragment() {

    /**
     * The same graph-scoped instance as the list and the PDF screen.
     */
    private val viewModel: SpecificationHomeMobius by navGraphViewModels(R.id.navigation_specs) {
        specificationMobiusFactory
    }

    private val specificationsFilterViewModel by viewModels<SpecificationFilterMobius>(
        ownerProducer = { requireActivity() },
        factoryProducer = { filterFactory }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            SpecificationMainScreen(
                context = context,
                specificationHomeMobiusVM = viewModel,
                specificationsFilterViewModel = specificationsFilterViewModel,
                backClickListener = { dismiss() },
                filterClickListener = {},
                onKeyboardDoneAction = {},
                onSpecificationItemClicked = { spec ->
                    viewModel.action(Action.FetchSubSpecifications(spec))
                },
                onSpecificationPDFOpenClicked = { spec ->
                    viewModel.action(Action.FindSpecificationPDFPath(spec.id))
                },
                onPdfClicked = ::openPdf,
                isOutlinePage = true,
                fileDirPath = "${requireContext().filesDir}/",
                onSpecificationItemClickedOutlinePage = { spec, specsModelList, childParentMapping ->
                    viewModel.action(
                        Action.ShowSubSpecificationExpandableList(
                            spec,
                            specsModelList,
                            childParentMapping.orEmpty()
                        )
                    )
                }
            )
        }
    }

    /**
     * The selection is reset first, so the screen does not report it again and the same
     * specification can be picked again; the new PDF screen reads the same argument keys as
     * SpecificationPSPDFFragment's companion.
     */
    private fun openPdf(filePath: String, documentName: String, pageLabel: String, documentId: String) {
        viewModel.action(Action.ResetSelectedSpecification)
        val navController = requireParentFragment().findNavController()
        dismiss()
        navController.navigate(
            R.id.openpdfFragmentAction,
            bundleOf(
                "documentURI" to filePath,
                "document_name" to documentName,
                "document_number" to pageLabel,
                "specification_id" to documentId
            )
        )
    }
}

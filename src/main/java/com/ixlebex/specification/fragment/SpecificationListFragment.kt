package com.ixlebex.specification.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.specification.R
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius
import com.ixlebex.specification.filters.mobius.factory.SpecificationFilterViewModelFactory
import com.ixlebex.specification.models.Action
import com.ixlebex.specification.ui.screen.SpecificationMainScreen
import com.ixlebex.specification.viewmodels.SpecificationHomeMobius
import com.ixlebex.specification.viewmodels.factories.SpecificationHomeViewModelFactory
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * Master pane of the specifications master-detail: the specification list, its search and the
 * entry to the filters drawer. A selected specification's PDF opens in [SpecificationPSPDFFragment].
 *
 * The constructor matches [SpecificationListFragment_Factory].
 */
@FragmentKey(SpecificationListFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class SpecificationListFragment @Inject constructor(
    private val specificationMobiusFactory: SpecificationHomeViewModelFactory,
    private val filterFactory: SpecificationFilterViewModelFactory,
    private val documentOpener2: DocumentOpener2,
) : Fragment() {

    /**
     * Shared with the master-detail parent and the PDF screen, which use the same graph scope.
     */
    internal val viewModel: SpecificationHomeMobius by navGraphViewModels(R.id.navigation_specs) {
        specificationMobiusFactory
    }

    /**
     * Activity-scoped, like the filter screens, so the list and the filters share one filter state.
     */
    internal val specificationsFilterViewModel by viewModels<SpecificationFilterMobius>(
        ownerProducer = { requireActivity() },
        factoryProducer = { filterFactory }
    )

    /**
     * The filters drawer belongs to the enclosing [BaseLogDetailsFragment], which, like the filter
     * screens, takes this view model from the activity.
     */
    private val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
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
                backClickListener = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                filterClickListener = { filtersNavigationViewModel.setIsShowingFilters(true) },
                onKeyboardDoneAction = { hideKeyboard() },
                onSpecificationItemClicked = { spec ->
                    viewModel.action(Action.FetchSubSpecifications(spec))
                },
                onSpecificationPDFOpenClicked = { spec ->
                    viewModel.action(Action.FindSpecificationPDFPath(spec.id))
                },
                onPdfClicked = ::openPdf,
                isOutlinePage = false,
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
     * The screen reports each selected PDF once; the selection is reset before navigating, so the
     * list does not report it again when it is shown anew; the PDF screen reads its file, name,
     * number and id from these argument keys.
     */
    private fun openPdf(filePath: String, documentName: String, pageLabel: String, documentId: String) {
        viewModel.action(Action.ResetSelectedSpecification)
        findNavController().navigate(
            R.id.openpdf,
            // Keys as in SpecificationPSPDFFragment's companion (DOCUMENT_URI, DOCUMENT_NAME,
            // DOCUMENT_NUMBER, SPECIFICATION_ID).
            bundleOf(
                "documentURI" to filePath,
                "document_name" to documentName,
                "document_number" to pageLabel,
                "specification_id" to documentId
            )
        )
    }
}

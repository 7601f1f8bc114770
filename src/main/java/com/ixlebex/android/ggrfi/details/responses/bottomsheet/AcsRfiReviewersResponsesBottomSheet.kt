/*
 * Shows reviewers' responses in a bottom sheet rendered with Compose, from a response list and an
 * origin screen passed as fragment arguments. A caller attaches the arguments with attachArguments
 * before the fragment is created, and onCreate reads them back with the same keys. onCreateDialog
 * decides whether the sheet opens full-height, and onCreateView draws the list. Copying a response
 * sends updates to a Mobius model shared with the activity: it adds to the official response text,
 * records the response id once, optionally copies the response's attachments, and marks the
 * transition ready.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.window.layout.WindowMetricsCalculator
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel.ReviewersResponseData
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.ggrfi.data.AttachmentComponentParams
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiORAttachmentsOriginScreen

class AcsRfiReviewersResponsesBottomSheet(
    private val navigationViewModelFactory: AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory,
    private val mobiusFactory: AcsRfiMRTransitionsMobius.Factory,
    private val attachmentsComponentDependencies: AttachmentsComponentDependencies,
    private val flagBearer: AcsRfiFlagBearer,
    private val acsRfiAnalytics: AcsRfiAnalytics,
    private val projectUid: ProjectUid
) : BottomSheetDialogFragment() {

    /**
     * Set only in onCreate, so reading it earlier throws an uninitialized-property error.
     */
    private lateinit var responseData: List<ReviewersResponseData>
    private lateinit var originScreen: RfiORAttachmentsOriginScreen

    @Suppress("UNUSED", "UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if there are no arguments or the list is missing, so attachArguments must
        // run before the fragment is created.
        responseData = arguments?.getParcelableArrayList<ReviewersResponseData>(DATA_ARG)!!.toList()
        // A missing origin screen makes the cast to the non-null type fail at creation.
        originScreen = arguments?.getSerializable(ORIGIN_SCREEN) as RfiORAttachmentsOriginScreen
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val windowSizeCalculator = WindowMetricsCalculator.getOrCreate()
        val currentBounds = windowSizeCalculator.computeCurrentWindowMetrics(requireActivity()).bounds
        // Converts the window width from pixels to density-independent units, so 2048 px at
        // density 2.0 gives 1024 and meets the threshold below.
        val width = currentBounds.width() / resources.displayMetrics.density

        val dialog = BottomSheetDialog(requireContext(), theme)
        // Only windows at least 1024 units wide get the full-height expanded sheet; narrower
        // windows keep the dialog's default sheet behavior.
        if (width >= 1024f) {
            // The sheet view is looked up when the dialog is shown; if it is not found, the dialog
            // keeps its default layout.
            dialog.setOnShowListener {
                (it as BottomSheetDialog)
                    .findViewById<View>(R.id.design_bottom_sheet)
                    ?.let { bottomSheet ->
                        val behavior = BottomSheetBehavior.from(bottomSheet)
                        // Stretch the sheet to the full height and open it expanded
                        bottomSheet.layoutParams =
                            bottomSheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }

                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
            }
        }
        return dialog
    }

    /**
     * Scoped to the activity, so this fragment shares the same instance with the activity and its
     * other fragments.
     */
    private val navigationViewModel: AcsRfiNavigationViewModel by activityViewModels { navigationViewModelFactory }
    private val showCopyButton by FragmentBooleanArgument(COPY_BUTTON)
    /**
     * Also activity-scoped, so copy actions here change the state that the activity's other
     * screens render.
     */
    private val mobius by activityViewModels<AcsRfiMRTransitionsMobius> { mobiusFactory }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val navController = findNavController()
        // Read once when the view is created; the copy handler reads the flag again at click time.
        val showAttachmentsComponent = flagBearer.responsesAttachments

        return ComposeView(requireActivity()).apply {
            setContent {
                AlloyTheme {
                    // Starts from the empty state until the stream emits, then recomposes with
                    // each new state. The copy handler below uses the state from the latest
                    // composition.
                    val state = mobius.renderDataStream
                        .subscribeAsState(AcsRfiMRTransitionsMobius.State.emptyState()).value

                    val attachmentComponentParams = if (showAttachmentsComponent) {
                        AttachmentComponentParams(
                            attachmentsComponentDependencies = attachmentsComponentDependencies,
                            navController = navController,
                            backStackEntry = navController.currentBackStackEntry!!
                        )
                    } else {
                        null
                    }

                    BottomSheet(
                        data = responseData,
                        onBackClick = { dismiss() },
                        copyResponseClick = { copiedItem, copiedResponse ->
                            val responseId = copiedItem.responseId
                            if (state.officialResponse.isEmpty()) {
                                // The copied text gets a trailing space, so copying "Yes" into an
                                // empty response gives "Yes ".
                                mobius.setOfficialResponseFromCopyButton("$copiedResponse ")
                            } else {
                                // Builds the text as the existing response, a space, the copied
                                // text and a trailing space.
                                mobius.setOfficialResponseFromCopyButton("${state.officialResponse} $copiedResponse ")
                            }
                            val ids = state.aggregatedResponseIds ?: emptyList()

                            if (!ids.contains(responseId)) {
                                // Appends the id only when it is not already recorded, so copying
                                // the same response twice leaves one entry.
                                mobius.setAggregatedResponse(
                                    (state.aggregatedResponseIds?.toMutableList() ?: emptyList()) + responseId
                                )
                            }

                            if (flagBearer.responsesAttachments) {
                                // Attachments are copied only while the responses-attachments flag
                                // is on.
                                mobius.setCopiedResponseAttachments(responseId)
                            }

                            mobius.readyToChangeTransition(true)
                        },
                        showCopy = showCopyButton,
                        attachmentComponentParams = attachmentComponentParams,
                        onAttachmentClicked = {
                            mobius.userOpenedResponseAttachment(originScreen)
                        },
                        projectUid = projectUid
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The same keys are used for writing in attachArguments and for reading in onCreate, so
         * both must stay in sync.
         */
        private const val DATA_ARG = "data"
        private const val COPY_BUTTON = "copy"
        private const val ORIGIN_SCREEN = "origin_screen"

        /**
         * Attach arguments for that bottom sheet
         * @param responseData - responses from reviewers
         * @param showCopy - show the copy button
         */
        @Suppress("UNUSED", "UNCHECKED_CAST")
        fun AcsRfiReviewersResponsesBottomSheet.attachArguments(
            responseData: java.util.ArrayList<ReviewersResponseData>,
            showCopy: Boolean = false,
            originScreen: RfiORAttachmentsOriginScreen
        ) = apply {
            // Creates a bundle only when none exists, so arguments already set are kept. Keys
            // given here overwrite earlier values.
            if (arguments == null) {
                arguments = Bundle()
            }

            requireArguments().apply {
                putAll(
                    Bundle().apply {
                        putParcelableArrayList(DATA_ARG, responseData)
                        putBoolean(COPY_BUTTON, showCopy)
                        // The origin screen is stored as a Serializable and read back with a cast
                        // in onCreate.
                        putSerializable(ORIGIN_SCREEN, originScreen)
                    }
                )
            }
        }
    }

}

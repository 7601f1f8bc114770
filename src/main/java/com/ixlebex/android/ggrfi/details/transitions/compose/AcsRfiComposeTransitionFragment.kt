/*
 * Hosts a Compose screen for one RFI transition inside a fragment, driven by the transition data
 * passed in its arguments. On view creation it seeds two activity-scoped Mobius loops, builds a
 * reviewers' responses bottom sheet and optional attachment component parameters, and hands these
 * with callbacks to AcsRfiTranstionNavigation. The callbacks clear the shared loop state, post a
 * status banner to the navigation view model, or open a due date picker. Because the loops outlive
 * this fragment, every exit path clears their state, and back handling rolls back pending
 * attachments when an attachments flag is on. Arguments must be set through the companion
 * attachArguments before the fragment is shown.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.ixlebex.android.components.acsRfis.extensions.getNameWithStatusForMR
import com.ixlebex.android.components.acsRfis.extensions.isMaintenanceModeOn
import com.ixlebex.android.components.acsRfis.extensions.toDayMonthYearString
import com.ixlebex.android.components.acsRfis.enums.TransitionFragmentType.ANSWERED_MANAGER
import com.ixlebex.android.components.acsRfis.enums.TransitionFragmentType.CLOSED
import com.ixlebex.android.components.acsRfis.enums.TransitionFragmentType.OPEN_IN_REVIEW_1
import com.ixlebex.android.components.acsRfis.enums.TransitionFragmentType.OPEN_IN_REVIEW_2
import com.ixlebex.android.components.acsRfis.enums.TransitionFragmentType.OPEN_WAITING_FOR_SUBMISSION
import com.ixlebex.android.components.acsRfis.enums.TransitionFragmentType.REOPEN
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel.ReviewersResponseData
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel.TransitionName
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.users.UsersScreenComposeMobius
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.extensions.toDisplayString
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.data.AttachmentComponentParams
import com.ixlebex.android.ggrfi.details.responses.bottomsheet.AcsRfiReviewersResponsesBottomSheet
import com.ixlebex.android.ggrfi.details.responses.bottomsheet.AcsRfiReviewersResponsesBottomSheet.Companion.attachArguments
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiORAttachmentsOriginScreen
import java.time.Instant
import java.time.ZoneId
import javax.inject.Inject

/**
 * Takes its factories through the constructor, so instances must come from a fragment factory that
 * can supply them rather than the default no-argument creation.
 */
class AcsRfiComposeTransitionFragment @Inject constructor(
    private val mobiusFactory: AcsRfiMRTransitionsMobius.Factory,
    private val responsesMobiusFactory: AcsRfiResponsesMobius.Factory,
    private val usersMobiusFactory: UsersScreenComposeMobius.FactoryFactory,
    private val navigationViewModelFactory: AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory,
    private val attachmentsComponentDependencies: AttachmentsComponentDependencies,
    private val acsRfiAnalytics: AcsRfiAnalytics
) : Fragment() {

    /**
     * Read lazily from the arguments under DATA_ARG, so attachArguments must have run before first
     * access in onCreateView.
     */
    private val transitionDataMR: AcsRfiNavigationViewModel.TransitionDataMR by FragmentParcelableArgument(DATA_ARG)

    /**
     * The three view models are scoped to the activity, so their state is shared with other
     * screens and survives this fragment; that is why exits call clearState.
     */
    internal val transitionsMobius: AcsRfiMRTransitionsMobius by activityViewModels { mobiusFactory }

    internal val responsesMobius: AcsRfiResponsesMobius by activityViewModels { responsesMobiusFactory }

    internal val navigationViewModel: AcsRfiNavigationViewModel by activityViewModels { navigationViewModelFactory }

    /**
     * This key literal must match the one written in attachArguments.
     */
    private val projectUid: String by FragmentStringArgument("ARG_PROJECT_UID")

    /**
     * Seeds state first, then returns a ComposeView whose content reads both the live render
     * stream and the loop's current state.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Seeding before setContent means the first composition already sees this transition's
        // values instead of leftovers in the activity-scoped loop.
        transitionsMobius.preSetValues(transitionDataMR)
        // Only the SubmitResponse transition uses the responses loop, so it is seeded only then.
        if (transitionDataMR.transitionName == AcsRfiNavigationViewModel.TransitionName.SubmitResponse)
            responsesMobius.preSetValues()

        return ComposeView(requireActivity()).apply {
            setContent {
                // Two controllers are needed: this one drives navigation inside the Compose graph,
                // while findNavController gives the fragment's own graph used by the attachment
                // components.
                val composeNavController = rememberNavController()
                val navController = findNavController()
                // Built inside the composable, so each recomposition creates a fresh sheet with
                // arguments from the state snapshot at that time; it is shown only from
                // viewSubmittedResponsesClick.
                val reviewersBottomSheetFragment = AcsRfiReviewersResponsesBottomSheet(
                    navigationViewModelFactory,
                    mobiusFactory,
                    attachmentsComponentDependencies,
                    navigationViewModel.flagBearer,
                    acsRfiAnalytics,
                    ProjectUid(projectUid)
                )
                // Reads currentState directly rather than the stream; if the RFI model is not
                // loaded yet the sheet gets an empty list.
                val responsesWithStatus = transitionsMobius.currentState.rfiModel?.sortedAllResponses ?: emptyList()
                // Falls back to false when no RFI details are loaded, which keeps the Close case
                // below enabled.
                val isUserWorkflowBManager = transitionsMobius.currentState.rfiModel?.rfiDetailsModel?.wfBManagerCannotEditOfficialResponse() ?: false
                // The flag follows Kotlin precedence, (Close and not a workflow B manager who
                // cannot edit) or SubmitOfficialResponse; for example Close with
                // isUserWorkflowBManager true gives false, while SubmitOfficialResponse gives true
                // regardless of the manager check.
                reviewersBottomSheetFragment.attachArguments(
                    ArrayList(
                        if (responsesWithStatus.isNotEmpty()) {
                            // Each response prefers its updater over its creator for the name and
                            // updatedAt over createdAt for the date, ending in an empty string.
                            // When onBehalf is set, its name and company are used; otherwise
                            // onBehalfName is empty and the company comes from the creator. The
                            // RFI due date and custom id are the same for every entry.
                            responsesWithStatus.map { responseWithState ->
                                ReviewersResponseData(
                                    photoUrl = responseWithState.createdBy.photoUrl ?: "",
                                    responseCreatorName = responseWithState.updatedBy?.getNameWithStatusForMR(resources) ?: responseWithState.createdBy.getNameWithStatusForMR(
                                        resources
                                    ),
                                    response = responseWithState.text ?: "",
                                    responseType = responseWithState.status,
                                    submittedDate = responseWithState.updatedAt?.toDayMonthYearString("") ?: responseWithState.createdAt?.toDayMonthYearString("") ?: "",
                                    onBehalfName = if (responseWithState.onBehalf != null) responseWithState.onBehalf!!.getNameWithStatusForMR(resources) else "",
                                    company = if (responseWithState.onBehalf != null) responseWithState.onBehalf!!.company?.name ?: "" else responseWithState.createdBy.company?.name ?: "",
                                    responseId = responseWithState.uid.uidString,
                                    rfiDueDate = transitionsMobius.currentState.rfiModel?.rfiDetailsModel?.dueDate?.toDayMonthYearString("") ?: "",
                                    currentUserOxygen = responseWithState.currentUserOxygen,
                                    responseCreatorOxygen = responseWithState.createdBy.autodeskId,
                                    onBehalfOxygen = responseWithState.onBehalf?.autodeskId ?: "",
                                    rfiCustomId = transitionsMobius.currentState.rfiOperationIdentifierString,
                                    state = responseWithState.state
                                )
                            }
                        } else emptyList()
                    ),
                    transitionDataMR.transitionName == AcsRfiNavigationViewModel.TransitionName.Close && !isUserWorkflowBManager ||
                        transitionDataMR.transitionName == AcsRfiNavigationViewModel.TransitionName.SubmitOfficialResponse,
                    when (transitionDataMR.transitionName) {
                        // The origin screen tags where attachments come from; any transition other
                        // than these three falls back to the Close value.
                        AcsRfiNavigationViewModel.TransitionName.SubmitResponse -> RfiORAttachmentsOriginScreen.SUBMIT_RESPONSE_BOTTOM_SHEET
                        AcsRfiNavigationViewModel.TransitionName.SubmitOfficialResponse -> RfiORAttachmentsOriginScreen.SUBMIT_OR_TRANSITION
                        AcsRfiNavigationViewModel.TransitionName.Close -> RfiORAttachmentsOriginScreen.CLOSE_AND_DISTRIBUTE_TRANSITION
                        else -> RfiORAttachmentsOriginScreen.CLOSE_AND_DISTRIBUTE_TRANSITION
                    }
                )

                // Starts from an empty state and recomposes this block on each emission, so the
                // bottom sheet and params above are rebuilt too.
                val state = transitionsMobius.renderDataStream.subscribeAsState(AcsRfiMRTransitionsMobius.State.emptyState()).value

                // Official response attachment params exist only when the orAttachments flag is
                // on; the entity id stays null until the RFI model carries a uid.
                val orAttachmentsComponentParams: AttachmentComponentParams? = if (navigationViewModel.flagBearer.orAttachments) {
                    AttachmentComponentParams(
                        attachmentsComponentDependencies = attachmentsComponentDependencies,
                        navController = navController,
                        backStackEntry = navController.currentBackStackEntry!!,
                        arguments = AttachmentsComponentArguments(
                            projectUid = ProjectUid(projectUid),
                            domainEntityId = transitionsMobius.currentState.rfiModel?.rfiDetailsModel?.uid?.uidString,
                            entityName = getString(R.string.attachment_component_rfis_official_response),
                            attachmentType = AttachmentType.RFI_OFFICIAL_RESPONSE,
                            attachmentDomain = AttachmentDomain.RFI
                        )
                    )
                } else null
                // Response attachments get dependencies and the back stack entry but no entity
                // arguments, and exist only under their own flag.
                val responsesAttachmentsComponentParams: AttachmentComponentParams? = if (navigationViewModel.flagBearer.createResponseWithAttachments) {
                    AttachmentComponentParams(
                        attachmentsComponentDependencies = attachmentsComponentDependencies,
                        navController = navController,
                        backStackEntry = navController.currentBackStackEntry!!
                    )
                } else null
                // onBackClick rolls back pending attachments before clearing state and
                // going back. submitButtonClick clears and goes back without a rollback.
                AcsRfiTranstionNavigation(
                    transitionDataMR = transitionDataMR,
                    navController = composeNavController,
                    onBackClick = {
                        if (navigationViewModel.flagBearer.orAttachments) transitionsMobius.rollBackORAttachments()
                        if (navigationViewModel.flagBearer.createResponseWithAttachments) responsesMobius.rollBackAttachments()

                        transitionsMobius.clearState()
                        responsesMobius.clearState()
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    },
                    transitionsMobius = transitionsMobius,
                    responsesMobius = responsesMobius,
                    viewSubmittedResponsesClick = { reviewersBottomSheetFragment.show(childFragmentManager, "") },
                    onDuedateClick = {
                        MaterialDatePicker.Builder.datePicker()
                            .setTitleText(R.string.rfi_due_date)
                            .setCalendarConstraints(
                                CalendarConstraints.Builder()
                                    .setValidator(DateValidatorPointForward.now()).build()
                            )
                            .build()
                            .apply {
                                // MaterialDatePicker reports the chosen day as UTC epoch
                                // milliseconds, so zoning it to UTC keeps the same calendar day;
                                // for example selection 0 maps to 1970-01-01T00:00Z. The validator
                                // above blocks days before today.
                                addOnPositiveButtonClickListener { selection ->
                                    val selectedDate = Instant.ofEpochMilli(selection).atZone(ZoneId.of("UTC"))
                                    // Passes both the absolute instant and its display text, so
                                    // the loop does not need to format the date itself.
                                    transitionsMobius.setDueDate(AbsoluteDateTime(selectedDate.toInstant()), selectedDate.toDisplayString())
                                }
                            }.show(childFragmentManager, null)
                    },
                    usersMobiusFactory = usersMobiusFactory,
                    transitionsState = state,
                    submitButtonClick = {
                        transitionsMobius.clearState()
                        responsesMobius.clearState()
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    },
                    showBanner = { transitionName ->
                        when (transitionName) {
                            // No banner is posted when no transition happened.
                            TransitionName.None -> Unit
                            TransitionName.ReturnForReview -> navigationViewModel.setBannerData(OPEN_IN_REVIEW_1, R.string.status_box_banner_return_to_reviewer)
                            TransitionName.ReturnToCoordinator -> navigationViewModel.setBannerData(OPEN_IN_REVIEW_1, R.string.status_box_banner_return_to_coordinator)
                            TransitionName.SubmitToManager -> navigationViewModel.setBannerData(OPEN_WAITING_FOR_SUBMISSION, R.string.status_box_banner_submitted_to_manager)
                            // Uses the state captured by the latest composition to choose
                            // coordinator text for workflow B and reviewer text otherwise.
                            TransitionName.SubmitReview -> navigationViewModel.setBannerData(
                                OPEN_IN_REVIEW_1,
                                if (state.isWorkflowB()) R.string.status_box_banner_submitted_to_coordinator
                                else R.string.status_box_banner_submitted_to_reviewer
                            )
                            TransitionName.SubmitResponse -> navigationViewModel.setBannerData(OPEN_IN_REVIEW_1, R.string.status_box_banner_response_submitted)
                            // The banner type and text come in pairs; each branch sets the status
                            // shown after the transition together with its message.
                            TransitionName.SubmitOfficialResponse -> navigationViewModel.setBannerData(ANSWERED_MANAGER, R.string.status_box_banner_submitted_to_manager)
                            TransitionName.ForwardToReviewers -> navigationViewModel.setBannerData(OPEN_IN_REVIEW_2, R.string.status_box_banner_forwarded_to_reviewer_mr)
                            TransitionName.Close -> navigationViewModel.setBannerData(CLOSED, R.string.status_box_banner_closed)
                            TransitionName.Reopen -> navigationViewModel.setBannerData(REOPEN, R.string.status_box_banner_reopen)
                        }
                    },
                    showMaintenanceBanner = navigationViewModel.maintenanceMode.isMaintenanceModeOn(),
                    keepPrevResponsesEnabled = navigationViewModel.flagBearer.keepPrevResponses,
                    orAttachmentsEnabled = navigationViewModel.flagBearer.orAttachments,
                    orAttachmentsPhase2Enabled = navigationViewModel.flagBearer.orAttachmentsPhase2,
                    oRAttachmentComponentParams = orAttachmentsComponentParams,
                    responseAttachmentComponentParams = responsesAttachmentsComponentParams
                )
            }
        }
    }

    /**
     * Adds a back handler that rolls back pending attachments when the system back button is
     * pressed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With both attachment flags off no handler is added and system back uses the default
        // behaviour without any rollback.
        if (navigationViewModel.flagBearer.orAttachments || navigationViewModel.flagBearer.createResponseWithAttachments) {
            // Registered only when an attachments flag is on. It is tied to the view's
            // lifecycle, so it is removed when the view is destroyed. Unlike
            // onBackClick, it clears only the responses state before going back.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                // Rollbacks follow the same flags that decided whether attachment params were
                // built.
                if (navigationViewModel.flagBearer.orAttachments) transitionsMobius.rollBackORAttachments()
                if (navigationViewModel.flagBearer.createResponseWithAttachments) responsesMobius.rollBackAttachments()
                responsesMobius.clearState()
                // Disabling the callback before re-dispatching lets the dispatcher pass the press
                // to the next handler; left enabled, this callback would run again for the same
                // press. Once disabled it stays off for this view.
                if (isEnabled) {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        // The superclass call comes after registration, which keeps this handler in place before
        // any later callbacks are added.
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        /**
         * Shared by the argument delegate and attachArguments, so both read and write the same
         * key.
         */
        private const val DATA_ARG = "data"

        /**
         * Extension that stores the transition data and project uid and returns the same fragment
         * so it can be chained at creation.
         */
        fun AcsRfiComposeTransitionFragment.attachArguments(
            transitionDataMR: AcsRfiNavigationViewModel.TransitionDataMR,
            projectUid: String
        ): AcsRfiComposeTransitionFragment {
            // Creates a bundle only when none exists, so arguments set earlier by other code are
            // kept.
            if (arguments == null) arguments = Bundle()
            // putAll merges into the existing bundle, overwriting only these two keys; calling it
            // twice keeps the second values.
            requireArguments().putAll(
                Bundle().apply {
                    putParcelable(DATA_ARG, transitionDataMR)
                    putString("ARG_PROJECT_UID", projectUid)
                }
            )
            return this
        }
    }
}

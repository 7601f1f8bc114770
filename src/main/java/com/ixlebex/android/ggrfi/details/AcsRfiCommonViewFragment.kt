/*
 * Drives the status card on an RFI detail screen for subclasses. At view creation it wires banner
 * dismissal and the collapsing card, sets the placeholder date text, and caches the current user's
 * details for analytics. setStatusCardActions takes an edit state and either builds call-to-action
 * buttons from the RFI's workflow bar actions (via setCTAForMRCard, handleMain and
 * handleSecondary) or puts the card into a pending, read-only or closed style. Each button calls
 * navigationViewModel.navigateToTransitionMR with a transition name and target status. Skip
 * buttons first show a confirmation dialog that logs analytics and then hands off to the
 * subclass's performSkipTransition.
 */
package com.ixlebex.android.ggrfi.details

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import com.evrinex.analyticslib.RfiEditOrigin
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyBanner
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.components.acsRfis.AcsDomainUserMeModel
import com.ixlebex.android.components.acsRfis.AcsRfiDetailsModel
import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.components.acsRfis.enums.TransitionFragmentType
import com.ixlebex.android.components.acsRfis.extensions.toDayMonthYearString
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel.TransitionName
import com.ixlebex.android.components.acsRfis.referencePicker.AcsRfiReferencePickerViewModel
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.meetings.MeetingsNavigator
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.core.card.StatusCard
import com.ixlebex.android.core.extensions.toDisplayMultipleReviewers
import com.ixlebex.android.core.extensions.toDisplayMultipleReviewersFullText
import com.ixlebex.android.core.extensions.toDisplayStringWithUserStatus
import com.ixlebex.android.core.util.FragmentOptionalStringArgument
import com.ixlebex.android.core.util.FragmentSerializableArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.extensions.getCtaTitleString
import com.ixlebex.android.ggrfi.extensions.setCollapsingStatusCard
import com.ixlebex.android.ggrfi.views.AcsRfiStatusCard
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.WorkflowBarActionMR
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.WorkflowBarButtonTitleMR
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.WorkflowBarButtonTypeMR
import com.ixlebex.pgfoundation.network.RegionEnvironment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Abstract super class for ACS RFI common view fragments.
 */
abstract class AcsRfiCommonViewFragment(
    navigationViewModelFactory: AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory,
    editRfiMobiusFactory: AcsRfiEditMobius.FactoryFactory,
    meetingsNavigator: MeetingsNavigator,
    environment: RegionEnvironment,
    documentOpener: DocumentOpener2,
    resourceFetcher: IResourceFetcher,
    flagBearer: AcsRfiFlagBearer,
    referencePickerVMFactory: AcsRfiReferencePickerViewModel.Factory,
    internal val acsRfiAnalytics: AcsRfiAnalytics,
    private val acsRfiRespository: AcsRfiRepository
) : AcsRfiDetailsFragment(
        navigationViewModelFactory,
        meetingsNavigator,
        environment,
        documentOpener = documentOpener,
        resourceFetcher = resourceFetcher,
        flagBearer = flagBearer
) {

    /**
     * Assigned by the subclass; every card method below writes into it, so it and the other
     * lateinit views must be set before this class's onViewCreated body runs.
     */
    protected lateinit var statusCard: AcsRfiStatusCard

    /**
     * Read from the fragment arguments under these keys; rfiUid is also handed to the reference
     * picker when the view is destroyed.
     */
    internal val rfiUid: String by FragmentStringArgument("ARG_GG_RFI_UID")
    protected val editOrigin: RfiEditOrigin by FragmentSerializableArgument("EDIT_ORIGIN")
    protected val navigationSource: String? by FragmentOptionalStringArgument("ORIGIN")

    /**
     * Set in onViewCreated from R.string.rfi_unspecified and passed as fallback text to
     * toDayMonthYearString; setDateForCard called before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var placeholder: String
    protected lateinit var workflowType: AlloyTextView
    protected lateinit var createdBy: AlloyTextView
    protected lateinit var statusChangeBanner: AlloyBanner
    protected lateinit var detailsContainer: NestedScrollView
    /**
     * Stays null until the repository emits, or for good if it fails; the skip analytics then send
     * an empty user id and null roles.
     */
    private var userMeModel: AcsDomainUserMeModel? = null

    /**
     * Activity-scoped, so a reference picker screen in the same activity shares this instance and
     * can see the RFI id set in onDestroyView.
     */
    private val referencePickerViewModel: AcsRfiReferencePickerViewModel by activityViewModels {
        referencePickerVMFactory
    }

    /**
     * Activity-scoped and built once per activity with the project uid, so every fragment in the
     * activity shares the same edit state.
     */
    internal val rfiEditMobius: AcsRfiEditMobius by activityViewModels {
        editRfiMobiusFactory.create(ProjectUid(projectUid))
    }

    /**
     * Holds only the user-details subscription and is cleared in onDestroyView; banner
     * subscriptions go into stopDisposables from the superclass instead.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissing only hides the banner; the stored banner data is reset separately in onStop.
        statusChangeBanner.setOnCancelClickedListener {
            statusChangeBanner.visibility = View.GONE
        }
        detailsContainer.setCollapsingStatusCard(statusCard)
        placeholder = resources.getString(R.string.rfi_unspecified)
        // The user details are only cached for analytics. On error the throwable is logged and
        // userMeModel keeps its previous value.
        acsRfiRespository.getCurrentUserRfiDetails()
            .toObservable()
            .subscribe({ userMeResult ->
                userMeModel = userMeResult
            }, { throwable -> Timber.e(throwable) }).addTo(disposables)
    }

    override fun onStop() {
        super.onStop()
        // Stores UNKNOWN with id 0, which listenForBannerEvents treats as "hide the banner", so a
        // stale transition message is not shown again after the screen stops.
        navigationViewModel.setBannerData(TransitionFragmentType.UNKNOWN, 0)
    }

    override fun onDestroyView() {
        // Cleared before super so a late user-details emission is not delivered after the view is
        // gone.
        disposables.clear()
        super.onDestroyView()
        // When opened from the reference flow, the RFI's uid is published to the shared picker
        // view model as the created RFI.
        if (isFromReference) {
            referencePickerViewModel.setCreatedRFIId(rfiUid)
        }
    }

    override fun setStatus(status: RfiStatus, statusView: AlloyBadge) {
        super.setStatus(status, statusView)
        // Keeps the last status shown so analytics events sent from the superclass can report it.
        currentStatusForAnalytics = status
    }

    protected fun listenForBannerEvents() {
        // take(1) handles only the first banner emission per subscription, so this must be called
        // again (for example on each start) to react to a later transition.
        navigationViewModel.listenToBanner()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .take(1)
            .subscribe(
                { bannerDataPair ->
                    val fragmentType = bannerDataPair.first
                    val actionResponseId = bannerDataPair.second
                    // UNKNOWN means no pending message. Any other fragment type shows the banner
                    // with the pair's second value as its primary text.
                    if (fragmentType != TransitionFragmentType.UNKNOWN) {
                        statusChangeBanner.visibility = View.VISIBLE
                        statusChangeBanner.setPrimaryText(actionResponseId)
                    } else {
                        statusChangeBanner.visibility = View.GONE
                    }
                    // Swaps in a no-op scroll listener before jumping to the top, so the previous
                    // listener does not react to the jump. The card is then expanded and the
                    // collapsing behaviour is attached again.
                    detailsContainer.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ -> })
                    detailsContainer.scrollTo(0, 0)
                    statusCard.isExpanded = true
                    detailsContainer.setCollapsingStatusCard(statusCard)

                },
                { throwable -> Timber.e(throwable) }
            )
            .addTo(stopDisposables)
    }

    /**
     * Does nothing when the state has no RFI loaded, leaving the card's visibility unchanged.
     */
    fun setStatusCardActions(currentState: AcsRfiEditMobius.State) {
        currentState.rfi?.let { viewData ->
            val statusList = currentState.allowedstatuses
            // Response permission only counts while the RFI is OPEN or OPENREV2. For example, an
            // ANSWERED RFI with canCreateResponse true still gives false here.
            val hasSubmitResponsePermission =
                if (viewData.rfiDetailsModel.status == RfiStatus.OPEN || viewData.rfiDetailsModel.status == RfiStatus.OPENREV2) {
                    (viewData.rfiDetailsModel.canCreateResponse || viewData.rfiDetailsModel.canCreateResponseOnBehalf)
                } else false

            // Buttons are built when there is at least one allowed status or a response
            // permission. Closed padding set by an earlier state is removed because the same card
            // is reused across state updates.
            if ((statusList != null && statusList.isNotEmpty()) || hasSubmitResponsePermission) {
                setCTAForMRCard(viewData)
                if (statusCard.setClosedPadding) {
                    statusCard.removeClosedBannerBottomPadding()
                }
            } else {
                // VOID and CLOSED keep their current card mode; every other status becomes a
                // pending, read-only card.
                when (viewData.rfiDetailsModel.status) {
                    RfiStatus.VOID, RfiStatus.CLOSED -> Unit
                    else -> {
                        statusCard.ctaMode = StatusCard.CTAMode.PENDING
                        statusCard.cardStyle = StatusCard.CardStyle.READ_ONLY
                    }
                }
                // Runs after the pending style, so a CLOSED RFI that cannot be reopened ends with
                // no CTA and closed padding.
                handlePermissionEmptyForClosed(viewData, currentState.canReopen)
            }
            // Shown only once an RFI is present, after its actions or read-only style are applied.
            statusCard.visibility = View.VISIBLE
        }
    }

    protected fun setCardStage(model: AcsRfiDetailsModel) {
        // The current and total workflow steps fill the status_box_stages format, e.g. step 2 of
        // 5.
        statusCard.setNumberText(
            getString(
                R.string.status_box_stages,
                model.rfiDetailsModel.workflowBarCurrentStep(),
                model.rfiDetailsModel.workflowBarTotalSteps()
            )
        )
    }

    protected fun setDateForCard(model: AcsRfiDetailsModel, timeZoneFlag: Boolean) {
        val status = model.rfiDetailsModel.status
        // The project-time-zone due date is used only when the flag is on and the RFI is neither
        // DRAFT nor CLOSED. In every other case the card shows the workflow bar date for the
        // current status.
        if (status != RfiStatus.DRAFT && status != RfiStatus.CLOSED && timeZoneFlag) {
            statusCard.dueDate = model.dueDateConvertedWithPTZ.toDayMonthYearString(placeholder)
        } else {
            model.rfiDetailsModel.workflowBarDateForCurrentStatus()
                .toDayMonthYearString(
                    placeholder
                ).run { statusCard.dueDate = this }
        }
    }

    /**
     * Check permitted status to determine whether to show variation of 'Closed' style
     *
     * @param viewData RFI
     * @param canReopen whether the RFI can be reopened
     */
    private fun handlePermissionEmptyForClosed(viewData: AcsRfiDetailsModel, canReopen: Boolean) {
        // Uses the model's own permittedStatuses(), not the allowedstatuses list from the edit
        // state checked in setStatusCardActions.
        val statusList = viewData.rfiDetailsModel.permittedStatuses()
        val reopenPermitted = permittedStatusAllowsReopen(statusList)
        // Applies only to CLOSED RFIs. Both canReopen and a reopen-capable permitted list are
        // needed to keep the CTA area.
        if (viewData.rfiDetailsModel.status == RfiStatus.CLOSED && (!canReopen || !reopenPermitted)) {
            statusCard.ctaMode = StatusCard.CTAMode.NONE
            statusCard.setClosedBannerBottomPadding()
        }
    }

    private fun permittedStatusAllowsReopen(
        permittedStatusList: List<RfiStatus>
    ): Boolean {
        // True for any non-empty list other than exactly [VOID]: an empty list gives false, [VOID]
        // gives false, [VOID, SUBMITTED] gives true and [OPEN] gives true.
        val isPermittedStatusOpen = if (permittedStatusList.isNotEmpty()) {
            if (permittedStatusList.size == 1 && permittedStatusList.get(0) == RfiStatus.VOID) {
                false
            } else true
        } else {
            false
        }

        return isPermittedStatusOpen
    }

    protected fun setBallInCourtForCard(model: AcsRfiDetailsModel) {
        when (model.rfiDetailsModel.status) {
            // Closed and void RFIs show who closed them. When userClosedBy is null the card keeps
            // whatever ball-in-court text it already had.
            RfiStatus.VOID, RfiStatus.CLOSED -> {
                val closedByUid = model.userClosedBy
                if (closedByUid != null) {
                    statusCard.ballInCourt = closedByUid.toDisplayStringWithUserStatus(
                            resources,
                            rfiEditMobius.currentUserId
                        )
                }
            }
            // These statuses show a single ball-in-court string without the expandable reviewer
            // list.
            RfiStatus.DRAFT, RfiStatus.SUBMITTED, RfiStatus.ANSWERED, RfiStatus.OPENREV1, RfiStatus.ANSWEREDMANAGER -> {
                statusCard.ballInCourt = (model.mrUsersBallInCourt).toDisplayStringWithUserStatus(resources, rfiEditMobius.currentUserId)
            }
            else -> {
                // All other statuses can have several reviewers.
                var showMore = ""
                // The short text is split at its first "+": for "A, B +3", forceMore becomes "A, B
                // " and showMore becomes "+3". Without a "+", showMore stays empty and forceMore
                // is the whole short text.
                var ballInCourtString = (model.mrUsersBallInCourt).toDisplayMultipleReviewers(
                    resources,
                    rfiEditMobius.currentUserId
                )
                var forceMore = ballInCourtString
                if (ballInCourtString.contains("+"))
                    showMore = ballInCourtString.substring(ballInCourtString.indexOf("+"))
                if (ballInCourtString.contains("+"))
                    forceMore = ballInCourtString.substring(0, ballInCourtString.indexOf("+"))
                // The card itself gets the full reviewer text, while the short prefix and "+n"
                // suffix drive the collapsed form of the expandable text.
                ballInCourtString =
                    (model.mrUsersBallInCourt).toDisplayMultipleReviewersFullText(resources, rfiEditMobius.currentUserId)
                statusCard.ballInCourt = ballInCourtString
                statusCard.ballInCourtExpandableText.forceMoreText = forceMore
                statusCard.ballInCourtExpandableText.forceMore = true
                statusCard.ballInCourtExpandableText.setShowMoreText(showMore)
                statusCard.ballInCourtExpandableText.showMoreOrLessButton()
            }
        }
    }

    /* ********************************************
    ************** Status Card Actions  *********
    *********************************************/
    private fun setCTAForMRCard(model: AcsRfiDetailsModel) {
        val currentStatus = model.rfiDetailsModel.status
        // Each action is handled on its own by its button type; types other than PRIMARY and
        // SECONDARY are only logged.
        val workflowbarActions = model.rfiDetailsModel.workflowBarGetAllActionsMR()
        workflowbarActions.forEach { action ->
            val ctaText = action.buttonTitle.getCtaTitleString(requireContext())
            when (action.buttonType) {
                WorkflowBarButtonTypeMR.PRIMARY -> handleMain(
                    action,
                    ctaText,
                    currentStatus,
                    workflowbarActions
                )
                WorkflowBarButtonTypeMR.SECONDARY -> handleSecondary(
                    action,
                    ctaText,
                    currentStatus,
                    model
                )
                else -> Timber.d("not handling ${action.buttonType.name}")
            }
        }
    }

    private fun handleMain(
        action: WorkflowBarActionMR,
        ctaText: String,
        currentStatus: RfiStatus,
        workflowbarActions: List<WorkflowBarActionMR>
    ) {
        // Grouping by title lets the fallback branch check whether any skip action exists among
        // all the actions.
        val buttonActionMap = workflowbarActions.groupBy { it.buttonTitle }
        val movingToStatus = action.movingToStatus
        when (movingToStatus) {
            // Primary actions to VOID or DRAFT produce no button.
            RfiStatus.VOID, RfiStatus.DRAFT -> Unit
            // From CLOSED this is a reopen. From DRAFT it becomes the top submit-to-manager
            // button. Any other current status gets nothing.
            RfiStatus.SUBMITTED -> {
                if (currentStatus == RfiStatus.CLOSED) {
                    val statusToTransitionTo = RfiStatus.SUBMITTED
                    createReopenCTA(ctaText, statusToTransitionTo)
                } else if (currentStatus == RfiStatus.DRAFT) {
                    statusCard.setTopOrSingleCTA({
                        navigationViewModel.navigateToTransitionMR(
                            TransitionName.SubmitToManager,
                            RfiStatus.SUBMITTED
                        )
                    }, ctaText)
                }
            }
            // From CLOSED it is a reopen. Otherwise the official-response button takes the single
            // slot when it is the only action, and the bottom slot when others share the card.
            RfiStatus.ANSWEREDMANAGER -> {
                if (currentStatus == RfiStatus.CLOSED) {
                    val statusToTransitionTo = RfiStatus.ANSWEREDMANAGER
                    createReopenCTA(ctaText, statusToTransitionTo)
                } else if (workflowbarActions.size == 1) {
                    statusCard.setTopOrSingleCTA({
                        navigationViewModel.navigateToTransitionMR(
                            TransitionName.SubmitOfficialResponse,
                            RfiStatus.ANSWEREDMANAGER
                        )
                    }, ctaText)
                } else {
                    statusCard.setBottomCTA({
                        navigationViewModel.navigateToTransitionMR(
                            TransitionName.SubmitOfficialResponse,
                            RfiStatus.ANSWEREDMANAGER
                        )
                    }, ctaText)
                }
            }
            // The target passed is OPEN for DRAFT and SUBMITTED even when the action moves to
            // OPENREV2. From OPENREV1 the action forwards to reviewers with target OPENREV2.
            RfiStatus.OPEN, RfiStatus.OPENREV2 -> {
                if (currentStatus == RfiStatus.DRAFT) {
                    statusCard.setTopOrSingleCTA({
                        navigationViewModel.navigateToTransitionMR(
                            TransitionName.SubmitReview,
                            RfiStatus.OPEN
                        )
                    }, ctaText)
                } else if (currentStatus == RfiStatus.SUBMITTED) {
                    statusCard.setBottomCTA({
                        navigationViewModel.navigateToTransitionMR(
                            TransitionName.SubmitReview,
                            RfiStatus.OPEN
                        )
                    }, ctaText)
                } else if (currentStatus == RfiStatus.OPENREV1) {
                    statusCard.setBottomCTA({
                        navigationViewModel.navigateToTransitionMR(
                            TransitionName.ForwardToReviewers,
                            RfiStatus.OPENREV2
                        )
                    }, ctaText)
                } else if (currentStatus == RfiStatus.OPENREV2) {
                    // For OPENREV2 the button appears only when there are more than two actions
                    // and the third one, by index, is a skip title; otherwise no primary button is
                    // added here.
                    if (workflowbarActions.count() > 2) {
                        if (workflowbarActions[2].buttonTitle == WorkflowBarButtonTitleMR.SKIP_TO_COORDINATOR ||
                            workflowbarActions[2].buttonTitle == WorkflowBarButtonTitleMR.SKIP_TO_MANAGER
                        ) {
                            statusCard.setBottomCTA({
                                navigationViewModel.navigateToTransitionMR(
                                    TransitionName.SubmitResponse
                                )
                            }, ctaText)
                        }
                    }
                }
            }
            // Moving to ANSWERED is offered only as a reopen from CLOSED.
            RfiStatus.ANSWERED -> {
                if (currentStatus == RfiStatus.CLOSED) {
                    val statusToTransitionTo = RfiStatus.ANSWERED
                    createReopenCTA(ctaText, statusToTransitionTo)
                }
            }
            // Always a bottom official-response button, whatever the current status.
            RfiStatus.ANSWEREDREV1 -> {
                statusCard.setBottomCTA({
                    navigationViewModel.navigateToTransitionMR(
                        TransitionName.SubmitOfficialResponse,
                        RfiStatus.ANSWEREDREV1
                    )
                }, ctaText)
            }
            // Closing from ANSWERED or ANSWEREDMANAGER uses the bottom slot. From SUBMITTED it
            // uses the top or single slot. Other current statuses get no close button.
            RfiStatus.CLOSED -> {
                if (currentStatus == RfiStatus.ANSWERED || currentStatus == RfiStatus.ANSWEREDMANAGER) {
                    statusCard.setBottomCTA({
                        navigationViewModel.navigateToTransitionMR(
                            TransitionName.Close,
                            RfiStatus.CLOSED
                        )
                    }, ctaText)
                } else if (currentStatus == RfiStatus.SUBMITTED)
                    statusCard.setTopOrSingleCTA({
                        navigationViewModel.navigateToTransitionMR(
                            TransitionName.Close,
                            RfiStatus.CLOSED
                        )
                    }, ctaText)
            }
            // Same layout as the OPEN case from DRAFT and SUBMITTED, but the target stays
            // OPENREV1.
            RfiStatus.OPENREV1 -> {
                if (currentStatus == RfiStatus.DRAFT) {
                    statusCard.setTopOrSingleCTA({
                        navigationViewModel.navigateToTransitionMR(
                            TransitionName.SubmitReview,
                            RfiStatus.OPENREV1
                        )
                    }, ctaText)
                } else if (currentStatus == RfiStatus.SUBMITTED) {
                    statusCard.setBottomCTA({
                        navigationViewModel.navigateToTransitionMR(
                            TransitionName.SubmitReview,
                            RfiStatus.OPENREV1
                        )
                    }, ctaText)
                }
            }
            else -> {
                // Targets not listed above end up here. From OPEN the slot depends on a
                // skip-to-manager action. From OPENREV2 either skip title pushes the response
                // button to the bottom. Other statuses are logged.
                if (currentStatus == RfiStatus.OPEN) {
                    submitResponseWFA(buttonActionMap, ctaText)
                } else if (currentStatus == RfiStatus.OPENREV2) {
                    if (buttonActionMap[WorkflowBarButtonTitleMR.SKIP_TO_COORDINATOR] != null ||
                        buttonActionMap[WorkflowBarButtonTitleMR.SKIP_TO_MANAGER] != null
                    ) {
                        statusCard.setBottomCTA({
                            navigationViewModel.navigateToTransitionMR(TransitionName.SubmitResponse)
                        }, ctaText)
                    } else {
                        statusCard.setTopOrSingleCTA({
                            navigationViewModel.navigateToTransitionMR(TransitionName.SubmitResponse)
                        }, ctaText)
                    }
                } else Timber.e("not handling primary action status: $currentStatus")
            }
        }
    }

    private fun submitResponseWFA(
        titleToActionMap: Map<WorkflowBarButtonTitleMR, List<WorkflowBarActionMR>>,
        ctaText: String
    ) {
        // When a skip-to-manager action exists, the response button moves to the bottom slot and
        // the top slot is left to the secondary skip button.
        if (titleToActionMap[WorkflowBarButtonTitleMR.SKIP_TO_MANAGER] != null) {
            statusCard.setBottomCTA({
                navigationViewModel.navigateToTransitionMR(TransitionName.SubmitResponse)
            }, ctaText)
        } else {
            statusCard.setTopOrSingleCTA({
                navigationViewModel.navigateToTransitionMR(TransitionName.SubmitResponse)
            }, ctaText)
        }
    }

    /**
     * Every secondary button goes into the top or single slot; only the target and current status
     * decide which transition it starts.
     */
    private fun handleSecondary(
        action: WorkflowBarActionMR,
        ctaText: String,
        currentStatus: RfiStatus,
        model: AcsRfiDetailsModel
    ) {
        val movingToStatus = action.movingToStatus
        when (movingToStatus) {
            // Secondary actions to VOID, DRAFT or SUBMITTED produce no button.
            RfiStatus.VOID, RfiStatus.DRAFT, RfiStatus.SUBMITTED -> Unit
            RfiStatus.OPENREV1 -> {
                statusCard.setTopOrSingleCTA({
                    navigationViewModel.navigateToTransitionMR(
                        TransitionName.ReturnToCoordinator,
                        RfiStatus.OPENREV1
                    )
                }, ctaText)
            }
            RfiStatus.ANSWEREDMANAGER -> {
                statusCard.setTopOrSingleCTA({
                    navigationViewModel.navigateToTransitionMR(
                        TransitionName.SubmitOfficialResponse,
                        RfiStatus.ANSWEREDMANAGER
                    )
                }, ctaText)
            }
            // To OPEN from ANSWERED is a return for review. From OPEN the same target means a
            // skip, so it opens the confirmation dialog instead of navigating.
            RfiStatus.OPEN -> {
                when (currentStatus) {
                    RfiStatus.ANSWERED -> {
                        statusCard.setTopOrSingleCTA({
                            navigationViewModel.navigateToTransitionMR(
                                TransitionName.ReturnForReview,
                                RfiStatus.OPEN
                            )
                        }, ctaText)
                    }
                    RfiStatus.OPEN -> {
                        statusCard.setTopOrSingleCTA({
                            openSkipDialog(model, action.buttonTitle)
                        }, ctaText)
                    }
                    else -> Timber.e("current status: $currentStatus is not moving to OPEN")
                }
            }
            RfiStatus.OPENREV2 -> {
                // Only the two return titles get a button; other OPENREV2 secondary actions are
                // ignored.
                if (action.buttonTitle == WorkflowBarButtonTitleMR.RETURN_TO_REVIEWER2 || action.buttonTitle == WorkflowBarButtonTitleMR.RETURN_TO_REVIEW) {
                    statusCard.setTopOrSingleCTA({
                        navigationViewModel.navigateToTransitionMR(
                            TransitionName.ReturnForReview,
                            RfiStatus.OPENREV2
                        )
                    }, ctaText)
                }
            }
            RfiStatus.ANSWEREDREV1 -> {
                // When isMoveForward reports the step to ANSWEREDREV1 as forward, only a
                // SKIP_TO_COORDINATOR title gets a button (the skip dialog). Otherwise the button
                // returns the RFI to the coordinator.
                if (currentStatus.isMoveForward(RfiStatus.ANSWEREDREV1)) {
                    if (action.buttonTitle == WorkflowBarButtonTitleMR.SKIP_TO_COORDINATOR) {
                        statusCard.setTopOrSingleCTA({
                            openSkipDialog(model, action.buttonTitle)
                        }, ctaText)
                    }
                } else
                    statusCard.setTopOrSingleCTA({
                        navigationViewModel.navigateToTransitionMR(
                            TransitionName.ReturnToCoordinator,
                            RfiStatus.ANSWEREDREV1
                        )
                    }, ctaText)
            }
            // Only reached from OPEN, where moving to ANSWERED is a skip confirmed through the
            // dialog.
            RfiStatus.ANSWERED -> {
                if (currentStatus == RfiStatus.OPEN) {
                    statusCard.setTopOrSingleCTA({
                        openSkipDialog(model, action.buttonTitle)
                    }, ctaText)
                } else Timber.e("when moving ANSWERED, not handling secondary action status: $currentStatus")
            }
            // A secondary close always takes the top or single slot.
            RfiStatus.CLOSED -> {
                statusCard.setTopOrSingleCTA({
                    navigationViewModel.navigateToTransitionMR(
                        TransitionName.Close,
                        RfiStatus.CLOSED
                    )
                }, ctaText)
            }
            else -> Timber.e("not handling secondary action status: $currentStatus")
        }
    }

    /**
     * Called only after the user confirms the skip dialog, with the same model the dialog was
     * opened for.
     */
    abstract fun performSkipTransition(rfi: AcsRfiDetailsModel)

    private fun openSkipDialog(
        rfi: AcsRfiDetailsModel,
        title: WorkflowBarButtonTitleMR
    ) {
        // The click is logged as soon as the dialog opens. The user id falls back to an empty
        // string and the response count to 0 when their sources are null.
        acsRfiAnalytics.clickSkipEvent(
            rfi.rfiDetailsModel.uid.uidString,
            userMeModel?.userId?.uidString ?: "",
            userMeModel?.workflowRole,
            userMeModel?.userRole,
            rfi.rfiDetailsModel.status,
            rfi.rfiDetailsModel.submittedResponses?.size ?: 0,
            rfi.rfiDetailsModel.assignees.size
        )
        // Only the title depends on the skip target; the message and confirm label use the same
        // strings for both targets.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(
                if (title == WorkflowBarButtonTitleMR.SKIP_TO_MANAGER)
                    requireContext().getString(R.string.skip_to_manger_dialog_title)
                else requireContext().getString(R.string.skip_to_coordinator_dialog_title)
            )
            .setMessage(requireContext().getString(R.string.skip_to_manger_dialog_content))
            .setPositiveButton(
                requireContext().getString(R.string.skip_to_manger_dialog_button)
            ) { dialog, _ ->
                dialog.dismiss()
                // The confirm event is logged before the subclass transition runs. Cancel only
                // dismisses the dialog, with no analytics.
                acsRfiAnalytics.clickConfirmSkipEvent(
                    rfi.rfiDetailsModel.uid.uidString,
                    userMeModel?.userId?.uidString ?: "",
                    userMeModel?.workflowRole, userMeModel?.userRole,
                    rfi.rfiDetailsModel.status
                )
                performSkipTransition(rfi)
            }
            .setNegativeButton(requireContext().getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * The target is the action's own status; for example a CLOSED RFI whose primary action moves
     * to ANSWERED gets a Reopen to ANSWERED.
     */
    private fun createReopenCTA(ctaText: String, statusToTransitionTo: RfiStatus) {
        statusCard.setTopOrSingleCTA({
            navigationViewModel.navigateToTransitionMR(TransitionName.Reopen, statusToTransitionTo)
        }, ctaText)
    }

}

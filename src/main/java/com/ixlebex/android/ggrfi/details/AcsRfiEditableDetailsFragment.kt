/*
 * Shows one RFI on an editable details screen and sends each edit back through the edit mobius
 * inherited from AcsRfiCommonViewFragment. onCreateView looks up every field, adds the references
 * child fragment and builds the toolbar. onViewCreated selects the RFI and subscribes to
 * renderDataStream. Each emission that has an RFI and is not loading publishes reference
 * permissions, fills the location, response and official-response LiveData, picks the date time
 * zone and then calls setData, which rebinds every field and installs its editor. Pickers listen
 * for only the first event from the drill-down or ball-in-court streams, and those subscriptions
 * live in fields that each new click replaces and onDetach disposes.
 */
package com.ixlebex.android.ggrfi.details

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.evrinex.analyticslib.RfiEditOrigin
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.widget.AlloyBanner
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.AppBarWithToolbar
import com.ixlebex.android.AlloyBadgeWithOutLineAndLabelView
import com.ixlebex.android.ItemData
import com.ixlebex.android.MultiSelectTextDropDown
import com.ixlebex.android.SingleSelectTextDropDown
import com.ixlebex.android.components.acsRfis.AcsDomainRfiResponse
import com.ixlebex.android.components.acsRfis.AcsRfiDetailsModel
import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.components.acsRfis.AcsRfiResponseStatus
import com.ixlebex.android.components.acsRfis.DomainLocation
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.extensions.categoriesToString
import com.ixlebex.android.components.acsRfis.extensions.disciplinesToString
import com.ixlebex.android.components.acsRfis.extensions.emptyField
import com.ixlebex.android.components.acsRfis.extensions.titleResId
import com.ixlebex.android.components.acsRfis.extensions.getUnixOrZero
import com.ixlebex.android.components.acsRfis.extensions.isMaintenanceModeOn
import com.ixlebex.android.components.acsRfis.extensions.setBannerVisibility
import com.ixlebex.android.components.acsRfis.extensions.toDayMonthYearString
import com.ixlebex.android.components.acsRfis.extensions.toDisplayIdentifierString
import com.ixlebex.android.components.acsRfis.extensions.toDisplayString
import com.ixlebex.android.components.acsRfis.facades.EditFragmentFacade
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.acsRfis.referencePicker.AcsRfiReferencePickerViewModel
import com.ixlebex.android.components.acsRfis.toAcsDomain
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.extensions.setOnFocusLostChangeListener
import com.ixlebex.android.components.extensions.toOneList
import com.ixlebex.android.components.meetings.MeetingsNavigator
import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.ReferencesFragmentV2
import com.ixlebex.android.components.references.ReferencesFragmentV2.Companion.attachArguments
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.core.drillDownViews.BallInCourtFragmentEvents
import com.ixlebex.android.core.drillDownViews.DrillDownItemListFragmentEvents
import com.ixlebex.android.core.drillDownViews.UserListSource
import com.ixlebex.android.core.extensions.clearFocusOnImeActionDone
import com.ixlebex.android.core.extensions.getInitials
import com.ixlebex.android.core.extensions.scrollMultiLineText
import com.ixlebex.android.core.extensions.setFocusableOnClick
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.core.extensions.toDisplayStringWithUserStatus
import com.ixlebex.android.core.extensions.toDisplayUserStringPlusMore
import com.ixlebex.android.core.extensions.toRFITruncatedDisplayString
import com.ixlebex.android.domain.acsRfi.AcsRfiUid
import com.ixlebex.android.domain.extensions.toDisplayString
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.extensions.requireActionView
import com.ixlebex.android.extensions.setRfiViewWithWidth
import com.ixlebex.android.ggrfi.R
import com.ixlebex.android.ggrfi.details.helpers.AcsRfiCustomAttributesHelper
import com.ixlebex.android.ggrfi.details.helpers.AcsRfiDropdowns
import com.ixlebex.android.ggrfi.details.responses.bottomsheet.AcsRfiReviewersResponsesBottomSheet
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiResponsesMobius
import com.ixlebex.android.ggrfi.extensions.MAX_CHARS_EXTERNAL_ID
import com.ixlebex.android.ggrfi.extensions.focusChangesFlow
import com.ixlebex.android.ggrfi.extensions.toAnalyticsError
import com.ixlebex.android.ggrfi.extensions.toMeaningfulString
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiORAttachmentsOriginScreen
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiUserRole
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowRole
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeModel
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import com.ixlebex.pgfoundation.network.RegionEnvironment
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber
import java.time.Instant
import java.time.ZoneOffset
import javax.inject.Inject

/**
 * Most injected dependencies are only passed to AcsRfiCommonViewFragment; the ones stored here are
 * the ones this class reads itself. It also implements AcsRfiDropdowns: the two dropdown overrides
 * at the end serve the built-in enum fields and, through caHelper, the custom attribute fields.
 */
class AcsRfiEditableDetailsFragment @Inject constructor(
    editRfiMobiusFactory: AcsRfiEditMobius.FactoryFactory,
    navigationViewModelFactory: AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory,
    acsRfiAnalytics: AcsRfiAnalytics,
    meetingsNavigator: MeetingsNavigator,
    environment: RegionEnvironment,
    private val drillDownScreenEvents: DrillDownItemListFragmentEvents,
    documentOpener: DocumentOpener2,
    resourceFetcher: IResourceFetcher,
    referencePickerVMFactory: AcsRfiReferencePickerViewModel.Factory,
    flagBearer: AcsRfiFlagBearer,
    private val projectFlags: ProjectFlags,
    private val projectTimeZoneRepo: AcsRfiProjectTimeZoneRepository,
    private val mrTransitionsMobiusFactory: AcsRfiMRTransitionsMobius.Factory,
    private val rfiResponsesMobiusFactory: AcsRfiResponsesMobius.Factory,
    acsRfiRespository: AcsRfiRepository,
    private val bicEvents: BallInCourtFragmentEvents,
    internal val attachmentsComponentDependencies: AttachmentsComponentDependencies
): AcsRfiCommonViewFragment(navigationViewModelFactory, editRfiMobiusFactory,
                            meetingsNavigator, environment, documentOpener,
                            resourceFetcher, flagBearer, referencePickerVMFactory, acsRfiAnalytics,
                            acsRfiRespository),
                            EditFragmentFacade, AcsRfiDropdowns {
    /**
     * Holds the single pending subscription to the drill-down list. Each picker click disposes it
     * before subscribing again, so only the picker opened last receives the next selection.
     * onDetach disposes it.
     */
    internal var drillDownItemDisposable: Disposable? = null
    /**
     * Set only when createReferencesFragment adds a new child. If the container already holds a
     * fragment, for example one restored by the fragment manager, it stays null and onDetach
     * removes nothing.
     */
    private var referencesFragment: Fragment? = null
    /**
     * Kept in a field in addition to being passed to the superclass, so it can be reached from
     * inside this package.
     */
    internal val acsRfiRespository: AcsRfiRepository = acsRfiRespository
    /**
     * Pending one-shot subscription to bicEvents for the ball-in-court picker. Each ball-in-court
     * click replaces it, and onDetach disposes it.
     */
    private var ballInCourtEventsDisposable: Disposable? = null
    /**
     * Every lateinit view below is assigned in onCreateView. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var innerToolbar: Toolbar
    /**
     * Assigned in onAttach rather than onCreateView, because it depends only on isFromReference.
     * Each user-list navigation passes it along.
     */
    private lateinit var userListSource: UserListSource
    private lateinit var title: AlloyInputLayoutOutlineWithEditText
    private lateinit var customNumber: AlloyInputLayoutOutlineWithEditText
    private lateinit var statusDropdown: AlloyBadgeWithOutLineAndLabelView
    private lateinit var type: AlloyInputLayoutOutlineWithEditText
    private lateinit var dueDate: AlloyInputLayoutOutlineWithEditText
    private lateinit var coReviewers: AlloyInputLayoutOutlineWithEditText
    private lateinit var distributionList: AlloyInputLayoutOutlineWithEditText
    private lateinit var cost: AlloyInputLayoutOutlineWithEditText
    private lateinit var category: AlloyInputLayoutOutlineWithEditText
    private lateinit var schedule: AlloyInputLayoutOutlineWithEditText
    private lateinit var question: AlloyInputLayoutOutlineWithEditText
    private lateinit var answer: AlloyInputLayoutOutlineWithEditText
    private lateinit var priority: AlloyInputLayoutOutlineWithEditText
    private lateinit var discipline: AlloyInputLayoutOutlineWithEditText
    private lateinit var externalId: AlloyInputLayoutOutlineWithEditText
    private lateinit var locationDetails: AlloyInputLayoutOutlineWithEditText
    private lateinit var locationsComposeView: ComposeView
    private lateinit var customFieldsContainer: LinearLayout
    private lateinit var referencesLayout: FragmentContainerView
    private lateinit var maintenanceModeBanner: AlloyBanner
    private lateinit var ballInCourt: AlloyInputLayoutOutlineWithEditText
    private lateinit var officialResponse: ComposeView
    private lateinit var projectTimeZoneTooltip: AlloyTextView

    /**
     * Stays null until an RFI with at least one custom attribute renders. After that, every such
     * render replaces it with a new helper bound to customFieldsContainer.
     */
    internal var caHelper: AcsRfiCustomAttributesHelper? = null
    private var rfiTitle: String = ""
    /**
     * Checked in onStart. When it is true, locations are sent to the mobius once and the flag is
     * reset, so a later start does not send them again.
     */
    internal var watchingLocations = false
    /**
     * Holds the renderDataStream subscription. onDestroyView calls clear rather than dispose, so
     * the same composite can accept the subscription made when the view is recreated.
     */
    private val disposables = CompositeDisposable()
    /**
     * Recomputed from the project time zone repository on each render, just before setData reads
     * it for the due date field and the status card date.
     */
    private var useProjectTimeZone: Boolean = false

    /**
     * These three LiveData holders are assigned with .value in the render subscription. setValue
     * must run on the main thread, so that subscription has to deliver there.
     */
    internal val locationData = MutableLiveData<List<DomainLocation>>()
    internal val responsesData = MutableLiveData<List<AcsDomainRfiResponse>>()
    internal val officialResponseData = MutableLiveData<AcsRfiNavigationViewModel.OfficialResponseData>()

    /**
     * Scoped to the activity, so every fragment in the activity that asks with the same type
     * shares this instance. setData pushes each rendered RFI into it, and performSkipTransition
     * runs transitions on it.
     */
    private val mrTransitionsMobius by activityViewModels<AcsRfiMRTransitionsMobius> {
        mrTransitionsMobiusFactory
    }

    /**
     * Also scoped to the activity. Only setData feeds it here, handing over the current RFI on
     * each render.
     */
    private val rfiResponsesMobius by activityViewModels<AcsRfiResponsesMobius> {
        rfiResponsesMobiusFactory
    }

    /**
     * Registered on childFragmentManager in onAttach. Whenever a ReferencesFragmentV2 attaches as
     * a child, whether newly added or restored after recreation, it receives a fresh permissions
     * object; other child fragments are ignored.
     */
    private val onReferencesFragmentAttached: (FragmentManager, Fragment) -> Unit = { _, fragment ->
        if (fragment is ReferencesFragmentV2) {
            fragment.permissions = getReferencePermissions()
        }
    }

    companion object {
        /**
         * Debounce window of 200 ms for text listeners.
         */
        const val DEBOUNCE_TEXT_LISTENER_MILLIS = 200L

        /**
         * Adds the screen arguments to the fragment's existing bundle instead of replacing it.
         * Keys that are not written here survive, and keys that are written here overwrite earlier
         * values. It returns the same fragment so the call can be chained after instantiation.
         */
        fun AcsRfiEditableDetailsFragment.attachArguments(
            projectUid: String,
            rfiUid: String,
            showBackBooleanRes: Int,
            fromReference: Boolean,
            editOrigin: RfiEditOrigin,
            navigationSource: String?): AcsRfiEditableDetailsFragment {
            // Creates a bundle first when none exists, because requireArguments below throws when
            // arguments are null.
            if (arguments == null){
                arguments = Bundle()
            }

            requireArguments().apply {
                putAll(
                    Bundle().apply {
                        putString("ARG_GG_RFI_UID", rfiUid)
                        putString("ARG_PROJECT_UID", projectUid)
                        putInt("ARG_SHOW_BACK_BOOLEAN_RES", showBackBooleanRes)
                        putBoolean("ARG_FROM_REF", fromReference)
                        putSerializable("EDIT_ORIGIN", editOrigin)
                        putString("ORIGIN", navigationSource)
                    }
                )
            }
            return this
        }
    }

    /**
     * Adds the references list as a child fragment once per container. The reference types offered
     * depend on whether this screen was opened from a reference.
     */
    private fun createReferencesFragment() {
        // A fragment restored into R.id.referencesFragment after recreation is found here, which
        // prevents adding a duplicate on top of it.
        if (childFragmentManager.findFragmentById(R.id.referencesFragment) == null) {
            val referenceTypes =
                if (isFromReference) {
                    allowedReferencesForRFIAsReference
                } else {
                    allowedReferences
                }

            // Instantiated through the child fragment factory so the factory can supply
            // constructor dependencies. The cast holds because the class name passed is
            // ReferencesFragmentV2.
            referencesFragment = childFragmentManager.fragmentFactory.instantiate(
                ReferencesFragmentV2::class.java.classLoader!!,
                ReferencesFragmentV2::class.java.name
            ).let { fragment ->
                (fragment as ReferencesFragmentV2).attachArguments(
                    rfiUid,
                    ReferrerType.RFI,
                    referenceTypes,
                    Referencer.Rfi(rfiUid),
                    false,
                    0
                )
            }

            // The commit is asynchronous. Permissions are not set here but by
            // onReferencesFragmentAttached when the child attaches.
            referencesFragment?.let {
                childFragmentManager
                    .beginTransaction()
                    .add(R.id.referencesFragment, it)
                    .commit()
            }
        }
    }

    /**
     * Builds an answer to every permission query from the latest (canAdd, canDelete) pair that
     * onViewCreated publishes to rfiPermissionSubject.
     */
    private fun getReferencePermissions() =
        object : ReferenceSectionsPermissions {
            override fun canPerformAction(
                type: ReferenceType,
                action: ReferenceSectionsPermissions.Action
            ): Flow<Boolean> {

                // LATEST backpressure keeps only the newest pair for a slow collector. Add reads
                // the first flag and every other action reads the second, and null counts as
                // false. For example, the pair (true, null) allows Add and denies Delete.
                return rfiEditMobius.rfiPermissionSubject
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .map { (canAdd, canDelete) ->
                        if (action == ReferenceSectionsPermissions.Action.Add) canAdd == true else canDelete == true
                    }
            }
        }

    /**
     * Runs on every render emission and rebinds every field from the current state. Listeners are
     * installed again each time, so they capture the newest rfi. It does nothing when the state
     * has no RFI.
     */
    private fun setData(currentState: AcsRfiEditMobius.State, currentUserOxygenId: String) {
        val rfi = currentState.rfi ?: return
        val detailsModel = rfi.rfiDetailsModel

        // Both activity-scoped mobius instances get the RFI before any views are bound, so the
        // transitions and responses sections match this render.
        mrTransitionsMobius.setDataFromEditScreen(rfi, currentState.usersPerStatusMap)
        rfiResponsesMobius.setDataFromEditScreen(rfi)
        rfiOperationIdentifierString = currentState.rfiOperationIdentifierString
        // The same display identifier becomes the toolbar title and the navigation view model's
        // title.
        val identifier = rfi.rfiDetailsModel.customIdentifier.toDisplayIdentifierString(resources)
        innerToolbar.title = identifier
        navigationViewModel.rfiTitle = identifier
        rfiTitle = rfi.rfiDetailsModel.title
        // onCreateView hid the container. It becomes visible once an RFI has been bound.
        detailsContainer.isVisible = true

        val status = detailsModel.status
        setCardStage(rfi)
        // The status badge only displays the status; it is disabled on every render.
        statusDropdown.setEnabled(false)
        setStatus(status, statusDropdown.badge)
        // The skip button is offered only when ANSWERED or ANSWEREDREV1 is a permitted status and
        // the user is the GC or coordinator or a project admin. The response count and the status
        // are passed along with that flag.
        statusCard.showSkipButton(
            rfi.domainResponses.size,
            status,
            (detailsModel.permittedStatuses().contains(RfiStatus.ANSWERED)
                    || detailsModel.permittedStatuses()
                .contains(RfiStatus.ANSWEREDREV1)) &&
                    (detailsModel.isGCorCoordinator() || detailsModel.userRole == RfiUserRole.PROJECT_ADMIN)
        )
        statusCard.setCanMoveToOpenRev2(detailsModel.permittedStatuses().contains(RfiStatus.OPENREV2))
        statusCard.setNumberOfResponses(rfi.domainResponses.size, detailsModel.assignees.size)
        statusCard.setStatusAndWFType(status, detailsModel.type?.wfType)
        // Each click builds a new bottom sheet. Every response in sortedAllResponses is converted
        // with the RFI's custom id (an empty string when it is null), the current user id, the due
        // date and the resources.
        statusCard.viewResponsesButton?.setOnClickListener {
            val bottomSheet = AcsRfiReviewersResponsesBottomSheet(
                navigationViewModelFactory = navigationViewModelFactory,
                mobiusFactory = mrTransitionsMobiusFactory,
                attachmentsComponentDependencies = attachmentsComponentDependencies,
                flagBearer = flagBearer,
                acsRfiAnalytics = acsRfiAnalytics,
                projectUid = ProjectUid(projectUid),
            )
            val reviewersResponseData = rfi.sortedAllResponses.map {
                it.toReviewersResponseData(
                    rfiCustomId = rfi.rfiDetailsModel.customIdentifier ?: "",
                    currentUserOxygen = currentUserOxygenId,
                    rfiDueDate = rfi.rfiDetailsModel.dueDate,
                    resources = resources,
                )
            }
            // The with block brings the bottom sheet companion's attachArguments extension into
            // scope for the call.
            with(AcsRfiReviewersResponsesBottomSheet) {
                bottomSheet.attachArguments(ArrayList(reviewersResponseData), false, RfiORAttachmentsOriginScreen.WORKFLOW_CARD_BOTTOM_SHEET)
            }
            bottomSheet.show(childFragmentManager, "")
        }

        statusCard.showRespondedLayout(true, status)

        // When the title is editable, the hint gets an asterisk. On focus loss, a changed title
        // with no error is sent as a TITLE update. In every other case the current error text is
        // reported to analytics and the stored title is written back into the field.
        title.edit.apply {
            setTextIfNotSame(detailsModel.title)
            clearFocusOnImeActionDone()
            isEnabled = detailsModel.isPermittedAttributes(RfiAttribute.TITLE)

            if (isEnabled) {
                title.hint = getString(R.string.title) + "*"
                title.emptyField()
                title.scrollMultiLineText()
                setOnFocusLostChangeListener(
                    currentValue = rfi.rfiDetailsModel.title,
                ) { newValue ->
                    if (title.error == null && newValue != rfi.rfiDetailsModel.title) {
                        rfiEditMobius.updateItem(RfiAttribute.TITLE, newValue)
                    } else {
                        acsRfiAnalytics.rfiError(
                            error = title.error.toString().toAnalyticsError(
                                resources = resources
                            ),
                            attribute = RfiAttribute.TITLE
                        )
                        setTextIfNotSame(rfi.rfiDetailsModel.title)
                    }
                }
            }
        }

        // The custom number is display only and uses the same identifier formatting as the toolbar
        // title.
        customNumber.edit.apply {
            setTextIfNotSame(
                detailsModel.customIdentifier.toDisplayIdentifierString(resources)
            )
            isEnabled = false
        }

        // The type field always shows the type's name, or an empty string when there is none. It
        // is never editable and is made visible on each render.
        type.edit.apply {
            setTextIfNotSame(
                detailsModel.type?.name.orEmpty()
            )
            isEnabled = false
            type.isVisible = true
        }

        // A null due date shows the placeholder. Otherwise the date comes from
        // dueDateConvertedWithPTZ when the project time zone applies, and from the raw dueDate
        // when it does not.
        dueDate.edit.apply {
            if (detailsModel.dueDate == null) {
                setTextIfNotSame(placeholder)
            } else {
                if (useProjectTimeZone) {
                    setTextIfNotSame(rfi.dueDateConvertedWithPTZ.toDayMonthYearString(placeholder))
                } else {
                    setTextIfNotSame(detailsModel.dueDate.toDayMonthYearString(placeholder))
                }
            }
            isEnabled = detailsModel.isPermittedAttributes(RfiAttribute.DUE_DATE)

            if (isEnabled) {
                setFocusableOnClick()
                setOnClickListener {

                    // DateValidatorPointForward.now() blocks picking any day before today. A new
                    // picker is built on every click.
                    val datePicker = MaterialDatePicker.Builder
                        .datePicker()
                        .setTitleText(R.string.rfi_due_date)
                        .setCalendarConstraints(
                            CalendarConstraints.Builder()
                                .setValidator(DateValidatorPointForward.now())
                                .build()
                        )
                        .build()
                    // This runs only when the user confirms a day. The date is read at
                    // ZoneOffset.UTC rather than the device zone so the chosen calendar day is
                    // kept. For example, midnight UTC read in a UTC-5 zone would be 19:00 on the
                    // previous day.
                    // The picker returns the selected day as UTC milliseconds.
                    datePicker.addOnPositiveButtonClickListener(DueDateSelectionHandler(this@AcsRfiEditableDetailsFragment, this)::invoke)
                    datePicker.show(childFragmentManager, null)
                }
            }
        }
        // The status card date uses the same time-zone choice as the due date field above.
        setDateForCard(rfi, useProjectTimeZone)

        // The co-reviewer list is shown truncated, with the current user identified. The field is
        // editable only when CO_REVIEWERS is permitted.
        coReviewers.edit.apply {
            setTextIfNotSame(
                rfi.coreviewersCollection?.toRFITruncatedDisplayString(
                    resources, currentUserOxygenId, getString(R.string.rfi_selected)
                )
            )
            isEnabled = detailsModel.isPermittedAttributes(RfiAttribute.CO_REVIEWERS)

            if (isEnabled) {
                setFocusableOnClick()
                setOnClickListener {
                    drillDownItemDisposable?.dispose()
                    // The subscription is made before navigating, so the selection event that the
                    // user list emits cannot arrive before anyone is listening. firstElement ends
                    // the subscription after a single pick.
                    drillDownItemDisposable = drillDownScreenEvents.events
                        .firstElement()
                        .subscribe(CoReviewersSelectionHandler(rfi, this@AcsRfiEditableDetailsFragment)::invoke)
                    // The current co-reviewer ids are preselected in the multi-select list.
                    // Passing null userIds leaves the candidate set to the user list itself.
                    val usersList = rfi.rfiDetailsModel.coReviewers.toOneList()
                    navigationViewModel.navigateToUsersListMultiSelect(
                        projectUid = projectUid,
                        userIds = null,
                        title = getString(R.string.rfi_detail_coreviewers_header),
                        selectedItems = usersList as ArrayList<String>,
                        source = userListSource,
                        displayRolesAndCompanies = true
                    )
                }
            }
        }

        ballInCourt.edit.apply {
            setTextIfNotSame(
                rfi.mrUsersBallInCourt.toDisplayUserStringPlusMore(
                    resources,
                    currentUserOxygenId
                )
            )
            // Not editable when no users are allowed or the only allowed user already holds the ball.
            isEnabled = !(rfi.allowedBallInCourtUsers?.let {
                // The expression inside !( ) is true in each case that disables the field. For
                // example, a null list falls back to true, and so does an empty list. A single
                // allowed user who already holds the ball also gives true. [A] where A is not the
                // holder gives false, and [A, B] gives false, so those are editable when
                // ASSIGNED_TO is permitted.
                it.size <= 1 && (it.contains(rfi.userBallInCourt) || it.size != 1)
            } ?: true) && rfi.rfiDetailsModel.isPermittedAttributes(RfiAttribute.ASSIGNED_TO)

            if (isEnabled) {
                setFocusableOnClick()
                setOnClickListener {
                    drillDownItemDisposable?.dispose()
                    ballInCourtEventsDisposable?.dispose()

                    // Ball-in-court events may arrive from either bicEvents or the drill-down list,
                    // and each takes only its first event. A bicEvents event removes the last
                    // assignee who has not responded; a drill-down pick writes ASSIGNED_TO.
                    ballInCourtEventsDisposable =
                        bicEvents.events
                            .firstElement()
                            .subscribe(BallInCourtResponseHandler(this@AcsRfiEditableDetailsFragment, rfi)::invoke)

                    drillDownItemDisposable =
                        drillDownScreenEvents.events
                            .firstElement()
                            .subscribe(AssignedToSelectionHandler(rfi, this@AcsRfiEditableDetailsFragment)::invoke)

                    // When more than one assignee is allowed, a multi-select opens, capped at
                    // maxAssignees and preselected with the current holders. Otherwise a
                    // single-select opens preselected with userBallInCourt. Both restrict
                    // candidates to allowedBallInCourtUsers and mark users who have already
                    // responded.
                    if (detailsModel.maxAssignees > 1) {
                        navigationViewModel.navigateToUsersListMultiSelect(
                            projectUid = projectUid,
                            userIds = rfi.allowedBallInCourtUsers?.mapTo(ArrayList()) { it.autodeskId },
                            title = getString(R.string.rfi_ball_in_court),
                            selectedItems = ArrayList(rfi.mrUsersBallInCourt.map { it.autodeskId }),
                            source = userListSource,
                            respondedUserIds = ArrayList(rfi.domainResponses.map {
                                // A response made on someone's behalf counts for the represented
                                // user rather than its creator.
                                if (it.onBehalf != null) it.onBehalf!!.autodeskId else it.createdBy.autodeskId
                            }),
                            maxAssignees = detailsModel.maxAssignees,
                            displayRolesAndCompanies = false,
                        )
                    } else {
                        navigationViewModel.navigateToUsersListSingleSelect(
                            projectUid = projectUid,
                            userIds = rfi.allowedBallInCourtUsers?.mapTo(ArrayList()) { it.autodeskId },
                            title = getString(R.string.rfi_ball_in_court),
                            selectedItem = rfi.userBallInCourt?.autodeskId,
                            source = userListSource,
                            respondedUserIds = ArrayList(rfi.domainResponses.map {
                                if (it.onBehalf != null) it.onBehalf!!.autodeskId else it.createdBy.autodeskId
                            })
                        )
                    }
                }
            }
        }

        // The status card's ball-in-court display is refreshed after the field above is bound.
        setBallInCourtForCard(rfi)

        // Binds the free-text fields and the locations composable. Those run their own coroutines,
        // scoped to the view lifecycle.
        setTextFields(rfi)

        discipline.edit.apply {
            setTextIfNotSame(
                detailsModel.discipline.disciplinesToString(resources)
            )

            // The preselection and the value map are both keyed by localized title, so the
            // dropdown matches selected items to options by their display text.
            val selectedItems =
                detailsModel.discipline.map {
                                                 resources.getString(it.titleResId)
                                                                        }
                    .toSet()
            // The values offered depend on flagBearer.disciplineNewValues, and UNSPECIFIED is
            // never one of them. If two values shared a title, associateBy would keep only the
            // last one.
            val valueMap =
                RfiDiscipline.allValues(flagBearer.disciplineNewValues)
                    .filter { it != RfiDiscipline.UNSPECIFIED }
                    .associateBy { resources.getString(it.titleResId) }

            multiSelectDropDownEditItem(
                isEditPermitted = detailsModel.isPermittedAttributes(RfiAttribute.DISCIPLINE),
                item = this,
                attribute = RfiAttribute.DISCIPLINE,
                valueMap = valueMap,
                selectedItems = selectedItems
            )
        }

        category.edit.apply {
            setTextIfNotSame(detailsModel.category.categoriesToString(resources))
            // The category dropdown works like discipline, but its keys come from toDisplayString
            // and every category except UNSPECIFIED is offered.
            val selectedItems =
                detailsModel.category.map {
                                              it.toDisplayString(resources)
                                                                             }.toSet()
            val valueMap = RfiCategory.entries
                .filter { it != RfiCategory.UNSPECIFIED }
                .associateBy { it.toDisplayString(resources) }

            multiSelectDropDownEditItem(
                isEditPermitted = detailsModel.isPermittedAttributes(RfiAttribute.CATEGORY),
                item = this,
                attribute = RfiAttribute.CATEGORY,
                valueMap = valueMap,
                selectedItems = selectedItems
            )
        }

        priority.edit.apply {
            setTextIfNotSame(detailsModel.priority.toDisplayString(resources))
            // Single-select fields do not pass a selection. singleSelectDropDownEditItem takes the
            // field's current text as the initial selection.
            val valueMap = RfiPriority.entries
                .filter { it != RfiPriority.UNSPECIFIED }
                .associateBy { it.toDisplayString(resources) }

            singleSelectDropDownEditItem(
                isEditPermitted = detailsModel.isPermittedAttributes(RfiAttribute.PRIORITY),
                item = this,
                attribute = RfiAttribute.PRIORITY,
                valueMap = valueMap
            )
        }

        // Cost impact uses the same single-select pattern, minus UNSPECIFIED.
        cost.edit.apply {
            setTextIfNotSame(detailsModel.costImpact.toDisplayString(resources))
            val valueMap = RfiCostImpact.entries
                .filter { it != RfiCostImpact.UNSPECIFIED }
                .associateBy { it.toDisplayString(resources) }

            singleSelectDropDownEditItem(
                isEditPermitted = detailsModel.isPermittedAttributes(RfiAttribute.COST_IMPACT),
                item = this,
                attribute = RfiAttribute.COST_IMPACT,
                valueMap = valueMap
            )
        }

        // Schedule impact uses the same single-select pattern, minus UNSPECIFIED.
        schedule.edit.apply {
            setTextIfNotSame(detailsModel.scheduleImpact.toDisplayString(resources))
            val valueMap = RfiScheduleImpact.entries
                .filter { it != RfiScheduleImpact.UNSPECIFIED }
                .associateBy { it.toDisplayString(resources) }

            singleSelectDropDownEditItem(
                isEditPermitted = detailsModel.isPermittedAttributes(RfiAttribute.SCHEDULE_IMPACT),
                item = this,
                attribute = RfiAttribute.SCHEDULE_IMPACT,
                valueMap = valueMap
            )
        }

        // The distribution list follows the co-reviewers pattern: truncated display text, a
        // one-shot drill-down subscription made before navigating, and the current members
        // preselected.
        distributionList.edit.apply {
            setTextIfNotSame(
                rfi.distributionListCollection?.toRFITruncatedDisplayString(
                    resources, currentUserOxygenId, getString(R.string.rfi_selected)
                )
            )

            isEnabled = detailsModel.isPermittedAttributes(RfiAttribute.DISTRIBUTION_LIST)
            if (isEnabled) {
                setFocusableOnClick()
                setOnClickListener {
                    drillDownItemDisposable?.dispose()
                    drillDownItemDisposable = drillDownScreenEvents.events
                        .firstElement()
                        .subscribe(DistributionListSelectionHandler(rfi, this@AcsRfiEditableDetailsFragment)::invoke)
                    val usersList = rfi.rfiDetailsModel.distributionList.toOneList()
                    navigationViewModel.navigateToUsersListMultiSelect(
                        projectUid = projectUid,
                        userIds = null,
                        title = getString(R.string.rfi_detail_watchers_header),
                        selectedItems = usersList as ArrayList<String>,
                        source = userListSource,
                        displayRolesAndCompanies = true
                    )
                }
            }
        }

        // Custom attribute fields are built only when the RFI has any. Passing this as
        // dropDownsOwner routes their dropdowns through the overrides below with a custom
        // attribute uid. When the list is empty, caHelper keeps whatever it held before.
        if (rfi.rfiCustomAttributesList.isNotEmpty()) {
            val canEditAnyCAs = detailsModel.isPermittedAttributes(RfiAttribute.CUSTOM_ATTRIBUTES)
            caHelper = AcsRfiCustomAttributesHelper(
                customFieldsContainer = customFieldsContainer,
                context = requireContext(),
                currentCA = rfi.rfiCustomAttributesList,
                dropDownsOwner = this@AcsRfiEditableDetailsFragment,
                viewModel = rfiEditMobius
            )
            // One permission flag applies to every custom attribute.
            rfi.rfiCustomAttributesList.forEach {
                caHelper?.setCustomAttribute(
                    customAttributeData = it,
                    isEditAllowed = canEditAnyCAs
                )
            }
        }

        // Falls back to the placeholder when the creator is null. The creation time is formatted
        // from createdAt's instant.
        createdBy.text = getString(
            R.string.rfi_detail_created_by,
            rfi.userCreatedBy?.toDisplayStringWithUserStatus(
                resources,
                currentUserOxygenId
            ) ?: placeholder,
            detailsModel.createdAt?.instant?.toDisplayString()
        )

        workflowType.text = detailsModel.workflowType?.toMeaningfulString(resources)

        // Status card actions are set last, from the full state rather than from the RFI alone.
        setStatusCardActions(currentState)
    }

    /**
     * Only looks up the views and builds the static parts. Data binding waits for the first render
     * emission in onViewCreated, which is why the details container starts hidden.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        val view =
            inflater.inflate(R.layout.acs_rfi_editable_details_fragment, container, false)

        title = view.findViewById(R.id.titleSubsection)
        customNumber = view.findViewById(R.id.numberSubsection)
        statusDropdown = view.findViewById(R.id.statusSubsection)
        type = view.findViewById(R.id.typeSubsection)
        dueDate = view.findViewById(R.id.dueDateSubsection)
        cost = view.findViewById(R.id.costImpactSubsection)
        category = view.findViewById(R.id.categorySubsection)
        schedule = view.findViewById(R.id.scheduleSubsection)
        ballInCourt = view.findViewById(R.id.ballInCourtSubsection)
        question = view.findViewById(R.id.questionSubsection)
        createdBy = view.findViewById(R.id.createdBy)
        answer = view.findViewById(R.id.suggestedAnswerSubsection)
        priority = view.findViewById(R.id.prioritySubsection)
        discipline = view.findViewById(R.id.disciplineSubsection)
        externalId = view.findViewById(R.id.externalIdSubsection)
        locationDetails = view.findViewById(R.id.locationDetailsSubsection)
        detailsContainer = view.findViewById(R.id.detailsContainer)
        detailsContainer.isVisible = false
        coReviewers = view.findViewById(R.id.coReviewerSubsection)
        distributionList = view.findViewById(R.id.distributionListSubsection)
        workflowType = view.findViewById(R.id.workflowType)
        statusCard = view.findViewById(R.id.status_card)
        statusChangeBanner = view.findViewById(R.id.status_change_banner)
        customFieldsContainer = view.findViewById(R.id.customAttributesContainer)
        referencesLayout = view.findViewById(R.id.referencesFragment)
        innerToolbar = view.findViewById<AppBarWithToolbar>(R.id.appBarLayout)
            .findViewById(R.id.toolbar)
        maintenanceModeBanner = view.findViewById(R.id.maintenance_banner)
        projectTimeZoneTooltip = view.findViewById(R.id.due_date_ptz_tooltip)
        projectTimeZoneTooltip.isEnabled = false


        // This runs after the lookups, and setToolbar must follow innerToolbar's assignment, since
        // it inflates its menu straight into that toolbar.
        createReferencesFragment()
        setToolbar()
        locationsComposeView = view.findViewById(R.id.lbsSubsection)
        locationDetails.hint = getString(R.string.rfi_detail_location_header)
        statusCard.setMRComponentsVisibility(true)
        // DisposeOnViewTreeLifecycleDestroyed ties the composition to the fragment's view
        // lifecycle, not to the window, so it is released in onDestroyView.
        view.findViewById<ComposeView>(R.id.reviewersResponseSection).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AlloyTheme {
                    OnCreateViewResponsesContent()
                }
            }
        }
        // Only looked up here. Its content is set later, by displayORSection.
        officialResponse = view.findViewById(R.id.mrOfficialResponseSection)
        return view
    }

    /**
     * The attach listener is registered before super.onAttach. That way a references child
     * restored during the fragment's own creation still gets its permissions.
     */
    override fun onAttach(context: Context) {
        childFragmentManager.addFragmentOnAttachListener(onReferencesFragmentAttached)
        userListSource =
            if (isFromReference) UserListSource.EDIT_REFERENCE else UserListSource.EDIT
        super.onAttach(context)
    }

    /**
     * Called on each render where the official response should be shown, and it replaces the
     * composable content each time. The nav controller is captured at call time and handed to the
     * content.
     */
    private fun displayORSection(
        rfiWorkflowRoles: List<RfiWorkflowRole>?,
        rfiUserMeRole: RfiUserRole?
    ) {
        val navController = findNavController()
        officialResponse.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AlloyTheme {
                    DisplayOrSectionContent(navController, rfiWorkflowRoles, rfiUserMeRole)
                }
            }
        }
    }

    /**
     * setCurrentRfi runs before the subscription, so the stream renders this RFI. Emissions that
     * are loading or have no RFI are skipped, and stream errors go to Timber without ending the
     * screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rfiEditMobius.setCurrentRfi(AcsRfiUid(rfiUid), editOrigin, navigationSource)
        rfiEditMobius.renderDataStream
            .subscribe(
                {
                    it?.let {
                        if (it.isLoading || it.rfi == null) {
                            return@subscribe
                        }
                        val currentUserId = rfiEditMobius.currentUserId
                        // Published before setData, so the references child's permission flows
                        // already see this render's add and delete rights.
                        rfiEditMobius.rfiPermissionSubject.accept(
                            Pair(
                                it.canAddReference,
                                it.canDeleteReference
                            )
                        )
                        it.rfi?.let { rfi ->
                            locationData.value = rfi.locations
                            responsesData.value = rfi.sortedRespondedResponses
                            if (it.rfi?.rfiDetailsModel?.shouldDisplayOfficialResponse() == true) {
                                displayORSection(
                                    rfiWorkflowRoles = rfi.rfiDetailsModel.workflowRoles,
                                    rfiUserMeRole = rfi.rfiDetailsModel.userRole
                                )
                                // Missing values fall back to empty strings, and a missing status
                                // becomes AcsRfiResponseStatus(""). The initials come from the
                                // first official-response actor. The attachments flag is true only
                                // when the feature flag is on and the RFI has at least one
                                // official-response attachment.
                                officialResponseData.value =
                                    AcsRfiNavigationViewModel.OfficialResponseData(
                                        rfi.officialResponseActorsUsers,
                                        it.rfi?.rfiDetailsModel?.officialResponseStatus?.let {
                                            it.toAcsDomain(resources)
                                        }
                                            ?: AcsRfiResponseStatus(""),
                                        it.rfi?.rfiDetailsModel?.respondedAt?.toDayMonthYearString(
                                            ""
                                        ) ?: "",
                                        it.rfi?.rfiDetailsModel?.officialResponse ?: "",
                                        rfi.officialResponseActorsUsers.firstOrNull()
                                            ?.getInitials()
                                            ?: "",
                                        currentUserId,
                                        flagBearer.orAttachments && rfi.numberOfORAttachments > 0

                                    )
                            }


                            // The maintenance banner follows the navigation view model's
                            // maintenance mode on every render.
                            maintenanceModeBanner.setBannerVisibility(navigationViewModel.maintenanceMode.isMaintenanceModeOn())

                            // A null createdAt is passed as 0 through getUnixOrZero.
                            useProjectTimeZone =
                                projectTimeZoneRepo.toUseProjectTimeZone(rfiCreatedAt = it.rfi?.rfiDetailsModel?.createdAt.getUnixOrZero())

                            // setData reads useProjectTimeZone after this emission assigns it,
                            // so each render formats dates with the current emission's choice.
                            setData(it, currentUserId)

                            // The tooltip is hidden when the project time zone is used. When it is
                            // not used, its visibility is left unchanged here.
                            if (useProjectTimeZone) {
                                projectTimeZoneTooltip.isVisible = false
                            }
                        }
                    }
                },
                Timber::e
            )
            .addTo(disposables)
    }

    /**
     * Location data is resent once after a start that follows location watching, and banner events
     * are listened to again on every start.
     */
    override fun onStart() {
        super.onStart()
        if (watchingLocations) {
            rfiEditMobius.sendLocationsData()
            watchingLocations = false
        }

        listenForBannerEvents()
    }

    /**
     * The current RFI is cleared and the render subscription dropped before the view goes away, so
     * no emission can reach setData with destroyed views.
     */
    override fun onDestroyView() {
        rfiEditMobius.clearCurrentRfi()
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Pending picker subscriptions are disposed so no selection arrives after detach.
     * commitAllowingStateLoss is used because state may already be saved at this point.
     */
    override fun onDetach() {
        super.onDetach()
        drillDownItemDisposable?.dispose()
        ballInCourtEventsDisposable?.dispose()
        referencesFragment?.let { oldFragment ->
            childFragmentManager.beginTransaction().remove(oldFragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Both branches inflate the same menu, but only a screen not opened from a reference gets a
     * click handler on the comments icon, which navigates to comments and logs the view.
     */
    private fun setToolbar() {
        if (!isFromReference) {
            innerToolbar.inflateMenu(R.menu.acs_rfi_item_menu)
            // setImageResource returns Unit, so the also block looks the icon up again to attach
            // its listener.
            innerToolbar.menu.findItem(R.id.menu_rfi_comments)
                .requireActionView().findViewById<ImageView>(R.id.menuItemIcon)
                .setImageResource(R.drawable.ic_speech_bubble)
                .also {
                    innerToolbar.menu.findItem(R.id.menu_rfi_comments)
                        .requireActionView()
                        .findViewById<ImageView>(R.id.menuItemIcon)
                        .setOnClickListener {
                            navigationViewModel.navigateToComments(rfiUid)
                            acsRfiAnalytics.commentView(rfiUid)
                        }
                }
        } else {
            innerToolbar.inflateMenu(R.menu.acs_rfi_item_menu)
        }
        // The export icon opens a confirmation dialog whose message includes the current user's
        // email.
        innerToolbar.menu.findItem(R.id.export).requireActionView()
            .findViewById<ImageView>(R.id.menuItemIcon)
            .setImageResource(R.drawable.ic_export)
            .also {
                innerToolbar.menu.findItem(R.id.export).requireActionView()
                    .findViewById<ImageView>(R.id.menuItemIcon).setOnClickListener {
                        val title = getString(
                            R.string.rfi_report_sent_to_email,
                            rfiEditMobius.currentUserMail
                        )
                        requireContext().showReportDialog(title)
                    }
            }

        // The back arrow is installed unless showBackBooleanRes is non-zero and that boolean
        // resource resolves to false. A zero id yields null, and null or true both install the
        // navigation icon.
        if (showBackBooleanRes.takeIf { it != 0 }?.let { resources.getBoolean(it) } != false) {
            innerToolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_100)
            innerToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
    }

    /**
     * Inflated with a null root because the dialog takes over the view. The positive button calls
     * onExportRfi(true, title) and then dismisses, and the negative button only dismisses.
     */
    private fun Context.showReportDialog(title: String) {
        @SuppressLint("InflateParams")
        val reportDialogView = View.inflate(
            this, R.layout.acs_rfi_error_dialog_message, null
        )
        reportDialogView.findViewById<AlloyTextView>(R.id.titleTextView).text = title
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.dialog_export_title_rfi))
            .setView(reportDialogView)
            .setPositiveButton(
                getString(R.string.send_report)
            ) { dialog, _ ->
                rfiEditMobius.onExportRfi(true, title)
                dialog.dismiss()
            }
            .setNegativeButton(
                getString(R.string.cancel)
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .create().show()
    }

    /**
     * The EU workflow type skips to ANSWEREDREV1, and every other workflow type, including none,
     * skips to ANSWERED.
     */
    override fun performSkipTransition(rfi: AcsRfiDetailsModel) {
        if (rfi.rfiDetailsModel.workflowType != null && rfi.rfiDetailsModel.workflowType == RfiWorkflowType.EU
        ) {
            mrTransitionsMobius.performTransition(RfiStatus.ANSWEREDREV1)
        } else {
            mrTransitionsMobius.performTransition(RfiStatus.ANSWERED)
        }
    }

    /**
     * Receives the whole AcsRfiDetailsModel despite the parameter's name, and reads every field
     * through rfiDetailsModel.
     */
    private fun setTextFields(
        detailsModel: AcsRfiDetailsModel,
    ) {
        // The length filter is installed before the text is set. TextView filters also apply to
        // setText, so a stored reference longer than MAX_CHARS_EXTERNAL_ID is displayed cut to
        // that length.
        externalId.editText?.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                MAX_CHARS_EXTERNAL_ID
            )
        )
        externalId.edit.apply {
            setTextIfNotSame(detailsModel.rfiDetailsModel.reference)
            // The edited text is saved when the field loses focus, if it differs from the stored
            // reference. Each render launches a new coroutine tied to the view lifecycle; the same
            // pattern is repeated for location, question and suggested answer below.
            viewLifecycleOwner.lifecycleScope.launch {
                ReferenceTextFilterFlow(this@apply.focusChangesFlow(), this@apply, detailsModel.rfiDetailsModel.reference)
                    .collect(ReferenceTextCollector(this@apply, detailsModel.rfiDetailsModel.reference, this@AcsRfiEditableDetailsFragment))
            }

            clearFocusOnImeActionDone()
            isEnabled = detailsModel.rfiDetailsModel.isPermittedAttributes(RfiAttribute.REFERENCE)
            if (isEnabled) {
                externalId.scrollMultiLineText()
            }
        }

        locationDetails.edit.apply {
            setTextIfNotSame(
                detailsModel.rfiDetailsModel.location?.description
            )
            // LocationFieldJob runs in a view-lifecycle coroutine with the current location
            // description, following the same per-render pattern as the external id.
            viewLifecycleOwner.lifecycleScope.launch {
                LocationFieldJob(this@apply, detailsModel.rfiDetailsModel.location?.description, this@AcsRfiEditableDetailsFragment)(this)
            }

            clearFocusOnImeActionDone()
            isEnabled = detailsModel.rfiDetailsModel.isPermittedAttributes(RfiAttribute.LOCATION)
            if (isEnabled) {
                locationDetails.scrollMultiLineText()
            }
        }

        // The locations composable is given new content on each render, with the current model.
        // Its enabled state is set from the LBS_IDS permission right after.
        locationsComposeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                AlloyTheme {
                    LocationsFieldContent(this@AcsRfiEditableDetailsFragment, this@apply, detailsModel)()
                }
            }
        }
        locationsComposeView.isEnabled =
            detailsModel.rfiDetailsModel.isPermittedAttributes(RfiAttribute.LBS_IDS)

        // The question field follows the external id pattern: a filtered focus-change flow
        // collected into QuestionFieldCollector with the stored question.
        question.edit.apply {
            setTextIfNotSame(
                detailsModel.rfiDetailsModel.question
            )
            viewLifecycleOwner.lifecycleScope.launch {
                QuestionFieldFilterFlow(this@apply.focusChangesFlow(), this@apply, detailsModel.rfiDetailsModel.question)
                    .collect(QuestionFieldCollector(this@apply, detailsModel.rfiDetailsModel.question, this@AcsRfiEditableDetailsFragment))
            }

            clearFocusOnImeActionDone()
            isEnabled = detailsModel.rfiDetailsModel.isPermittedAttributes(RfiAttribute.QUESTION)

            if (isEnabled) {
                question.scrollMultiLineText()
            }
        }

        // The suggested answer runs through SuggestedAnswerLambda in its own view-lifecycle
        // coroutine and is enabled by SUGGESTED_ANSWER.
        answer.edit.apply {
            setTextIfNotSame(
                detailsModel.rfiDetailsModel.suggestedAnswer
            )
            viewLifecycleOwner.lifecycleScope.launch {
                SuggestedAnswerLambda(this@apply, detailsModel.rfiDetailsModel.suggestedAnswer, this@AcsRfiEditableDetailsFragment)(this)
            }

            clearFocusOnImeActionDone()
            isEnabled =
                detailsModel.rfiDetailsModel.isPermittedAttributes(RfiAttribute.SUGGESTED_ANSWER)

            if (isEnabled) {
                answer.scrollMultiLineText()
            }
        }


    }

    /**
     * Serves both built-in attributes and custom ones, which come with rfiCAUid. The popup is
     * sized to the clicked view's width and the details container's height.
     */
    override fun <T> singleSelectDropDownEditItem(
        isEditPermitted: Boolean,
        item: EditText,
        attribute: RfiAttribute,
        valueMap: Map<String, T>,
        rfiCAUid: RfiCustomAttributeUid?
    ) {
        // A mutable holder shared by this click listener and DropDownSelectionHandler. Each popup
        // opens with whatever the holder contains at click time, starting from the field's text
        // when it was bound.
        val selectedItem = Ref.ObjectRef<String?>().apply { element = item.text.toString() }
        item.apply {
            isEnabled = isEditPermitted
            if (isEnabled) {
                setFocusableOnClick()
                setOnClickListener {
                    @SuppressLint("InflateParams")
                    val popupWindow = SingleSelectTextDropDown(
                        context = requireContext(),
                        items = valueMap.keys.toList().map { ItemData(it) },
                        selectedItem = selectedItem.element.orEmpty(),
                        passedWidth = it.measuredWidth,
                        passedHeight = detailsContainer.measuredHeight,
                        layoutId = R.layout.layout_recyclerview_white_with_buttons,
                        // A custom attribute goes through caHelper; a standard attribute is sent
                        // to the edit mobius, and the field shows the picked title.
                        selectionListener = DropDownSelectionHandler(selectedItem, attribute, rfiCAUid, valueMap, this@AcsRfiEditableDetailsFragment, item)
                    )

                    // Anchored directly below the clicked view with no offset. The RFI-specific
                    // size is applied after it is shown.
                    popupWindow.showAsDropDown(it, 0, 0)
                    popupWindow.setRfiViewWithWidth(
                        it.measuredWidth, detailsContainer.measuredHeight
                    )
                }
            }
        }
    }

    /**
     * The multi-select counterpart. Its preselection comes from the caller's selectedItems, not
     * from the field text.
     */
    override fun <T> multiSelectDropDownEditItem(
        isEditPermitted: Boolean,
        item: EditText,
        attribute: RfiAttribute,
        valueMap: Map<String, T>,
        selectedItems: Set<String>,
        rfiCAUid: RfiCustomAttributeUid?
    ) {
        // Shared with MultiSelectPopupWindowCallback. Every popup opened from this field starts
        // from the set the holder contains when it is clicked.
        val selectionResult = Ref.ObjectRef<Set<String>?>().apply { element = selectedItems }

        item.apply {
            isEnabled = isEditPermitted
            if (isEnabled) {
                setFocusableOnClick()
                setOnClickListener {
                    @SuppressLint("InflateParams")
                    val popupWindow = MultiSelectTextDropDown(
                        context = requireContext(),
                        items = valueMap.keys.toList(),
                        selectedItems = selectionResult.element,
                        passedWidth = it.measuredWidth,
                        passedHeight = detailsContainer.measuredHeight,
                        selectionListener = MultiSelectPopupWindowCallback(selectionResult, attribute, rfiCAUid, this@AcsRfiEditableDetailsFragment, item, valueMap as Map<String, Any>)
                    )

                    // Shown and then resized the same way as the single-select popup.
                    popupWindow.showAsDropDown(it, 0, 0)
                    popupWindow.setRfiViewWithWidth(
                        it.measuredWidth, detailsContainer.measuredHeight
                    )
                }
            }
        }
    }
}

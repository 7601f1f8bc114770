/*
 * Shows and edits one issue as a vertical stack of field presenters, each bound to the view
 * model's issueState flow and writing edits back through update calls. The navigation arguments,
 * parsed and normalized from the bundle, choose create or edit mode, toolbar layout and how
 * closeFragment leaves the screen. Child dialogs (placement bottom sheets, the old sheet picker
 * and the delete-with-comment dialog) are wired in child fragment lifecycle callbacks registered
 * in onAttach. On attach, each dialog gets an Rx subscription stored in a Disposable field, which
 * is disposed when the dialog detaches. Picker results return as navigation results registered in
 * onCreateView, and location picks arrive through an Rx relay. Back press and the toolbar arrow
 * close the screen only when the view model reports that no required-fields alert is needed.
 */
package com.ixlebex.android.issues.details

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.toLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyBanner
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.alloy.widget.AlloyToggleButton
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.components.ReferencePickerNavigationUri
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.comments.AcsCommentsFragmentArgs
import com.ixlebex.android.components.documents.toDocumentDetailItem
import com.ixlebex.android.components.documents.DocumentPickerMode
import com.ixlebex.android.components.extensions.handleNavigationResult
import com.ixlebex.android.components.extensions.isMasterDetailSplit
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.analytics.IssueAnalytics
import com.ixlebex.android.components.issues.pickers.IssueComposePickerEvents
import com.ixlebex.android.components.issues.utils.statusColorRes
import com.ixlebex.android.components.locations.geoLocation.GeoLocationMapFragmentArgs
import com.ixlebex.android.components.locations.geoLocation.GeoLocationMapPreviewFragment
import com.ixlebex.android.components.locations.geoLocation.GeoMapAnnotation
import com.ixlebex.android.components.locations.geoLocation.GpsCoordinates
import com.ixlebex.android.components.locations.geoLocation.attachArguments
import com.ixlebex.android.components.locations.lbs.core.LBSDialogFragment
import com.ixlebex.android.components.locations.lbs.issue.IssueAssignLocationDialogFragment
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.components.navigation.results.PlacmentPickerResult
import com.ixlebex.android.components.navigation.results.ReferencePickerResult
import com.ixlebex.android.components.navigation.results.ReferencedEntityModifiedResult
import com.ixlebex.android.components.navigation.results.RemovedReferenceResults
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.references.toDisplayString
import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.components.sheets.SheetsPickerDialog
import com.ixlebex.android.components.sheets.SheetsPickerDialogEvents
import com.ixlebex.android.components.sheets.acs.SheetPickerMode
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.setNavigationResult
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.documents.model.toDomain
import com.ixlebex.android.domain.events.IssueRequiredFieldsDialogEvents
import com.ixlebex.android.domain.events.IssueTemplatesFragmentEvents
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.issues.IssuePlacementType
import com.ixlebex.android.domain.issues.IssueWatcherModel
import com.ixlebex.android.domain.issues.fromDomain
import com.ixlebex.android.domain.issues.LocationGpsCoordinates
import com.ixlebex.android.domain.issues.LocationUid
import com.ixlebex.android.domain.issues.OrderableField
import com.ixlebex.android.domain.issues.RootCauseUid
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.issues.IssuesViewModel
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.databinding.FragmentIssueDetailsBinding
import com.ixlebex.android.issues.details.dialogs.Issue3DPlacementBottomSheetDialog
import com.ixlebex.android.issues.details.dialogs.IssueChoosePlacementTypeBottomSheetDialog
import com.ixlebex.android.issues.details.dialogs.IssueDeletWithCommentDialogEvents
import com.ixlebex.android.issues.details.dialogs.IssueDetailsDeleteDialogFragment
import com.ixlebex.android.issues.details.dialogs.IssueMissingRequiredFieldsDialog
import com.ixlebex.android.issues.details.dialogs.IssuePdfPlacementBottomSheetDialog
import com.ixlebex.android.issues.details.dialogs.IssuePlacementAssociationBottomSheetDialogEvents
import com.ixlebex.android.issues.details.dialogs.IssuePlacementDialogEvents
import com.ixlebex.android.issues.details.dialogs.IssueSheetPlacementBottomSheetDialog
import com.ixlebex.android.issues.details.presenters.ElephantNavigationDestination
import com.ixlebex.android.issues.details.presenters.IssueAssignedToPresenter
import com.ixlebex.android.issues.details.presenters.IssueAttachmentsPresenter
import com.ixlebex.android.issues.details.presenters.IssueBaseFieldPresenter
import com.ixlebex.android.issues.details.presenters.IssueDescriptionPresenter
import com.ixlebex.android.issues.details.presenters.IssueDueDatePresenter
import com.ixlebex.android.issues.details.presenters.IssueGpsCoordinatesPresenter
import com.ixlebex.android.issues.details.presenters.IssueLocationDetailsPresenter
import com.ixlebex.android.issues.details.presenters.IssueLocationPresenter
import com.ixlebex.android.issues.details.presenters.IssuePlacementPresenter
import com.ixlebex.android.issues.details.presenters.IssueReferencesPresenter
import com.ixlebex.android.issues.details.presenters.IssueRootCausePresenter
import com.ixlebex.android.issues.details.presenters.IssueStartDatePresenter
import com.ixlebex.android.issues.details.presenters.IssueStatusPresenter
import com.ixlebex.android.issues.details.presenters.IssueTitlePresenter
import com.ixlebex.android.issues.details.presenters.IssueTypePresenter
import com.ixlebex.android.issues.details.presenters.IssueWatchersPresenter
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueWatcherTypeEnum
import com.ixlebex.pgfoundation.domain.models.locations.GeoEntityType
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentWithViewableGuid
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAction
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

/**
 * The fragment is bound into the activity-scoped Fragment multibinding under its own class key, so
 * all collaborators come through the constructor. getOxygenUid is a function rather than a value,
 * so the current user uid is read at view creation. elephantNavigationDestination is only
 * forwarded to the attachments presenter.
 */
@FragmentKey(IssueDetailsFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class IssueDetailsFragment @Inject constructor(
    private val issueDetailsViewModelFactory: IssueDetailsViewModel.Factory,
    private val viewModelFactory: IssuesViewModel.FactoryFactory,
    private val projectUid: ProjectUid,
    private val getOxygenUid: () -> OxygenUid,
    internal val featureFlag: IssuesFeatureFlag,
    private val navigationHelper: NavigationHelperFacade,
    private val locationPickerEvents: NestedElementsPickerEvents,
    private val issuesFragmentEvents: IssueTemplatesFragmentEvents,
    private val missingRequiredFieldsDialogEvents: IssueRequiredFieldsDialogEvents,
    private val issueComposePickerEvents: IssueComposePickerEvents,
    private val dependencies: ReferenceSectionsDependencies,
    private val attachmentsComponentDependencies: AttachmentsComponentDependencies,
    private val issueAnalytics: IssueAnalytics,
    private val projectMode: ProjectMode,
    internal val projectFlags: ProjectFlags,
    private val userFlags: UserFlags,
    @ElephantNavigationDestination private val elephantNavigationDestination: Int,
) : Fragment() {

    /**
     * Backing field for the view binding. It is assigned in onCreateView and set back to null in
     * onDestroyView, so it holds a value only while the fragment has a view.
     */
    @Suppress("UndocumentedPublicProperty")
    private var _binding: FragmentIssueDetailsBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException when this is read before onCreateView or
     * after onDestroyView. Callbacks that may run outside that window, such as the window focus
     * listener, check _binding instead.
     */
    internal val binding: FragmentIssueDetailsBinding
        get() = requireNotNull(_binding)

    /**
     * Parsed lazily on first access, which is in onCreate when an issue uid is read.
     * getArgsFromBundle rewrites string values in the arguments bundle in place before the
     * generated fromBundle reads it.
     */
    internal val navArgs: IssueDetailsFragmentArgs by lazy { getArgsFromBundle(requireArguments()) }

    /**
     * The detail view model is scoped to this fragment. issuesViewModel is shared at activity
     * scope, is created with create(true), and is used here only by closeFragment to clear the
     * selection in split master-detail mode.
     */
    internal val viewModel: IssueDetailsViewModel by viewModels { issueDetailsViewModelFactory }
    private val issuesViewModel: IssuesViewModel by activityViewModels { viewModelFactory.create(true) }
    /**
     * Read from the view model's current issue, not from the arguments, so it is null until the
     * issue has loaded and stays null when the issue is not found. Each caller logs through Timber
     * and does nothing when it is null.
     */
    internal val issueUid: String?
        get() = viewModel.issueState.value?.uid?.uidString

    /**
     * Holds the latest toast from showToastAutoOpenIssue or showToastIssueType so that onStop can
     * dismiss it. Each new toast replaces the previous reference.
     */
    private var requiredFieldsToast: AlloyToast? = null
    /**
     * Reassigned from the comments menu action view every time setUpOptionsMenu runs after the
     * toolbar menu is inflated again.
     */
    private var commentItemBadge: ImageView? = null
    /**
     * The indefinite not-found snackbar from the RESUMED collector. onStop dismisses it so that it
     * does not outlive the visible screen.
     */
    internal var issueNotFoundSnackbar: Snackbar? = null
    /**
     * Restored from saved state in onCreate and false on a first creation.
     */
    internal var isViewAnalyticsSent: Boolean = false

    /**
     * Each Disposable below holds the event subscription made when the matching child dialog
     * attaches, and it is disposed when that dialog detaches. The 3D placement dialog shares
     * pdfPlacementDisposable with the PDF dialog, both when storing and when disposing.
     */
    private var placementTypeDisposable: Disposable? = null
    private var sheetPlacementDisposable: Disposable? = null
    private var pdfPlacementDisposable: Disposable? = null
    private var oldSheetPlacementDisposable: Disposable? = null
    private var deleteWithCommentDialogDisposable: Disposable? = null

    /**
     * One events object serves every placement bottom sheet. Each dialog attach adds a new
     * subscription that has its own captured sheet, annotation and document values.
     */
    private val placementEvents: IssuePlacementDialogEvents = IssuePlacementDialogEvents()
    /**
     * Obtained through viewModels(), so the same events object outlives configuration changes and
     * can be handed again to a restored SheetsPickerDialog.
     */
    private val oldSheetsPickerDialogEvents: SheetsPickerDialogEvents by viewModels()
    /**
     * The event channel of the delete-with-comment dialog. It is assigned to the dialog on attach,
     * and only its OnSave events are acted on.
     */
    private val deleteWithCommentDialogEvents: IssueDeletWithCommentDialogEvents =
        IssueDeletWithCommentDialogEvents()
    /**
     * Created once on first use, and the same dialog instance is shown for every delete click
     * while the flag is on.
     */
    private val deleteWithCommentView: IssueDetailsDeleteDialogFragment by lazy {
        IssueDetailsDeleteDialogFragment()
    }
    private var isOpenBySheetViewer: Boolean = false

    /**
     * Consumes only the comments item by returning true, and returns false for any other item so
     * the toolbar handles it. The comments icon's custom action view also calls this listener
     * directly, because a click on an action view does not dispatch a menu item click.
     */
    private val menuClickListener = Toolbar.OnMenuItemClickListener { item ->
        if (item.itemId == R.id.menu_issue_comments) {
            issueUid?.let {
                navigateToCommentsFragment(it)
            } ?: Timber.e("Issue Details - Issue uid is null when comments menu is clicked")
            return@OnMenuItemClickListener true
        }
        return@OnMenuItemClickListener false
    }

    // Clears the focus of the fields when the window loses focus
    private val onWindowFocusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus: Boolean ->
        if (!hasFocus && _binding != null) {
            // Clearing focus on the container also clears it on whichever field inside it held
            // focus.
            binding.fieldsContainer.clearFocus()
        }
    }

    /**
     * Receives the same title string that the toolbar shows on every issueState emission. It
     * starts empty until the first non-null issue arrives.
     */
    internal val _issueElephantDrawerTitle = MutableStateFlow("")
    val issueElephantDrawerTitle: Flow<String> = _issueElephantDrawerTitle

    /**
     * Enabled from creation and registered against the view lifecycle in onViewCreated, so it is
     * removed with the view.
     */
    private val onBackPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Reading the tagged field values also clears focus from every field in the container
            // before either branch runs.
            val requiredFieldsValues = getOrderableFieldValuesWithTag()
            // In split master-detail mode, the callback disables itself before re-dispatching.
            // Without that, the dispatcher would call this same callback again instead of passing
            // the back press to the next handler.
            if (isMasterDetailSplit && featureFlag.isSplitMasterDetailsEnabled) {
                this.isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            } else {
                // The view model returns true when it will show the required-fields alert itself.
                // Only a false result closes the screen.
                if (!viewModel.shouldShowRequiredFieldsAlertDialog(requiredFieldsValues)) {
                    closeFragment()
                }
            }
        }
    }

    /**
     * Opens the location dialog for the issue. A null location uid becomes an empty selection
     * list, and a uid becomes a one-element list.
     */
    private fun locationFieldClicked(issueUid: String, locationUid: String?, isRequiredField: Boolean) {
        val selectedLocationUids = locationUid?.let { listOf(it) } ?: emptyList()
        // Created through the child FragmentManager's fragment factory rather than a constructor
        // call, so the factory can supply the dialog's dependencies.
        val locationDialog = childFragmentManager.fragmentFactory.instantiate(
            IssueAssignLocationDialogFragment::class.java.classLoader!!,
            IssueAssignLocationDialogFragment::class.java.name,
        ) as IssueAssignLocationDialogFragment
        // with(LBSDialogFragment) brings the companion-scoped attachArguments extension into
        // scope. The issue uid is passed in both the first and the third position.
        val dialogWithArguments = with(LBSDialogFragment) {
            locationDialog.attachArguments(
                issueUid,
                selectedLocationUids,
                issueUid,
            )
        }
        // The clear button is hidden for required fields, so a required location can be changed in
        // the dialog but not removed.
        dialogWithArguments.toggleClearButton(!isRequiredField)
        dialogWithArguments.show(childFragmentManager, IssueAssignLocationDialogFragment::class.java.simpleName)
    }

    /**
     * Rebuilds the map preview only when the geo-location preview flag is on, and returns early if
     * no issue has loaded. The pin colour falls back to Yellow500 when the status has no colour.
     */
    private fun updateGpsCoordiantesMapPreview(coordinates: LocationGpsCoordinates) {
        if (featureFlag.isGeoLocationMapPreviewEnabled) {
            val issueState = viewModel.issueState.value ?: return
            val issueStatusColorRes = issueState.statusColorRes()
                ?: AlloyBadge.BadgeColor.Yellow500.colorRes
            val previewFragment = childFragmentManager.fragmentFactory.instantiate(
                GeoLocationMapPreviewFragment::class.java.classLoader!!,
                GeoLocationMapPreviewFragment::class.java.name,
            ) as GeoLocationMapPreviewFragment
            val mapPreviewFragment = previewFragment.attachArguments(
                GeoMapAnnotation(
                    uid = issueState.uid.uidString,
                    gpsCoordinates = GpsCoordinates(coordinates.latitude, coordinates.longitude),
                    entityType = GeoEntityType.ISSUE,
                    colorRes = issueStatusColorRes,
                ),
            )
            // The preview is clickable only when the issue permits editing GPS_COORDINATES.
            // Without that attribute the map is a static preview.
            if (issueState.permittedAttributes.contains(GGIssueAttribute.GPS_COORDINATES)) {
                mapPreviewFragment.setOnMapClickListener {
                    openGeoLocationMap(issueState.uid.uidString, issueStatusColorRes)
                }
            }
            // commitNow swaps the preview in synchronously, and each coordinate update replaces
            // the previous preview fragment in the same container.
            childFragmentManager.beginTransaction()
                .replace(R.id.geoMapPreviewFragmentContainer, mapPreviewFragment)
                .commitNow()
        }
    }

    /**
     * Navigates to the shared comments screen with the project uid, this issue's uid, the GG_ISSUE
     * comment type, a true flag, the view model's mentionees as an array, and the issue uid again
     * as the last argument.
     */
    fun navigateToCommentsFragment(issueUid: String) {
        findNavController().navigate(
            com.ixlebex.android.components.R.id.navigation_acs_comments,
            AcsCommentsFragmentArgs(
                projectUid.uidString,
                issueUid,
                CommentType.GG_ISSUE,
                true,
                viewModel.getMentioneesForComments().toTypedArray(),
                issueUid,
            ).toBundle(),
        )
    }

    /**
     * The callbacks are registered before super.onAttach. As a result, they are already in place
     * when child dialogs restored from saved state reattach during creation. The false argument
     * limits them to direct children of childFragmentManager.
     */
    public override fun onAttach(context: Context) {
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                @Suppress("ComplexMethod")
                override fun onFragmentAttached(
                    fm: FragmentManager,
                    f: Fragment,
                    context: Context,
                ) {
                    super.onFragmentAttached(fm, f, context)

                    // Any events object set on a dialog is a plain property that is lost when the
                    // dialog is recreated. For that reason, every attach of a dialog, including
                    // one restored after recreation, is wired again here.
                    when (f) {
                        is SheetsPickerDialog -> {
                            // The old picker is wired only when the new collection-based sheet
                            // picker is off, and it reads the same flag as openSheetPicker.
                            if (!enableNewSheetPicker()) {
                                initializeOldSheetPickerEvents(f)
                            }
                        }
                        is IssueSheetPlacementBottomSheetDialog ->
                            initializePlacementAssociationBottomSheetEvents(f)
                        is IssuePdfPlacementBottomSheetDialog ->
                            initializePlacementAssociationBottomSheetEvents(f)
                        is Issue3DPlacementBottomSheetDialog ->
                            initializePlacementAssociationBottomSheetEvents(f)
                        is IssueChoosePlacementTypeBottomSheetDialog ->
                            initializePlacementAssociationBottomSheetEvents(f)
                        is IssueDetailsDeleteDialogFragment -> {
                            // The delete dialog is wired only while delete-with-comment is
                            // enabled, which matches the flag checked in setUpDeleteButton.
                            if (featureFlag.isDeleteWithComment) {
                                initializeDeleteWithCommentsEvents(
                                    f,
                                    deleteWithCommentDialogEvents,
                                )
                            }
                        }
                    }
                }

                // Detaching a dialog disposes the subscription created for it. Events sent to the
                // shared events objects afterwards then reach no stale handler.
                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                    super.onFragmentDetached(fm, f)
                    when (f) {
                        is IssueChoosePlacementTypeBottomSheetDialog ->
                            placementTypeDisposable?.dispose()
                        is IssueSheetPlacementBottomSheetDialog ->
                            sheetPlacementDisposable?.dispose()
                        is IssuePdfPlacementBottomSheetDialog ->
                            pdfPlacementDisposable?.dispose()
                        is Issue3DPlacementBottomSheetDialog ->
                            pdfPlacementDisposable?.dispose()
                        is IssueDetailsDeleteDialogFragment ->
                            deleteWithCommentDialogDisposable?.dispose()
                        is SheetsPickerDialog ->
                            oldSheetPlacementDisposable?.dispose()
                    }
                }
            },
            false,
        )
        super.onAttach(context)
    }

    /**
     * Puts the activity window into ADJUST_PAN soft-input mode. Then, when the arguments carry an
     * issue uid, it starts loading that issue. Without an issue uid the view model is never
     * initialized here.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        navArgs.issueUid?.let {
            // showTypeRefToast is true whenever a type uid was passed in the arguments. The two
            // feature flags are forwarded so the view model applies hide-and-reorder and
            // required-field rules.
            viewModel.initialize(
                issueUid = it,
                showTypeRefToast = navArgs.typeUid != null,
                isHideAndReorderEnabled = featureFlag.isHideAndReorderEnabled,
                isRequiredFieldsEnabled = featureFlag.isRequiredFieldsEnabled,
            )
        }

        // The Boolean.getBoolean lookup returns false when the key is absent, and the elvis covers
        // a first creation with no saved state.
        isViewAnalyticsSent = savedInstanceState?.getBoolean(ANALYTIC_ISSUE_DRAWER_VIEW_SENT) ?: false
    }

    /**
     * Inflates the view and registers the result listeners that depend on feature flags. They are
     * registered here, before any presenter binds, so results delivered on return to this
     * destination are handled once the view exists.
     */
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the FragmentManager adds the returned root view to the
        // container.
        _binding = FragmentIssueDetailsBinding.inflate(inflater, container, false)

        processLocationPickerEvents()
        listenForGpsCoordinatesUpdates()
        // The new sheet picker returns its choice as a navigation result only when its flag is on.
        // The document placement picker listener is registered only when placement on files is
        // supported.
        if (enableNewSheetPicker()) listForSheetPickerSelect()
        if (featureFlag.isPlacementSupportFiles) listForDocumentPickerSelect()
        processRequiredFieldsDialogEvents()

        return binding.root
    }

    @Suppress("ComplexMethod", "LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once per view creation and shared by the assigned-to presenter, the watchers
        // presenter and the delete-button check.
        val oxygenUid = getOxygenUid()

        // Create the presenter objects
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressCallback)

        val titleFieldPresenter = IssueTitlePresenter(
            issueModel = viewModel.issueState,
            onTitleChanged = { viewModel.updateTitle(it) },
        )
        // The status control is read-only while the model has empty required fields. A selection
        // first notifies the referencing screen and then updates the status.
        val statusFieldPresenter = IssueStatusPresenter(
            issueModel = viewModel.issueState.filterNotNull(),
            isReadOnly = viewModel.areEmptyRequiredFieldsInModel,
            onStatusSelected = {
                notifyStatusChangeResult()
                viewModel.updateStatus(it)
            },
            featureFlag = featureFlag,
        )
        val typeFieldPresenter = IssueTypePresenter(
            issueModel = viewModel.issueState,
            issueTypesAvailable = viewModel.issueTypesState,
            isTypeSearchEnabled = featureFlag.isTypeSearchEnabled,
            typeUid = navArgs.typeUid,
            onTypeSelected = { viewModel.updateType(it) },
        )
        val descriptionFieldPresenter = IssueDescriptionPresenter(
            issueModel = viewModel.issueState.filterNotNull(),
            requiredFieldEvents = viewModel.requiredFieldsEvent,
            isCreationMode = navArgs.isCreate,
            onDescriptionChanged = { viewModel.updateDescription(it) },
            onTextChangedWhenIsRequiredField = {
                viewModel.updateRequiredFieldList(it, OrderableField.DESCRIPTION.id)
            },
        )

        // Reference permissions are derived from the issue's permitted actions on every emission.
        // Remove requires REMOVE_ATTACHMENT and every other action requires ADD_ATTACHMENT. A null
        // issue yields an empty set, so every action is denied.
        val referencesPresenter = IssueReferencesPresenter(
            issueModel = viewModel.issueState,
            navigation = ReferenceSectionsNavigation(
                context = requireContext(),
                fragment = this,
                projectUid = projectUid,
                navController = findNavController(),
                navigationHelper = dependencies.navigationHelper,
            ),
            permissions = object : ReferenceSectionsPermissions {
                override fun canPerformAction(
                    referenceType: ReferenceType,
                    action: ReferenceSectionsPermissions.Action,
                ): Flow<Boolean> {
                    return viewModel.issueState.map { issue ->
                        val permittedActions = issue?.permittedActions.orEmpty()
                        when (action) {
                            ReferenceSectionsPermissions.Action.Remove ->
                                permittedActions.contains(GGIssueAction.REMOVE_ATTACHMENT)
                            else -> permittedActions.contains(GGIssueAction.ADD_ATTACHMENT)
                        }
                    }
                }
            },
            navController = findNavController(),
            dependencies = dependencies,
            projectUid = projectUid,
            projectMode = projectMode,
            projectFlags = projectFlags,
            userFlags = userFlags,
        )

        // When the user antilock flag is off and a single user is picked, that user is also added
        // as a watcher. The watchers are updated before the assignee. Example: watchers A and B,
        // assign C, then updateWatchers receives A, B and C, followed by updateAssignedTo(C).
        val assignedToFieldPresenter = IssueAssignedToPresenter(
            lifecycleOwner = viewLifecycleOwner,
            oxygenUidString = oxygenUid.uidString,
            issueModel = viewModel.issueState,
            issueComposePickerEvents = issueComposePickerEvents,
            requiredFieldEvents = viewModel.requiredFieldsEvent,
            isCreationMode = navArgs.isCreate,
            usersRolesCompanies = viewModel.usersRolesCompaniesState,
            currentUser = viewModel.currentUserState,
            currentUserPermissionLevelNumber = viewModel.currentUserPermissionLevelNumber,
            featureFlag = featureFlag,
            onUserModelSelected = {
                if (!featureFlag.isIssueUserAntilockEnabled && it is UserModel.Build.User) {
                    // When no issue is loaded, this list is null and the elvis below makes
                    // updateWatchers receive an empty list.
                    val assignedToWatchers = viewModel.issueState.value
                        ?.watcherObjects?.toMutableList()
                    assignedToWatchers?.add(IssueWatcherModel(it, GGIssueWatcherTypeEnum.USER))
                    // mapNotNull drops null entries and watchers without a user, so only user
                    // watchers are passed on.
                    val mappedWatchers = assignedToWatchers
                        ?.mapNotNull { issueWatcher -> issueWatcher?.user } ?: emptyList()
                    viewModel.updateWatchers(mappedWatchers)
                }
                viewModel.updateAssignedTo(it)
            },
            onTextChangedWhenIsRequiredField = {
                viewModel.updateRequiredFieldList(it, OrderableField.ASSIGNED_TO.id)
            },
        )

        // Analytics go to the added or removed call depending on isAdded. The new watcher list
        // itself is reported separately through onWatchersChanged.
        val watchersFieldPresenter = IssueWatchersPresenter(
            lifecycleOwner = viewLifecycleOwner,
            oxygenUid = oxygenUid,
            issueModel = viewModel.issueState,
            issueComposePickerEvents = issueComposePickerEvents,
            requiredFieldEvents = viewModel.requiredFieldsEvent,
            isCreationMode = navArgs.isCreate,
            usersRolesCompanies = viewModel.usersRolesCompaniesState,
            currentUser = viewModel.currentUserState,
            featureFlag = featureFlag,
            onWatcherAnalyticsChanged = {
                if (it.isAdded) {
                    viewModel.sendWatcherAddedAnalytics(it.watcher, it.oldValue, it.newValue, it.types)
                } else {
                    viewModel.sendWatcherRemovedAnalytics(it.watcher, it.oldValue, it.newValue, it.types)
                }
            },
            onWatchersChanged = {
                viewModel.updateWatchers(it)
            },
            onTextChangedWhenIsRequiredField = {
                viewModel.updateRequiredFieldList(it, OrderableField.WATCHERS.id)
            },
        )

        val startDateFieldPresenter = IssueStartDatePresenter(
            issueModel = viewModel.issueState,
            requiredFieldEvents = viewModel.requiredFieldsEvent,
            isCreationMode = navArgs.isCreate,
            fragmentManager = childFragmentManager,
            onDateChanged = { viewModel.updateStartDate(it) },
            onTextChangedWhenIsRequiredField = {
                viewModel.updateRequiredFieldList(it, OrderableField.START_DATE.id)
            },
        )

        val dueDateFieldPresenter = IssueDueDatePresenter(
            issueModel = viewModel.issueState,
            requiredFieldEvents = viewModel.requiredFieldsEvent,
            isCreationMode = navArgs.isCreate,
            fragmentManager = childFragmentManager,
            onDateChanged = { viewModel.updateDueDate(it) },
            onTextChangedWhenIsRequiredField = {
                viewModel.updateRequiredFieldList(it, OrderableField.DUE_DATE.id)
            },
        )

        // Clicking the location field needs a loaded issue, because the dialog is keyed by the
        // issue uid. With no issue, the click only logs an error.
        val locationFieldPresenter = IssueLocationPresenter(
            issueModel = viewModel.issueState.filterNotNull(),
            requiredFieldEvents = viewModel.requiredFieldsEvent,
            isCreationMode = navArgs.isCreate,
            locationModel = viewModel.locationState,
            featureFlag = featureFlag,
            onLocationClicked = { locationUid, isRequiredField ->
                issueUid?.let { locationFieldClicked(it, locationUid, isRequiredField) }
                    ?: Timber.e("Issue Details - Issue uid is null when location field is clicked")
            },
            onTextChangedWhenIsRequiredField = { viewModel.updateRequiredFieldList(it, OrderableField.LOCATION.id) },
        )

        // Coordinate changes from the GPS field go through handleGeoAnnotationUpdate, which
        // refreshes the preview and possibly the status. The geo-location analytics event is sent
        // on every field click, even when no issue is loaded and the map is not opened.
        val gpsCoordinatesFieldPresenter = IssueGpsCoordinatesPresenter(
            issueModel = viewModel.issueState,
            fragmentManager = childFragmentManager,
            featureFlag = featureFlag,
            onAnnotationUpdate = ::handleGeoAnnotationUpdate,
            onTextChangedWhenIsRequiredField = {
                viewModel.updateRequiredFieldList(it, OrderableField.GPS_COORDINATES.id)
            },
            onFieldClick = {
                viewModel.issueState.value
                    ?.let {
                        val color = it.statusColorRes()
                            ?: AlloyBadge.BadgeColor.Yellow500.colorRes
                        openGeoLocationMap(
                            uid = it.uid.uidString,
                            issueStatusColorRes = color,
                        )
                    }

                viewModel.sendGeoLocationAnalytics()
            },
        )

        val locationDetailsFieldPresenter = IssueLocationDetailsPresenter(
            issueModel = viewModel.issueState.filterNotNull(),
            requiredFieldEvents = viewModel.requiredFieldsEvent,
            isCreationMode = navArgs.isCreate,
            onLocationDetailsChanged = { viewModel.updateLocationDetails(it) },
            onTextChangedWhenIsRequiredField = { viewModel.updateRequiredFieldList(it, OrderableField.LOCATION_DETAILS.id) },
        )

        val placementFieldPresenter = IssuePlacementPresenter(
            issueModel = viewModel.issueState,
            featureFlag = featureFlag,
            onSheetAssociationEvent = { processPlacementFieldEvents(it) },
            onTextChangedWhenIsRequiredField = { viewModel.updateRequiredFieldList(it, OrderableField.PLACEMENT.id) },
            openedFromPlacement = navArgs.openedFromPlacement,
        )

        // Clearing the root cause passes a null uid and an empty name. A selection wraps its uid
        // in RootCauseUid.
        val rootCauseFieldPresenter = IssueRootCausePresenter(
            issueModel = viewModel.issueState,
            requiredFieldEvents = viewModel.requiredFieldsEvent,
            isCreationMode = navArgs.isCreate,
            rootCausesAvailable = viewModel.activeRootCausesState,
            onRootCauseSelected = {
                viewModel.updateRootCause(
                    it?.uid?.let { rootCauseUid -> RootCauseUid(rootCauseUid) },
                    it?.name ?: "",
                )
            },
            onTextChangedWhenIsRequiredField = { viewModel.updateRequiredFieldList(it, OrderableField.ROOT_CAUSE.id) },
        )

        // The attachments presenter gets the navigation controller, analytics and project flags so
        // it can open attachment screens by itself.
        val attachmentsPresenter = IssueAttachmentsPresenter(
            issueModel = viewModel.issueState,
            attachmentsComponentDependencies = attachmentsComponentDependencies,
            navController = findNavController(),
            analytics = issueAnalytics,
            projectUid = projectUid,
            projectMode = projectMode,
            projectFlags = projectFlags,
            elephantNavigationDestination = elephantNavigationDestination,
        )

        // Filled with the presenters in the order they will be displayed
        val presenterList = mutableListOf<IssueBaseFieldPresenter>()

        // Attaches the field presenters to the fields container
        viewLifecycleOwner.lifecycleScope.launch {
            // This lifecycle is the fragment's own, and the coroutine runs in the view lifecycle
            // scope. The block therefore runs while the view exists and is cancelled when the view
            // is destroyed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The emptiness check keeps a re-run of the block from adding every presenter a
                // second time, while still letting every presenter bind again.
                if (presenterList.isEmpty()) {
                    presenterList.addAll(
                        listOf(
                            titleFieldPresenter,
                            statusFieldPresenter,
                            typeFieldPresenter,
                            descriptionFieldPresenter,
                            referencesPresenter,
                            assignedToFieldPresenter,
                            watchersFieldPresenter,
                            startDateFieldPresenter,
                            dueDateFieldPresenter,
                            locationFieldPresenter,
                            locationDetailsFieldPresenter,
                            gpsCoordinatesFieldPresenter,
                            placementFieldPresenter,
                            rootCauseFieldPresenter,
                            attachmentsPresenter,
                        ),
                    )
                }
                // Each presenter adds and binds its own views in the container in list order, and
                // it gets savedInstanceState to restore its own state.
                presenterList.forEach { presenter ->
                    presenter.bindView(viewLifecycleOwner, binding.fieldsContainer, savedInstanceState)
                }
            }
        }

        // Sets up the toolbar and the bottom action buttons for the current issue
        viewLifecycleOwner.lifecycleScope.launch {
            // Every non-null emission recomputes the title and rebuilds the toolbar, the
            // remove-reference bar and, outside create mode, the export, publish and delete
            // buttons. Example: display id 42 in edit mode formats issues_details_title with 42,
            // and an issue without a display id uses issues_details_title_new.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.issueState.filterNotNull().collect { issue ->
                    val title = if (navArgs.isCreate) {
                        getString(R.string.issues_create)
                    } else {
                        issue.displayId?.let { displayId ->
                            getString(R.string.issues_details_title, displayId.toLong())
                        } ?: getString(R.string.issues_details_title_new)
                    }
                    _issueElephantDrawerTitle.value = title
                    setUpToolbar(title)
                    setupRemoveReferenceBar(issue)

                    if (!navArgs.isCreate) {
                        setUpExportButton(title)
                        setUpPublishButton(issue)
                        setUpDeleteButton(issue, oxygenUid.uidString)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A null emission while resumed shows an indefinite snackbar whose action pops the
                // back stack. Each null emission creates a new snackbar, and a later non-null
                // emission does not dismiss it here, although onStop does.
                viewModel.issueState.collect {
                    if (it == null) {
                        issueNotFoundSnackbar = Snackbar.make(
                            binding.root,
                            R.string.issues_details_issue_not_found,
                            Snackbar.LENGTH_INDEFINITE,
                        ).apply {
                            setAction(R.string.issues_go_back) {
                                findNavController().popBackStack()
                            }
                        }
                        issueNotFoundSnackbar?.show()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The warning banner appears only for an existing issue with empty required
                // fields. In create mode, or once the fields are filled, it is hidden.
                viewModel.areEmptyRequiredFieldsInModel.collect { areEmptyRequiredFields ->
                    if (areEmptyRequiredFields && !navArgs.isCreate) {
                        showBannerWhenRequiredFieldsAreEmpty()
                    } else {
                        binding.requiredFieldsBanner.isVisible = false
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Other required-field events are left to the presenters that also collect this
                // flow.
                viewModel.requiredFieldsEvent.collect { event ->
                    if (event is IssueDetailsViewModel.RequiredFieldEvents.ShowAlertDialog) {
                        showMissingRequiredFieldsDialog()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each document opened for placement creates the issue annotation, or opens the
                // document when it already has a viewable.
                collectAssociatedDocumentEvents()
            }
        }
    }

    /**
     * With showToolbar false, the fragment's own app bar is hidden and the activity toolbar is
     * left untouched. Otherwise the activity toolbar is hidden in favour of this one, and the menu
     * is cleared before it is inflated so that repeated calls do not duplicate items.
     */
    internal fun setUpToolbar(title: String): FragmentIssueDetailsBinding {
        if (!navArgs.showToolbar) {
            binding.appBarLayout.visibility = View.GONE
        } else {
            requireActivity().findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)?.visibility =
                View.GONE
            binding.appBarLayout.visibility = View.VISIBLE

            val toolbar = binding.appBarLayout.findViewById<Toolbar>(R.id.toolbar)

            toolbar.menu?.clear()
            toolbar.inflateMenu(R.menu.menu_issue_details)
            toolbar.title = title
            toolbar.menu?.let { setUpOptionsMenu(it) }
            toolbar.setOnMenuItemClickListener(menuClickListener)

            // The back arrow appears when split mode is off, when the layout is not split, or when
            // the screen was opened by deeplink, for creation, from a placement, or from the
            // geo-location map. Example: split mode on, a split layout, and a normal selection
            // from the list gives no arrow.
            if (!featureFlag.isSplitMasterDetailsEnabled || (
                    featureFlag.isSplitMasterDetailsEnabled &&
                        (
                            !isMasterDetailSplit ||
                                navArgs.fromDeeplink ||
                                navArgs.isCreate ||
                                navArgs.openedFromPlacement ||
                                navArgs.openBy == "geoLocation"
                            )
                    )
            ) {
                toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
                // The arrow uses the same required-fields gate as back press, but it never
                // re-dispatches, so split layouts that show the arrow also close through
                // closeFragment.
                toolbar.setNavigationOnClickListener {
                    if (!viewModel.shouldShowRequiredFieldsAlertDialog(getOrderableFieldValuesWithTag())) {
                        closeFragment()
                    }
                }
            }
        }
        return binding
    }

    /**
     * The remove bar appears only when the issue permits REMOVE_ATTACHMENT and the arguments allow
     * removal. It is only ever made visible here, so a later loss of permission leaves it in
     * place.
     */
    internal fun setupRemoveReferenceBar(issue: IssueModel) {
        if (issue.permittedActions.contains(GGIssueAction.REMOVE_ATTACHMENT) && navArgs.allowRemoveReference) {
            // The reference type's display name is lowercased in the device locale so it reads
            // naturally inside the confirmation message.
            val referenceTypeStringLower = navArgs.referenceType.toDisplayString(requireContext())
                .lowercase(Locale.getDefault())
            // Issues with a display id use the numbered message, and new issues without one use
            // the title-only variant.
            val removeReferenceText = run {
                val newIssueTitle = issue.title
                issue.displayId?.let { displayId ->
                    getString(R.string.issues_remove_issue, displayId.toLong(), newIssueTitle, referenceTypeStringLower)
                } ?: getString(
                    R.string.issues_remove_new_issue,
                    newIssueTitle,
                    referenceTypeStringLower,
                )
            }
            binding.scrollableRemoveDivider.isVisible = true
            binding.remove.isVisible = true
            binding.remove.setOnClickListener {
                MaterialAlertDialogBuilder(requireContext())
                    .setCancelable(false)
                    .setTitle(R.string.issues_remove_issue_reference)
                    .setMessage(removeReferenceText)
                    .setPositiveButton(R.string.issues_remove) { _, _ -> onRemoveReferenceConfirmed() }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .show()
            }
        }
    }

    internal fun showBannerWhenRequiredFieldsAreEmpty() {
        binding.requiredFieldsBanner.apply {
            visibility = View.VISIBLE
            // The string resource is parsed as HTML and then flattened with toString, so the
            // banner receives plain text without spans.
            setPrimaryText(
                Html.fromHtml(
                    getString(
                        R.string.issues_missing_required_fields_banner,
                    ),
                    Html.FROM_HTML_MODE_COMPACT,
                ).toString(),
            )
            setBannerType(AlloyBanner.BannerType.WARNING)
        }
    }

    /**
     * Rebuilds the toolbar when a result arrives with COMMENT_RESPONSE_CODE, whatever the request
     * code. The title logic matches the issueState collector.
     */
    @Suppress("AnalyticsContextArgument")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == COMMENT_RESPONSE_CODE) {
            if (navArgs.isCreate) {
                setUpToolbar(getString(R.string.issues_create))
            } else {
                viewModel.issueState.value?.displayId?.let { displayId ->
                    setUpToolbar(getString(R.string.issues_details_title, displayId.toLong()))
                    // The early return keeps the new-issue fallback title below from replacing the
                    // numbered title.
                    return
                }
                setUpToolbar(getString(R.string.issues_details_title_new))
            }
        }
    }

    /**
     * Adding the listener here and removing it in onStop limits focus clearing to the time the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        binding.scrollView.viewTreeObserver.addOnWindowFocusChangeListener(
            onWindowFocusChangeListener,
        )
    }

    override fun onStop() {
        binding.scrollView.viewTreeObserver.removeOnWindowFocusChangeListener(
            onWindowFocusChangeListener,
        )
        // Both transient messages are dismissed when the screen stops, so that they do not
        // reappear over another screen.
        issueNotFoundSnackbar?.dismiss()
        requiredFieldsToast?.dismiss()
        super.onStop()
    }

    override fun onDestroyView() {
        // To prevent memory leaks and recommended to null out the variable on onDestroyView
        _binding = null
        super.onDestroyView()
    }

    /**
     * Sets the same ADJUST_PAN mode on the activity window that onCreate applied.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Always writes true, so every recreation after a save restores isViewAnalyticsSent as
        // true, whatever its value was.
        outState.putBoolean(ANALYTIC_ISSUE_DRAWER_VIEW_SENT, true)
    }
    /**
     * The attach callback, onCreateView and openSheetPicker all read this one flag, so the picker
     * that is opened always matches the result path that is listening.
     */
    private fun enableNewSheetPicker(): Boolean = featureFlag.isIssuePlacementSheetPickerWithCollectionEnabled

    /**
     * The title is empty when the issue has no display id. The coordinates are null when the issue
     * has none, and the same title is passed both inside the annotation and as the map screen
     * title.
     */
    private fun openGeoLocationMap(uid: String, @ColorRes issueStatusColorRes: Int) {
        val issueTitle = viewModel.issueState.value?.displayId?.let { displayId ->
            getString(
                R.string.issues_details_title,
                displayId.toLong(),
            )
        }.orEmpty()

        val issueGpsCoordinates: GpsCoordinates? = viewModel.issueState.value?.gpsCoordinates?.let {
            GpsCoordinates(it.latitude, it.longitude)
        }
        findNavController().navigate(
            com.ixlebex.android.components.R.id.navigation_geo_location,
            GeoLocationMapFragmentArgs(
                GeoMapAnnotation(
                    uid = uid,
                    title = issueTitle,
                    gpsCoordinates = issueGpsCoordinates,
                    entityType = GeoEntityType.ISSUE,
                    colorRes = issueStatusColorRes,
                ),
                issueTitle,
            ).toBundle(),
        )
    }

    private fun listenForGpsCoordinatesUpdates() {
        // The map screen returns the edited annotation under singleAnnotation, and only its
        // coordinates are applied to the issue.
        handleNavigationResult<GeoMapAnnotation>("singleAnnotation") {
            viewModel.updateGpsCoordinates(it.gpsCoordinates)
        }
    }

    /**
     * Only a SHEETS result is handled, and only its first selected uid is used. Navigation then
     * opens the sheet to create the issue annotation, which needs a loaded issue.
     */
    private fun listForSheetPickerSelect() {
        handleNavigationResult<ReferencePickerResult>("acs_sheet_picker_result") {
            if (it.referenceType == ReferenceType.SHEETS) {
                it.selectedUids.firstOrNull()?.let { uid ->
                    issueUid?.let { issueUid ->
                        navigateAndCreateSheetAssociation(issueUid, uid)
                    } ?: Timber.e("Issue Details - Issue uid is null when sheet selected")
                }
            }
        }
    }

    private fun listForDocumentPickerSelect() {
        handleNavigationResult<PlacmentPickerResult>("PlacmentPickerResultKey") {
            // Only a DOCUMENT result is handled. The selected uid goes to getDocumentByUrn, and no
            // navigation happens in this handler.
            if (it.referenceType == ReferenceType.DOCUMENT) {
                viewModel.getDocumentByUrn(it.selectedUid)
            }
        }
    }

    /**
     * The map preview is always refreshed. The geo entity status is updated only when a status is
     * given and the issue, copied with that status and converted for the project, has a non-null
     * mapModel. Example: status closed with a map model calls updateGeoEntityStatus with closed,
     * and a null status only refreshes the preview.
     */
    internal fun handleGeoAnnotationUpdate(gpsCoordinates: LocationGpsCoordinates, status: String?) {
        updateGpsCoordiantesMapPreview(gpsCoordinates)

        if (status != null && viewModel.issueState.value
                ?.copy(status = status)
                ?.fromDomain(projectUid)
                ?.mapModel != null
        ) {
            viewModel.updateGeoEntityStatus(status)
        }
    }

    private fun notifyStatusChangeResult() {
        // The result is set only when this issue was opened from a referencing entity, which is
        // identified by referenceOtherId, so the caller can refresh its issue list.
        navArgs.referenceOtherId?.let {
            setNavigationResult(
                result = ReferencedEntityModifiedResult(referenceType = ReferenceType.ISSUE),
                key = "referenceEntityModifiedResultKey",
            )
        }
    }

    /**
     * Branches are checked in order: activity-contained finishes the activity, creation pops,
     * opened from a placement does nothing, and geo-location pops. Then an asset reference with
     * ASSETS_SYSTEMS, or an asset-system reference, navigates up. Otherwise split mode clears the
     * shared selection, and a plain pop is used last. Example: an asset reference without the flag
     * and with split mode on clears the selection.
     */
    internal fun closeFragment() {
        if (navArgs.isIssueActivityContained) {
            requireActivity().finish()
        } else {
            if (navArgs.isCreate) {
                findNavController().popBackStack()
            } else {
                if (navArgs.openedFromPlacement) {
                    // Nothing to close when opened from a placement
                } else {
                    if (navArgs.openBy == "geoLocation") {
                        findNavController().popBackStack()
                    } else {
                        if (navArgs.referenceType == ReferenceType.ASSET && projectFlags.isEnabled(IxleBexProjectFeatureFlag.ASSETS_SYSTEMS)) {
                            findNavController().navigateUp()
                        } else {
                            if (navArgs.referenceType == ReferenceType.ASSET_SYSTEM) {
                                findNavController().navigateUp()
                            } else {
                                if (featureFlag.isSplitMasterDetailsEnabled) {
                                    issuesViewModel.clearSelectedIssueAndCloseDetails()
                                } else {
                                    findNavController().popBackStack()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The badge and icon are looked up inside the item's custom action view. Both are null-safe,
     * so a menu without that view leaves them unset.
     */
    private fun setUpOptionsMenu(menu: Menu) {
        val commentsMenuItem = menu.findItem(R.id.menu_issue_comments)
        val iconView = commentsMenuItem?.actionView?.findViewById<ImageView>(R.id.menuItemIcon)
        commentItemBadge = commentsMenuItem?.actionView?.findViewById(R.id.menuItemBadge)

        iconView?.setImageResource(R.drawable.ic_speech_bubble)
        // The icon forwards its click to menuClickListener with the comments item, so tapping the
        // action view behaves like a menu selection.
        iconView?.setOnClickListener {
            menuClickListener.onMenuItemClick(menu.findItem(R.id.menu_issue_comments))
        }
    }

    internal fun showToastAutoOpenIssue() {
        // Non-dismissible and short. It is kept in requiredFieldsToast so that onStop can dismiss
        // it.
        requiredFieldsToast = AlloyToast.make(
            view = binding.root,
            configuration = AlloyToast.Config(
                title = getString(R.string.issues_completed_required_fields_toast),
                isDismissible = false,
            ),
            duration = BaseTransientBottomBar.LENGTH_SHORT,
        )
        requiredFieldsToast?.show()
    }

    /**
     * Uses the same field as the required-fields toast, so onStop dismisses whichever was shown
     * last.
     */
    internal fun showToastIssueType() {
        AlloyToast.make(
            view = binding.root,
            configuration = AlloyToast.Config(
                title = getString(R.string.issues_configured_issue_type),
                isDismissible = false,
            ),
            duration = BaseTransientBottomBar.LENGTH_SHORT,
        ).also {
            it.show()
            requiredFieldsToast = it
        }
    }

    internal fun showMissingRequiredFieldsDialog() {
        // A new dialog instance is shown on each request. Its choices come back through the shared
        // missingRequiredFieldsDialogEvents and are handled in processRequiredFieldsDialogEvents.
        IssueMissingRequiredFieldsDialog(missingRequiredFieldsDialogEvents).show(
            childFragmentManager,
            "MissingRequiredFieldsDialog",
        )
    }

    /**
     * Returns tag and text pairs for the tagged text-input fields in display order. Because the
     * focus-clearing map comes before the filters, every focused child loses focus, including
     * children that are dropped afterwards. Example: a field tagged description containing Leak
     * yields the pair description and Leak.
     */
    private fun getOrderableFieldValuesWithTag(): List<Pair<String, String>> {
        return binding.fieldsContainer.children
            .map { view ->
                if (view.hasFocus()) {
                    view.clearFocus()
                }
                view
            }
            .filter { it is AlloyInputLayoutOutlineWithEditText }
            .filter { it.tag != null }
            .map {
                it as AlloyInputLayoutOutlineWithEditText
            }
            .map {
                Pair(it.tag.toString(), it.edit.text.toString())
            }
            .toList()
    }

    /**
     * The button is checked when the issue is not published, including when isPublished is null.
     * It is enabled only when both PUBLISHED and PLACEMENT may be edited, and the click listener
     * is set only in that case.
     */
    internal fun setUpPublishButton(issue: IssueModel) {
        val publishButton = binding.unpublish
        publishButton.isChecked = issue.isPublished != true
        publishButton.isEnabled = issue.permittedAttributes.run {
            contains(GGIssueAttribute.PUBLISHED) &&
                contains(GGIssueAttribute.PLACEMENT)
        }

        if (publishButton.isEnabled) {
            publishButton.setOnClickListener {
                val isPublished = publishButton.isChecked

                // A checked state is handled as a request to unpublish. If the view model refuses
                // a direct unpublish, a confirmation appears, and unpublishing from it also closes
                // the screen.
                if (isPublished) {
                    if (viewModel.canUnpublishIssue(navArgs.isCreate)) {
                        viewModel.updateIsPublished(false)
                    } else {
                        MaterialAlertDialogBuilder(requireContext())
                            .setCancelable(false)
                            .setTitle(R.string.issues_unpublish_title)
                            .setMessage(R.string.issues_unpublish_message)
                            .setNegativeButton(R.string.issues_cancel) { _, _ -> publishButton.isChecked = false }
                            .setPositiveButton(R.string.issues_unpublish) { _, _ ->
                                viewModel.updateIsPublished(false)
                                closeFragment()
                            }
                            .show()
                    }
                } else {
                    viewModel.updateIsPublished(true)
                }
            }
        }
    }

    internal fun setUpExportButton(title: String) {
        // The report is created for this single issue with location included, and the toast names
        // the current user's email as the recipient right away, without waiting for the request to
        // finish.
        binding.export.setOnClickListener {
            viewModel.createIssueReportForSingleIssue(
                projectUid = projectUid,
                shouldShowLocation = true,
                title = getString(R.string.issues_export_title, title),
            )

            val userEmail = viewModel.currentUserState.value?.email
            AlloyToast.make(
                view = binding.root,
                configuration = AlloyToast.Config(
                    title = getString(R.string.issues_report_sent_to_email, userEmail),
                    isDismissible = false,
                ),
                duration = BaseTransientBottomBar.LENGTH_LONG,
            ).show()
        }
    }

    /**
     * Enabled when the user may delete or created the issue, and only when PLACEMENT may be edited
     * too. Example: a creator without DELETE but with PLACEMENT can delete, and anyone without
     * PLACEMENT cannot.
     */
    internal fun setUpDeleteButton(issue: IssueModel, oxygenUidString: String?): AlloyToggleButton {
        val deleteButton = binding.delete
        deleteButton.isEnabled = (
            issue.permittedActions.run { contains(GGIssueAction.DELETE) || oxygenUidString == issue.createdBy }
            ) &&
            issue.permittedAttributes.run { contains(GGIssueAttribute.PLACEMENT) }

        if (deleteButton.isEnabled) {
            deleteButton.setOnClickListener {
                // deleteClick is reported before either confirmation is shown. The plain dialog
                // reports deleteCancel on cancel, and the comment dialog reports its outcome
                // through OnSave.
                viewModel.deleteClick()

                if (featureFlag.isDeleteWithComment) {
                    deleteWithCommentView.show(
                        childFragmentManager,
                        IssueDetailsDeleteDialogFragment::class.java.simpleName,
                    )
                } else {
                    MaterialAlertDialogBuilder(requireContext())
                        .setCancelable(false)
                        .setTitle(R.string.issues_delete_title)
                        .setMessage(R.string.issues_delete_message)
                        .setNegativeButton(R.string.issues_cancel) { _, _ ->
                            viewModel.deleteCancel()
                        }
                        .setPositiveButton(R.string.issues_delete) { _, _ ->
                            viewModel.deleteIssue()
                            closeFragment()
                        }
                        .show()
                }
            }
        }
        return deleteButton
    }

    /**
     * The branch taken for every event is decided by whether a sheetUid was captured without a
     * document. The document
     * branches read documentWithViewableGuid and annotationUid with !!, so they throw if those
     * were not captured.
     */
    private fun processPlacementAssociationEvents(sheetUid: String?, annotationUid: AnnotationUid?, documentWithViewableGuid: DocumentWithViewableGuid?): Disposable {
        // Subscription errors are logged and not rethrown. A sheet placement leaves the document
        // null and takes the sheet branch. Doc2D, Doc3D, Image and Pdf placements carry a document
        // and take the document branch.
        return placementEvents.events.subscribe(
            { event ->
                when (event) {
                    IssuePlacementDialogEvents.Event.RemoveSheet,
                    IssuePlacementDialogEvents.Event.RemoveDocument -> {
                        if (sheetUid != null && documentWithViewableGuid == null) {
                            showRemoveSheetAssociationDialog(sheetUid, annotationUid!!)
                        } else {
                            showRemoveDocumentAssociationDialog(
                                documentWithViewableGuid!!.document.uid,
                                annotationUid!!,
                            )
                        }
                    }
                    IssuePlacementDialogEvents.Event.GoToSheet,
                    IssuePlacementDialogEvents.Event.GoToDocument -> {
                        if (sheetUid != null && documentWithViewableGuid == null) {
                            navigateToSheet(issueUid!!, sheetUid)
                        } else {
                            navigateToDocumentWithIssueSelected(
                                issueUid!!,
                                documentWithViewableGuid!!.document,
                                documentWithViewableGuid.viewableGuid,
                            )
                        }
                    }
                    IssuePlacementDialogEvents.Event.SelectSheet -> openSheetPicker()
                    // Choosing a document from this sheet opens the picker with no previous
                    // selection and no format filter.
                    IssuePlacementDialogEvents.Event.SelectDocument -> openDocumentPicker(emptyList(), emptyList())
                }
            },
            { throwable -> Timber.e(throwable) },
        )
    }

    /**
     * Relay events are buffered into a Flowable and observed as LiveData, so they reach the view
     * model only while the view is started. A finished selection with an id sets that location, a
     * clear sets null, and other events are ignored.
     */
    private fun processLocationPickerEvents() {
        (
            locationPickerEvents
                .eventsRelay
                .toFlowable(BackpressureStrategy.BUFFER)
        ).toLiveData()
            .observe(
                viewLifecycleOwner,
            ) { nestedElementSelectedEvent ->
                when (nestedElementSelectedEvent) {
                    is NestedElementsPicker.NestedElementsSelectionEvents.OnSelectionFinished -> {
                        nestedElementSelectedEvent.nestedElement?.id?.let {
                            viewModel.updateLocation(LocationUid(it))
                        }
                    }

                    is NestedElementsPicker.NestedElementsSelectionEvents.OnClearFinished -> viewModel.updateLocation(
                        null,
                    )
                    else -> {}
                }
            }
    }

    /**
     * Subscribed only when required fields are enabled. The Later choice closes the screen, and
     * every event, Later or not, then resets the view model's required-field events to idle.
     */
    private fun processRequiredFieldsDialogEvents() {
        if (featureFlag.isRequiredFieldsEnabled) {
            missingRequiredFieldsDialogEvents.subscribe {
                if (it == IssueRequiredFieldsDialogEvents.MissingRequiredFieldsEvent.Later) {
                    closeFragment()
                }
                viewModel.setIdleStateOnRequiredFieldEvents()
            }
        }
    }

    /**
     * Routes placement field actions to the matching dialog, picker or viewer. Opening an existing
     * placement needs a loaded issue, and without one only an error is logged.
     */
    internal fun processPlacementFieldEvents(event: IssuePlacementPresenter.PlacementFieldEvent) {
        when (event) {
            is IssuePlacementPresenter.PlacementFieldEvent.ChoosePlacementType -> {
                IssueChoosePlacementTypeBottomSheetDialog().show(
                    childFragmentManager,
                    "choose_placement_type_bottom_sheet_tag",
                )
            }

            is IssuePlacementPresenter.PlacementFieldEvent.OpenSheetPicker -> openSheetPicker()
            is IssuePlacementPresenter.PlacementFieldEvent.EditSheet -> {
                IssueSheetPlacementBottomSheetDialog().show(
                    childFragmentManager,
                    "sheet_association_bottom_sheet",
                )
            }

            is IssuePlacementPresenter.PlacementFieldEvent.NavigateToSheet -> {
                val sheetUid = event.sheetUid
                issueUid?.let {
                    navigateToSheet(issueUid = it, sheetUid = sheetUid)
                } ?: Timber.e("Issue Details - Issue uid is null when sheet field is clicked - NavigateToSheet")
            }

            is IssuePlacementPresenter.PlacementFieldEvent.OpenDocumentPicker -> {
                val supportedFileFormats = event.supportedFileFormats
                val previouslySelectedUids = event.previouslySelectedUids
                openDocumentPicker(previouslySelectedUids, supportedFileFormats)
            }

            is IssuePlacementPresenter.PlacementFieldEvent.EditDocument -> {
                val placementType = viewModel.issueState.value?.placementType
                // The 3D dialog is used only for a Doc3D placement while 3D unlink is off. Every
                // other document placement, including Doc3D with the flag on, uses the PDF dialog
                // under the same tag.
                if (placementType is IssuePlacementType.Doc3D && !featureFlag.use3DUnlink) {
                    Issue3DPlacementBottomSheetDialog().show(
                        childFragmentManager,
                        "document_association_bottom_sheet",
                    )
                } else {
                    IssuePdfPlacementBottomSheetDialog().show(
                        childFragmentManager,
                        "document_association_bottom_sheet",
                    )
                }
            }

            is IssuePlacementPresenter.PlacementFieldEvent.NavigateToDocument -> {
                issueUid?.let {
                    navigateToDocumentWithIssueSelected(
                        issueUid = it,
                        documentModel = event.document,
                        viewableGuid = event.viewableGuid,
                    )
                } ?: Timber.e("Issue Details - Issue uid is null when document field is clicked - NavigateToDocument")
            }
        }
    }

    /**
     * Not cancelable by back press or an outside touch. Only the positive button removes the sheet
     * association, using the annotation captured at dialog attach.
     */
    internal fun showRemoveSheetAssociationDialog(sheetUid: String, annotationUid: AnnotationUid) {
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setTitle(getString(R.string.issue_remove_sheet_association_dialog_title))
            .setMessage(getString(R.string.issue_remove_sheet_association_explanation))
            .setPositiveButton(getString(R.string.issue_remove_sheet_association_button)) { _, _ ->
                viewModel.removeSheetAssociation(sheetUid = sheetUid, annotationUid = annotationUid)
            }
            .setNegativeButton(getString(R.string.issues_cancel)) { _, _ -> }
            .show()
    }

    /**
     * The document uid may be null and is passed to the view model as given. The annotation uid is
     * required.
     */
    internal fun showRemoveDocumentAssociationDialog(
        documentAssociatedUid: DocumentUid?,
        annotationUid: AnnotationUid,
    ) {
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setTitle(getString(R.string.issue_remove_document_association_dialog_title))
            .setMessage(getString(R.string.issue_remove_document_association_explanation))
            .setPositiveButton(getString(R.string.issue_remove_document_association_button)) { _, _ ->
                viewModel.removeDocumentAssociation(
                    documentAssociatedUid = documentAssociatedUid,
                    annotationUid = annotationUid,
                )
            }
            .setNegativeButton(getString(R.string.issues_cancel)) { _, _ -> }
            .show()
    }

    /**
     * Converts the model to its domain form for this project before building the detail item for
     * the viewer.
     */
    private fun navigateToDocument(documentModel: DocumentModel) {
        navigationHelper.openDocument(
            requireContext(),
            documentModel.toDomain(projectUid).toDocumentDetailItem(),
        )
    }

    /**
     * With no viewable guid, nothing is opened and nothing is logged.
     */
    private fun navigateToDocumentWithIssueSelected(
        issueUid: String,
        documentModel: DocumentModel,
        viewableGuid: String?,
    ) {
        viewableGuid?.let {
            navigationHelper.openDocumentWithIssueSelected(
                requireContext(),
                issueUid,
                documentModel.toDomain(projectUid).toDocumentDetailItem(),
                viewableGuid,
            )
        }
    }

    /**
     * The new picker is a navigation destination in single-selection mode and answers through the
     * acs_sheet_picker_result listener. The old picker is a child dialog whose events are wired in
     * the attach callback.
     */
    private fun openSheetPicker() {
        if (enableNewSheetPicker()) {
            findNavController().navigate(
                ReferencePickerNavigationUri.SheetReferenceNewPicker(
                    projectUid = projectUid,
                    sheetPickerMode = SheetPickerMode.Single,
                ),
            )
        } else {
            SheetsPickerDialog.newInstance(
                projectUid.uidString,
                R.string.cancel,
            )
                .show(childFragmentManager, SHEET_PICKER_DIALOG_TAG)
        }
    }

    /**
     * Single-selection picker. Its result arrives under PlacmentPickerResultKey when that listener
     * is registered.
     */
    private fun openDocumentPicker(previouslySelectedUids: List<String>, supportedFileFormats: List<String>) {
        findNavController().navigate(
            ReferencePickerNavigationUri.DocumentReferencePicker(
                previouslySelectedUids = previouslySelectedUids,
                filteredFormats = supportedFileFormats,
                documentPickerMode = DocumentPickerMode.Single,
            ),
        )
    }

    internal fun navigateAndCreateDocumentAssociation(
        issueUid: String,
        documentModel: DocumentModel,
        issueTitle: String,
    ) {
        // Opens the document viewer in annotation-creation mode, so the new issue annotation is
        // placed there with the given title.
        navigationHelper.openDocumentToCreateIssueAnnotation(
            context = requireContext(),
            document = documentModel.toDomain(projectUid).toDocumentDetailItem(),
            issueUid = issueUid,
            issueTitle = issueTitle,
        )
    }

    internal fun navigateToSheet(issueUid: String, sheetUid: String) {
        navigationHelper.openSheetWithIssueSelected(
            context = requireContext(),
            sheetUid = sheetUid,
            issueUid = issueUid,
        )
    }

    private fun navigateAndCreateSheetAssociation(issueUid: String, sheetUid: String) {
        // The title shown while placing the annotation comes from the view model's issue
        // identifier, not from the toolbar title.
        navigationHelper.openSheetToCreateIssueAnnotation(
            context = requireContext(),
            sheetUid = sheetUid,
            issueUid = issueUid,
            issueTitle = viewModel.getIssueIdentifier(),
        )
    }

    /**
     * Acts only when a referencing entity id exists. The navigation result is set before closing
     * so the previous destination can read it on return.
     */
    private fun onRemoveReferenceConfirmed() {
        navArgs.referenceOtherId?.let {
            viewModel.deleteReference(
                referenceOtherId = it,
                type = navArgs.referenceType,
                formUid = navArgs.formUid,
                formTypeUid = navArgs.formTypeUid,
            )
            setNavigationResult(
                result = RemovedReferenceResults(referenceType = ReferenceType.ISSUE),
                key = "referenceRemovedResultKey",
            )
            closeFragment()
        }
    }

    private fun initializeOldSheetPickerEvents(fragment: SheetsPickerDialog) {
        // The old picker's events are connected only when an issue has loaded. Otherwise the
        // dialog opens with no events object from this fragment.
        if (viewModel.issueState.value?.uid != null) {
            oldSheetPlacementDisposable = processSheetPickerEvents()
            fragment.sheetsPickerDialogEvents = oldSheetsPickerDialogEvents
        }
    }

    /**
     * The returned Disposable is kept in oldSheetPlacementDisposable and disposed on detach. Only
     * SheetPicked events are handled.
     */
    @SuppressLint("CheckResult")
    private fun processSheetPickerEvents(): Disposable {
        return oldSheetsPickerDialogEvents.events
            .ofType(SheetsPickerDialogEvents.Event.SheetPicked::class.java)
            .subscribe(
                { pickedSheet ->
                    issueUid?.let {
                        navigateAndCreateSheetAssociation(it, pickedSheet.sheet.uid)
                    } ?: Timber.e("Issue Details - Issue uid is null when navigating to sheet creation")
                },
                {
                    Timber.e(it)
                },
            )
    }

    private fun initializeDeleteWithCommentsEvents(
        fragment: IssueDetailsDeleteDialogFragment,
        events: IssueDeletWithCommentDialogEvents,
    ) {
        // The subscription is made before the events object is handed to the dialog, so no OnSave
        // event can arrive unobserved.
        deleteWithCommentDialogDisposable = processDeleteWithCommentsEvents()
        fragment.events = events
    }

    private fun processDeleteWithCommentsEvents(): Disposable {
        return deleteWithCommentDialogEvents
            .events
            .ofType(IssueDeletWithCommentDialogEvents.DeleteWithCommentEvent.OnSave::class.java)
            .subscribe(
                {
                    // Deletes with the entered comment and closes the screen without waiting for
                    // the deletion to finish.
                    viewModel.deleteIssue(it.comment)
                    closeFragment()
                },
                {
                    Timber.e(it)
                },
            )
    }

    /**
     * Captures the placement values from the issue at the moment the dialog attaches. Later issue
     * changes do not reach this subscription until the dialog attaches again.
     */
    private fun initializePlacementAssociationBottomSheetEvents(
        dialogFragment: IssuePlacementAssociationBottomSheetDialogEvents,
    ) {
        viewModel.issueState.value?.let { issue ->
            var sheetUid: String? = null
            var documentWithViewableGuid: DocumentWithViewableGuid? = null
            var annotationUid: AnnotationUid? = null

            // Doc2D, Doc3D and Pdf use documentUid, Image uses id, and Sheet uses sheetUid with no
            // document. An unknown type logs and leaves all three null, and the remove and go-to
            // handlers then fail on their non-null assertions.
            when (val placementType = issue.placementType) {
                is IssuePlacementType.Doc2D -> {
                    sheetUid = placementType.documentUid
                    annotationUid = AnnotationUid(placementType.annotationUid)
                    documentWithViewableGuid = placementType.documentWithViewableGuid
                }
                is IssuePlacementType.Doc3D -> {
                    sheetUid = placementType.documentUid
                    annotationUid = AnnotationUid(placementType.annotationUid)
                    documentWithViewableGuid = placementType.documentWithViewableGuid
                }
                is IssuePlacementType.Image -> {
                    sheetUid = placementType.id
                    annotationUid = AnnotationUid(placementType.annotationUid)
                    documentWithViewableGuid = placementType.documentWithViewableGuid
                }
                is IssuePlacementType.Pdf -> {
                    sheetUid = placementType.documentUid
                    annotationUid = AnnotationUid(placementType.annotationUid)
                    documentWithViewableGuid = placementType.documentWithViewableGuid
                }
                is IssuePlacementType.Sheet -> {
                    sheetUid = placementType.sheetUid
                    annotationUid = AnnotationUid(placementType.annotaionUid)
                }
                else -> {
                    Timber.e("Issues placement - unknown placement type")
                }
            }

            val placementAssociationEventsDisposable =
                processPlacementAssociationEvents(
                    sheetUid,
                    annotationUid,
                    documentWithViewableGuid,
                )
            // The subscription is stored by dialog type so that the detach callback disposes the
            // right one.
            if (dialogFragment is IssueSheetPlacementBottomSheetDialog) {
                sheetPlacementDisposable = placementAssociationEventsDisposable
            } else if (dialogFragment is IssuePdfPlacementBottomSheetDialog ||
                dialogFragment is Issue3DPlacementBottomSheetDialog
            ) {
                pdfPlacementDisposable = placementAssociationEventsDisposable
            } else if (dialogFragment is IssueChoosePlacementTypeBottomSheetDialog) {
                placementTypeDisposable = placementAssociationEventsDisposable
            }
            // Set after subscribing, so the dialog's first event is already observed.
            dialogFragment.bottomSheetDialogEvents = placementEvents
        } ?: Timber.e("Issues placement - null issue state when initializing placement events")
    }

    /**
     * Normalizes arguments that arrive as strings, such as from a deep link, into the types the
     * generated parser expects. A missing referenceType becomes ISSUE, and an unknown name makes
     * valueOf throw IllegalArgumentException. Example: referenceType ASSET becomes
     * ReferenceType.ASSET, and allowRemoveReference yes becomes false because toBoolean accepts
     * only true, in any case.
     */
    private fun getArgsFromBundle(bundle: Bundle): IssueDetailsFragmentArgs {
        // A String value is also Serializable, so the safe cast to ReferenceType fails for it and
        // takes the conversion branch. A value that is already an enum is left as it is.
        if (bundle.getSerializable("referenceType") as? ReferenceType == null) {
            val referenceTypeName = bundle.getString("referenceType")
            bundle.putSerializable("referenceType", ReferenceType.valueOf(referenceTypeName ?: "ISSUE"))
        }
        // After the conversion the key holds a Boolean and getString returns null, so a repeated
        // parse leaves it unchanged.
        if (bundle.getString("allowRemoveReference") != null) {
            bundle.putBoolean("allowRemoveReference", bundle.getString("allowRemoveReference").toBoolean())
        }
        return IssueDetailsFragmentArgs.fromBundle(bundle)
    }

    companion object {

        /**
         * Saved-state key for the analytics-sent flag written in onSaveInstanceState.
         */
        private const val ANALYTIC_ISSUE_DRAWER_VIEW_SENT = "ANALYTIC_ISSUE_DRAWER_VIEW_SENT"
        const val COMMENT_REQUEST_CODE = 32353
        /**
         * Result code that makes onActivityResult rebuild the toolbar.
         */
        const val COMMENT_RESPONSE_CODE = 32354
        const val COMMENT_TYPE = "issue"
        /**
         * Tag for the old sheet picker dialog shown by openSheetPicker.
         */
        const val SHEET_PICKER_DIALOG_TAG = "sheet_picker"
    }
}

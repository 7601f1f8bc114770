/*
 * Hosts one child container inside a bottom sheet and swaps the screen shown there: issue,
 * progress tracking, asset, link, edit and calibration screens. The swaps are driven by View
 * events from the bottom sheet Mobius relay and by navigation events from progress-tracking facade
 * children. The child fragment manager's back stack and tags are the shared state. The back
 * callback, the attach callbacks and every show helper read them to decide whether to pop, clear
 * or hide. Sheet visibility and fit changes leave through events.onEvent, and the hide behaviour
 * is set on the parent BottomSheetBehaviorHolder. annotationBottomSheetMobius must be assigned
 * before onViewCreated, because that method subscribes to its relay.
 */
package com.ixlebex.android.annotations.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.calibration.utils.SurfaceCalibrationMapper
import com.ixlebex.android.annotations.interfaces.AnnotationBottomSheetMobiusConsumer
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius.BottomSheetEvent
import com.ixlebex.android.annotations.mobius.AnnotationDetailEditingMode
import com.ixlebex.android.annotations.mobius.AnnotationMobius
import com.ixlebex.android.annotations.views.BottomSheetBehaviorHolder
import com.ixlebex.android.annotations.views.V2AnnotationFragmentFactory
import com.ixlebex.android.components.extensions.instantiateFacade
import com.ixlebex.android.components.navigation.facades.AssetAnnotationsBulkFacade
import com.ixlebex.android.components.navigation.facades.AssetAnnotationsFiltersFacade
import com.ixlebex.android.components.navigation.facades.AssetConfigurationFacade
import com.ixlebex.android.components.navigation.facades.AssetTrackingFacade
import com.ixlebex.android.components.navigation.facades.AssetTrackingFacadeArgs
import com.ixlebex.android.components.navigation.facades.AssetsBulkEditorFacadeArgs
import com.ixlebex.android.components.navigation.facades.PTDetailFacade
import com.ixlebex.android.components.navigation.facades.PTActivityFacade
import com.ixlebex.android.components.navigation.facades.PTActivityFacadeArgs
import com.ixlebex.android.components.navigation.facades.PTDetailFacadeArgs
import com.ixlebex.android.components.navigation.facades.PTObjectTypeFacade
import com.ixlebex.android.components.navigation.facades.PTObjectTypeFacadeArgs
import com.ixlebex.android.components.navigation.facades.PTTrackingFacade
import com.ixlebex.android.components.navigation.facades.PTTrackingFacadeArgs
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.assets.AssetsPermissionsManager
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.events.IssuesFragmentEvents
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.av2foundation.tools.Tools
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Contributed to the activity-scope fragment multibinding under this class's key, so a fragment
 * factory can build it with the injected constructor arguments instead of a no-argument
 * constructor.
 */
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
@FragmentKey(V2AnnotationBottomSheetFragment::class)
class V2AnnotationBottomSheetFragment @Inject constructor(
    private val events: V2AnnotationBottomSheetFragmentEvents,
    private val fragmentFactory: V2AnnotationFragmentFactory,
    private val issuesFragmentEvents: IssuesFragmentEvents,
    private val v2AnnotationFeatureFlag: V2AnnotationFeatureFlag,
    val assetsPermissionsManager: AssetsPermissionsManager
) : Fragment(R.layout.fragment_container),
    AnnotationBottomSheetMobiusConsumer {

    /**
     * Assigned from outside through AnnotationBottomSheetMobiusConsumer. onViewCreated reads its
     * eventRelay, and later methods call action, dispatch and repository, so touching it before
     * assignment throws the lateinit exception.
     */
    override lateinit var annotationBottomSheetMobius: AnnotationBottomSheetMobius
    /**
     * Holds both view-scoped subscriptions. clear rather than dispose is used in onDestroyView, so
     * the same container accepts new subscriptions when the view is created again.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Starts disabled. The attach callback enables it whenever a child other than the link list or
     * calibration screen attaches. The hide branch below turns it off, so the next system back
     * press falls through to other dispatcher callbacks.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // With zero entries, or one entry that is not manage links or the primary sheet above
            // the base link list, popping would not return to an earlier sheet screen, so the
            // sheet hides instead.
            if (childFragmentManager.backStackEntryCount > 1 ||
                (childFragmentManager.backStackEntryCount == 1 &&
                    childFragmentManager.getBackStackEntryAt(0).name in
                    listOf(FragmentTags.MANAGE_LINKS, FragmentTags.PRIMARY_ANNOTATION_BOTTOM_SHEET) &&
                    childFragmentManager.findFragmentByTag(FragmentTags.LINK_LIST) != null)
            ) {
                // Example: with the stack holding only MANAGE_LINKS and the LINK_LIST fragment
                // still registered, one pop returns to the link list.
                childFragmentManager.popBackStack()
            } else {
                // Hiding happens only when no earlier sheet screen can be returned to by popping.
                events.onEvent(Event.Hide)
                // Turned off so a second back press, with the sheet already hidden, goes to the
                // activity rather than hiding again.
                isEnabled = false
            }
        }
    }

    override fun onAttach(context: Context) {
        // The false flag registers the callbacks non-recursively. Only direct children of this
        // container trigger them, not fragments nested inside a NavHostFragment child such as the
        // calibration or progress-tracking hosts.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // The link list is matched by type, but the calibration screen is matched by tag
                // because it is added as a NavHostFragment created in showSetCalibrationFragment.
                val currentFragmentToHandleBackButton = f as? LinkListFragment
                    ?: if (f.tag == FragmentTags.SET_CALIBRATION) f else null

                // The back button callback is disabled while the link list
                // or the calibration screen is shown
                onBackPressedCallback.isEnabled = currentFragmentToHandleBackButton == null

                (view?.parent as? BottomSheetBehaviorHolder)?.setBehavior(currentFragmentToHandleBackButton == null)
                // Every child attached with a tag other than UNKNOWN asks the sheet to fit its
                // content. Only a child tagged UNKNOWN sends fitToContent = false.
                events.onEvent(Event.UpdateFitToContent(fitToContent = f.tag != FragmentTags.UNKNOWN))
            }
        }, false)

        // Both facade listeners are added during onAttach, before super.onAttach. They are then in
        // place before any child fragment of this container can attach.
        setupPTTrackingFacadeOnAttach()
        setupPTDetailFacadeOnAttach()

        // Called last so the registrations above are done before the base class proceeds with
        // attachment.
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the callback is removed from the dispatcher when the
        // view is destroyed and added again with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        // Only BottomSheetEvent.View events are handled here. They are moved to the main thread
        // because each branch commits fragment transactions or touches views.
        annotationBottomSheetMobius
            .eventRelay
            .ofType(BottomSheetEvent.View::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is BottomSheetEvent.View.ShowBoundEntity -> {
                        // The optional bound-entity/annotation uid pairs are passed through
                        // unchanged, and showBoundEntity picks the screen by type.
                        showBoundEntity(it.boundEntityType, it.boundEntityAndAnnotationUids)
                    }
                    BottomSheetEvent.View.OpenBorderSelection -> showBorderSelector()
                    BottomSheetEvent.View.OpenFillSelection -> showFillSelector()
                    BottomSheetEvent.View.OpenTextEdit -> showTextEdit()
                    BottomSheetEvent.View.Close -> {
                        // Disabled before hiding, matching the hide branch of the back callback,
                        // so a later system back press is not swallowed while the sheet is closed.
                        onBackPressedCallback.isEnabled = false

                        events.onEvent(Event.Hide)
                    }
                    BottomSheetEvent.View.OnBackPressed -> {
                        // Runs the same pop-or-hide decision as the system back button, whether or
                        // not the callback is currently enabled.
                        onBackPressedCallback.handleOnBackPressed()
                    }
                    BottomSheetEvent.View.ShowDefaultEdit -> {
                        // Opens the primary sheet with no photo stamp details component.
                        showPrimaryAnnotationBottomSheetFragment()
                    }
                    BottomSheetEvent.View.ShowTextEdit -> {
                        showTextEdit()
                    }
                    is BottomSheetEvent.View.ShowManageLinks -> {
                        showManageLinksFragment(it.annotationUid)
                    }
                    is BottomSheetEvent.View.ShowPhotoStamp -> {
                        // The photo stamp case reuses the primary sheet and passes the annotation
                        // uid so it is built with a PhotoStamp details component.
                        showPrimaryAnnotationBottomSheetFragment(it.annotation.uid)
                    }
                    BottomSheetEvent.View.ShowLinkList -> {
                        showListLinkFragment()
                    }
                    BottomSheetEvent.View.ClearBackStack -> {
                        // Pops every entry without showing a new screen.
                        clearBackStack()
                    }
                    is BottomSheetEvent.View.ShowSetCalibrationFragment -> {
                        // Calibration type, publish permission and the existing calibration,
                        // possibly null, come straight from the event.
                        showSetCalibrationFragment(
                            it.calibrationType,
                            it.canPublishAnnotation,
                            it.surfaceCalibration
                        )
                    }
                    is BottomSheetEvent.View.ShowPTTrackingFragment -> {
                        // Reached after createOrUpdatePTTrackingFragment asks Mobius to show
                        // tracking. This event carries the permission flags that the fragment
                        // arguments need.
                        showPTTrackingFragment(
                            it.boundEntityUids,
                            it.annotationUids,
                            it.hasConfigurePermission,
                            it.hasTrackPermission
                        )
                    }
                    is BottomSheetEvent.View.ShowAssetsFragment -> {
                        // Receives parallel uid lists. handleAssetsFragmentDisplayRequest picks
                        // the single, bulk or configuration screen from their sizes.
                        handleAssetsFragmentDisplayRequest(it.boundEntityUids, it.annotationUids)
                    }
                    BottomSheetEvent.View.ShowAssetFiltersFragment -> {
                        // The same event both opens and closes the filters screen, depending on
                        // whether it is visible.
                        toggleAssetsFiltersFragment()
                    }
                }
            }.addTo(viewDisposables)

        // A saved issue is turned into a SetToolAndBoundEntityType action with the issue stamp
        // tool, the ISSUE bound entity type and the saved title, type, stamp, category and
        // location as payload.
        issuesFragmentEvents.events
            .subscribe { event ->
                when (event) {
                    is IssuesFragmentEvents.IssuesEvent.OnSave -> {
                        annotationBottomSheetMobius.dispatch(
                            AnnotationBottomSheetMobius.Action.SetToolAndBoundEntityType(
                                tool = Tools.issueStamp,
                                boundEntityType = BoundEntityType.ISSUE,
                                payload = AnnotationBoundEntityPayload.IssueSavePayload(
                                    issueTitle = event.issueTitle,
                                    issueTypeId = event.issueTypeId,
                                    stampId = event.stampId,
                                    category = event.category,
                                    locationUid = event.locationUid
                                )
                            )
                        )
                    }
                }
            }.addTo(viewDisposables)

        if (savedInstanceState != null) {
            // After recreation the fragment manager brings back the calibration NavHostFragment,
            // but not the sheet's hide behaviour or fit mode, so both are applied again here.
            restoreCalibrationFragmentIfApplicable()
        }
    }

    /**
     * Each PTDetailFacade attached to this container gets a listener. Only NavigateToObjectType is
     * acted on. It pushes a PTObjectTypeFacade onto the back stack under the "PTObjectType" name,
     * so back returns to the detail screen.
     */
    private fun setupPTDetailFacadeOnAttach() {
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is PTDetailFacade) {
                fragment.listener = (object : PTDetailFacade.Listener {
                    override fun onEvent(event: PTDetailFacade.Event) {
                        when (event) {
                            is PTDetailFacade.Event.NavigateToObjectType ->
                                showFragment(
                                    fragment = childFragmentManager.fragmentFactory.instantiate(
                                        V2AnnotationBottomSheetFragment::class.java.classLoader,
                                        PTObjectTypeFacade::class.java.name
                                    )
                                        .apply {
                                            // The event's args are wrapped in the facade's
                                            // generated args type and passed as the fragment's
                                            // arguments bundle.
                                            arguments = PTObjectTypeFacadeArgs(event.args).toBundle()
                                        },
                                    tag = "PTObjectType",
                                    addToBackStack = true
                                )
                            else -> { }
                        }
                    }
                })
            }
        }
    }

    /**
     * Each PTTrackingFacade attached here gets a listener. NavigateToActivity and NavigateToDetail
     * each push a facade onto the back stack, and other events are ignored.
     */
    private fun setupPTTrackingFacadeOnAttach() {
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is PTTrackingFacade) {
                fragment.listener = (object : PTTrackingFacade.Listener {
                    override fun onEvent(event: PTTrackingFacade.Event) {
                        when (event) {
                            is PTTrackingFacade.Event.NavigateToActivity -> {
                                showFragment(
                                    fragment = childFragmentManager.fragmentFactory.instantiate(
                                        V2AnnotationBottomSheetFragment::class.java.classLoader,
                                        PTActivityFacade::class.java.name
                                    )
                                        .apply {
                                            // The activity facade also receives
                                            // R.id.navigation_sheet as its navigation graph id,
                                            // along with the event args.
                                            arguments = PTActivityFacadeArgs(
                                                ptActivityArgs = event.args,
                                                navGraphId = R.id.navigation_sheet
                                            ).toBundle()
                                        },
                                    tag = "PTActivity",
                                    addToBackStack = true
                                )
                            }
                            is PTTrackingFacade.Event.NavigateToDetail -> {
                                // The detail facade pushed here gets its own listener from
                                // setupPTDetailFacadeOnAttach when it attaches.
                                showFragment(
                                    fragment = childFragmentManager.fragmentFactory.instantiate(
                                        V2AnnotationBottomSheetFragment::class.java.classLoader,
                                        PTDetailFacade::class.java.name
                                    )
                                        .apply {
                                            arguments = PTDetailFacadeArgs(event.args).toBundle()
                                        },
                                    tag = "PTDetails",
                                    addToBackStack = true
                                )
                            }
                            else -> { }
                        }
                    }
                })
            }
        }
    }

    /**
     * Other bound entity types fall through to the empty branch and leave the sheet unchanged.
     */
    private fun showBoundEntity(
        boundEntityType: BoundEntityType,
        boundEntityAndAnnotationUids: ArrayList<Pair<String, String>>? = null
    ) {
        when (boundEntityType) {
            // The issue screen replaces the current child without a back stack entry.
            BoundEntityType.ISSUE -> showIssueFragment()
            // Progress tracking ignores a null or empty uid list.
            BoundEntityType.PROGRESS_TRACKING -> showPTTrackingFragmentIfPossible(boundEntityAndAnnotationUids)
            // Assets ignore only a null list. An empty list is still forwarded to Mobius.
            BoundEntityType.ASSET -> requestAssetsFragmentDisplay(boundEntityAndAnnotationUids)
            else -> { }
        }
    }

    private fun showBorderSelector() {
        // All three editing modes share one edit detail screen and differ only in the mode passed
        // to the factory.
        showEditFragment(AnnotationDetailEditingMode.BORDER)
    }

    private fun showFillSelector() {
        showEditFragment(AnnotationDetailEditingMode.FILL)
    }

    private fun showTextEdit() {
        showEditFragment(AnnotationDetailEditingMode.TEXT)
    }

    /**
     * With no back stack entry, back from the issue screen follows the hide branch unless earlier
     * entries remain.
     */
    private fun showIssueFragment() {
        showFragment(
            fragmentFactory.newIssuesFragment(),
            FragmentTags.ISSUES,
            addToBackStack = false
        )
    }

    private fun showPTTrackingFragmentIfPossible(boundEntityAndAnnotationUids: ArrayList<Pair<String, String>>? = null) {
        // A null or empty list does nothing, so no tracking screen is opened.
        if (!boundEntityAndAnnotationUids.isNullOrEmpty()) {
            val boundEntityUids = ArrayList<String>()
            val annotationUids = ArrayList<String>()

            // Splits the pairs into two parallel lists with matching indexes. Example: [(b1, a1),
            // (b2, a2)] gives [b1, b2] and [a1, a2].
            boundEntityAndAnnotationUids.forEach { pair ->
                boundEntityUids.add(pair.first)
                annotationUids.add(pair.second)
            }

            createOrUpdatePTTrackingFragment(boundEntityUids, annotationUids)
        }
    }

    /**
     * If a tracking screen is already up, it is updated in place. Otherwise the back stack is
     * cleared and Mobius is asked to show one, which returns as a ShowPTTrackingFragment view
     * event with permission flags.
     */
    private fun createOrUpdatePTTrackingFragment(
        boundEntityUids: ArrayList<String>,
        annotationUids: ArrayList<String>,
    ) {
        // The existing entry counts only if it is a NavHostFragment whose first child is a
        // PTTrackingFacade. Any other fragment under that tag falls through to a fresh show.
        childFragmentManager.findFragmentByTag(FragmentTags.PROGRESS_TRACKING)?.let { frag ->
            if (frag is NavHostFragment &&
                frag.childFragmentManager.fragments.size > 0 &&
                frag.childFragmentManager.fragments[0] is PTTrackingFacade
            ) {
                (frag.childFragmentManager.fragments[0] as PTTrackingFacade)
                    .updateObjectAndAnnotationUids(
                        objectUids = boundEntityUids,
                        annotationUids = annotationUids,
                    )

                // Returns early so the back stack and the current screen stay as they are when the
                // facade is only updated.
                return
            }
        }

        // Cleared before the action, so the tracking screen that later arrives becomes the first
        // entry on an empty stack.
        clearBackStack()
        annotationBottomSheetMobius.action(
            AnnotationBottomSheetMobius.Action.ShowPTTrackingFragment(
                boundEntityUids = boundEntityUids,
                annotationUids = annotationUids
            )
        )
    }

    private fun showPTTrackingFragment(
        boundEntityUids: ArrayList<String>,
        annotationUids: ArrayList<String>,
        hasConfigurePermission: Boolean,
        hasTrackPermission: Boolean
    ) {
        val args = PTTrackingFacade.TrackingArgs(
            objectUids = boundEntityUids,
            annotationUids = annotationUids,
            hasConfigurePermission = hasConfigurePermission,
            hasTrackPermission = hasTrackPermission
        )
        // Built through the child fragment manager's factory by class name, so the factory decides
        // how the facade is constructed.
        val ptFragment = childFragmentManager.fragmentFactory.instantiate(
            V2AnnotationBottomSheetFragment::class.java.classLoader,
            PTTrackingFacade::class.java.name
        )

        // Wraps the tracking args in the facade's generated args type and stores them as the
        // fragment's bundle.
        ptFragment.arguments = PTTrackingFacadeArgs(args).toBundle()

        // Uses the defaults, so the screen goes on the back stack under the PROGRESS_TRACKING name
        // and the sheet may hide.
        showFragment(ptFragment, FragmentTags.PROGRESS_TRACKING)
    }

    private fun showPrimaryAnnotationBottomSheetFragment(
        photoStampUid: String? = null
    ) {
        // Example: with the link list visible, the stack is kept and the primary sheet shows a
        // back button. With no visible link list, the stack is cleared and no back button is
        // shown.
        val shouldClearBackStack = clearBackStackIfNeeded()
        showFragment(
            fragmentFactory.newPrimaryAnnotationBottomSheetFragment(
                detailsComponent = photoStampUid?.let {
                    PrimaryAnnotationBottomSheetFragment.DetailsComponent.PhotoStamp(it)
                },
                // A fragment left beneath (stack not cleared) can be returned to.
                displayBackButton = !shouldClearBackStack
            ),
            FragmentTags.PRIMARY_ANNOTATION_BOTTOM_SHEET
        )
    }

    /**
     * Returns true, and clears the back stack, when the LINK_LIST fragment is absent or not
     * visible. It returns false and leaves the stack alone when the link list is showing.
     */
    private fun clearBackStackIfNeeded(): Boolean = with(childFragmentManager.findFragmentByTag(FragmentTags.LINK_LIST)) {
        (this == null || !this.isVisible).also {
            if (it) {
                clearBackStack()
            }
        }
    }

    /**
     * The link list acts as a base screen. The stack is cleared, no entry is added, and the sheet
     * is prevented from hiding.
     */
    private fun showListLinkFragment() {
        clearBackStack()
        showFragment(
            fragmentFactory.newLinkListFragment(),
            FragmentTags.LINK_LIST,
            addToBackStack = false,
            canHide = false
        )
    }

    /**
     * Added to the back stack under MANAGE_LINKS. The back callback pops that entry when the link
     * list is still registered.
     */
    private fun showManageLinksFragment(annotationUid: String) {
        showFragment(
            fragmentFactory.newManageLinksFragment(annotationUid),
            FragmentTags.MANAGE_LINKS
        )
    }

    /**
     * Added to the back stack with the default canHide, so back pops to the screen underneath.
     */
    private fun showEditFragment(editingMode: AnnotationDetailEditingMode) {
        showFragment(
            fragmentFactory.newAnnotationEditDetailFragment(editingMode),
            FragmentTags.ANNOTATION_EDIT_DETAIL
        )
    }

    private fun showSetCalibrationFragment(
        calibrationType: AnnotationMobius.Calibration,
        canPublishAnnotation: Boolean,
        surfaceCalibration: SurfaceCalibration?
    ) {
        // Calibration always starts from an empty back stack.
        clearBackStack()

        // Only the SCALE calibration type is a scale calibration; every other type is two-point.
        val isScaleCalibration = calibrationType == AnnotationMobius.Calibration.SCALE

        // If the update date does not match the creation date, then
        // the calibration has already been updated.
        val hasPreviouslyBeenSet = surfaceCalibration?.updatedAt != surfaceCalibration?.createdAt
        // The calibration is editable if the caller may publish annotations, there is no existing
        // calibration, it is unpublished, or the current user created it.
        val canPublishCalibration = canPublishAnnotation ||
            surfaceCalibration == null || !surfaceCalibration.published ||
            surfaceCalibration.createdBy == annotationBottomSheetMobius.repository.userId

        // Shown through the bottom sheet navigation graph with the arguments as its start
        // destination bundle. With no calibration, both dates are null, so wasUpdated is false.
        // Title, message and hint are string resources taken from the calibration type.
        showFragment(
            fragment = NavHostFragment.create(
                R.navigation.navigation_bottom_sheet,
                SetCalibrationFragmentArgs(
                    calibrationTitle = getString(calibrationType.title),
                    calibrationMessage = getString(calibrationType.message),
                    calibrationHint = getString(calibrationType.hint),
                    isScaleCalibration = isScaleCalibration,
                    canPublish = canPublishAnnotation,
                    wasUpdated = hasPreviouslyBeenSet,
                    // SetCalibrationFragment hides its delete button without this.
                    canEdit = canPublishCalibration,
                    surfaceCalibration = SurfaceCalibrationMapper().toParcelableSurfaceCalibration(surfaceCalibration)
                )
                    .toBundle()
            ),
            tag = FragmentTags.SET_CALIBRATION,
            canHide = false
        )
    }

    /**
     * Reapplies the sheet settings to a calibration host that survived recreation, without
     * rebuilding its arguments.
     */
    private fun restoreCalibrationFragmentIfApplicable() {
        val fragment = childFragmentManager.findFragmentByTag(FragmentTags.SET_CALIBRATION)
        // Only a NavHostFragment that already holds a destination is shown again. A host with no
        // children is left as is.
        if (fragment is NavHostFragment && fragment.childFragmentManager.fragments.size > 0) {
            showFragment(fragment, FragmentTags.SET_CALIBRATION, canHide = false)
            // The attach callback may not run again for a restored child, so fitting to content is
            // requested here directly.
            events.onEvent(Event.UpdateFitToContent(fitToContent = true))
        }
    }

    /**
     * Only a null list stops here. An empty list produces two empty lists, and those reach the
     * configuration branch when the view event comes back.
     */
    private fun requestAssetsFragmentDisplay(boundEntityAndAnnotationUids: ArrayList<Pair<String, String>>?) {
        if (boundEntityAndAnnotationUids == null) {
            return
        }

        val boundEntityUids = ArrayList<String>()
        val annotationUids = ArrayList<String>()

        boundEntityAndAnnotationUids.forEach { pair ->
            boundEntityUids.add(pair.first)
            annotationUids.add(pair.second)
        }

        // Display goes through Mobius, and the result arrives as a ShowAssetsFragment view event.
        annotationBottomSheetMobius.action(
            AnnotationBottomSheetMobius.Action.ShowAssetsFragment(
                boundEntityUids = boundEntityUids,
                annotationUids = annotationUids
            )
        )
    }

    /**
     * Example: one entity uid with one annotation uid opens single tracking, and three with three
     * opens bulk tracking. Mismatched or empty sizes, such as one and two or zero and zero, open
     * asset configuration.
     */
    private fun handleAssetsFragmentDisplayRequest(
        boundEntityUids: ArrayList<String>,
        annotationUids: ArrayList<String>
    ) {
        // Cleared first in every branch, including the bulk branch that may then show nothing.
        clearBackStack()

        when {
            boundEntityUids.size == 1 && annotationUids.size == 1 -> {
                showAssetTrackingFragment(
                    boundEntityUids = boundEntityUids,
                    annotationUids = annotationUids
                )
            }
            boundEntityUids.size > 1 && annotationUids.size > 1 -> {
                showBulkAssetsTrackingFragment(
                    boundEntityUids = boundEntityUids,
                    annotationUids = annotationUids
                )
            }
            else -> {
                showAssetsConfigurationFragment()
            }
        }
    }

    /**
     * Reuses a fragment already registered under ASSET_TRACKING, or instantiates the facade.
     */
    private fun showAssetTrackingFragment(
        boundEntityUids: ArrayList<String>,
        annotationUids: ArrayList<String>
    ) {
        val assetsArgs = AssetTrackingFacade.AssetTrackingArgs(
            boundEntityUids,
            annotationUids
        )

        val fragment = childFragmentManager.findFragmentByTag(FragmentTags.ASSET_TRACKING)
            ?: instantiateFacade(AssetTrackingFacade::class)

        fragment.apply {
            if (arguments == null) {
                arguments = Bundle()
            }

            // putAll merges into the existing bundle, so a reused fragment gets the new uid keys
            // overwritten while other keys it already held remain.
            requireArguments().putAll(AssetTrackingFacadeArgs(assetsArgs).toBundle())
        }

        showFragment(fragment, FragmentTags.ASSET_TRACKING)
    }

    private fun showBulkAssetsTrackingFragment(
        boundEntityUids: ArrayList<String>,
        annotationUids: ArrayList<String>
    ) {
        // Without bulk-edit permission the method returns with nothing shown, after the caller has
        // already cleared the stack.
        if (!assetsPermissionsManager.canBulkEditAssetMarkups()) {
            return
        }

        // Like single tracking, an existing bulk fragment is reused and its arguments are merged.
        // The uid lists become arrays, and R.id.navigation_sheet is passed as the navigation id.
        val fragment = childFragmentManager.findFragmentByTag(FragmentTags.ASSET_BULK_TRACKING)
            ?: instantiateFacade(AssetAnnotationsBulkFacade::class)

        fragment.apply {
            if (arguments == null) {
                arguments = Bundle()
            }

            requireArguments().putAll(
                AssetsBulkEditorFacadeArgs(
                    keyNavigationId = R.id.navigation_sheet,
                    uids = boundEntityUids.toTypedArray(),
                    annotationUids = annotationUids.toTypedArray()
                ).toBundle()
            )
        }

        showFragment(fragment, FragmentTags.ASSET_BULK_TRACKING)
    }

    /**
     * Configuration takes no arguments. An existing fragment under its tag is shown again as is.
     */
    private fun showAssetsConfigurationFragment() {
        val fragment = childFragmentManager.findFragmentByTag(FragmentTags.ASSET_CONFIGURATION)
            ?: instantiateFacade(AssetConfigurationFacade::class)

        showFragment(fragment, FragmentTags.ASSET_CONFIGURATION)
    }

    /**
     * Toggles the filters screen. If filters are visible, the whole sheet is hidden. Otherwise the
     * existing or a new filters facade is shown and added to the back stack.
     */
    private fun toggleAssetsFiltersFragment() {
        val existingFragment = childFragmentManager.findFragmentByTag(FragmentTags.ASSET_FILTERS)

        if (existingFragment != null && existingFragment.isVisible) {
            events.onEvent(Event.Hide)
        } else {
            showFragment(
                existingFragment ?: instantiateFacade(AssetAnnotationsFiltersFacade::class),
                FragmentTags.ASSET_FILTERS
            )
        }
    }

    /**
     * This is the single place where children are swapped. Each swap replaces the one container
     * view and, by default, adds a back stack entry named after the tag, which the back callback
     * compares against. canHide is pushed to the parent BottomSheetBehaviorHolder before the
     * transaction.
     */
    private fun showFragment(
        fragment: Fragment,
        tag: String,
        addToBackStack: Boolean = true,
        canHide: Boolean = true
    ) {
        (view?.parent as? BottomSheetBehaviorHolder)?.setBehavior(canHide)

        with(childFragmentManager.beginTransaction()) {
            replace(R.id.fragmentContainerView, fragment, tag)

            if (addToBackStack) {
                addToBackStack(tag)
            }

            // commitAllowingStateLoss does not throw if state is already saved, but a transaction
            // committed then can be lost on restore.
            commitAllowingStateLoss()
        }
    }

    /**
     * Enqueues one asynchronous pop per entry counted at call time. Transactions committed
     * afterwards run after those pops, so callers can clear and show in sequence.
     */
    private fun clearBackStack() {
        val backEntryCount = childFragmentManager.backStackEntryCount
        repeat(backEntryCount) {
            childFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        // Drops both subscriptions with the view, so no relay event tries to commit transactions
        // once the view is gone.
        viewDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Outgoing requests sent through events: Hide closes the sheet, and UpdateFitToContent
     * switches whether the sheet sizes to its child.
     */
    sealed class Event {
        object Hide : Event()
        data class UpdateFitToContent(val fitToContent: Boolean) : Event()
    }

    /**
     * Each tag is used both as the fragment tag and as the back stack entry name, so lookups and
     * the back callback's name check depend on these exact values.
     */
    object FragmentTags {
        const val PROGRESS_TRACKING = "PROGRESS_TRACKING"
        const val PRIMARY_ANNOTATION_BOTTOM_SHEET = "PRIMARY_ANNOTATION_BOTTOM_SHEET"
        const val ISSUES = "ISSUES"
        const val ANNOTATION_EDIT_DETAIL = "ANNOTATION_EDIT_DETAIL"
        const val LINK_LIST = "LINK_LIST"
        const val MANAGE_LINKS = "MANAGE_LINKS"
        const val SET_CALIBRATION = "SET_CALIBRATION"
        /**
         * A child attached under this tag is the only case that sends fitToContent = false in the
         * attach callback.
         */
        const val UNKNOWN = "UNKNOWN"
        const val ASSET_TRACKING = "ASSETS_TRACKING"
        const val ASSET_CONFIGURATION = "ASSETS_CONFIGURATION"
        const val ASSET_BULK_TRACKING = "ASSET_BULK_TRACKING"
        const val ASSET_FILTERS = "ASSET_FILTERS"
    }
}

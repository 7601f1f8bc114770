/*
 * Runs the annotation bottom sheet as a Mobius-style view model. Public methods either send an
 * Action through BottomSheetUpdater or emit a BottomSheetEvent directly, which leaves State
 * untouched. The updater turns each Action into a new State plus a set of events: State records
 * the current GlobalState, whether the sheet and the calibration fragment are showing, and which
 * BottomSheetType is on screen. Events from the child LinkListMobius are subscribed at
 * construction, and a Dismiss becomes a Hide action. Factory and FactoryFactory build the view
 * model through assisted injection, with the scheduler and main-thread check left at their
 * defaults.
 */
package com.ixlebex.android.annotations.mobius

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.ext.isDifferent
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.measurements.SurfaceCalibration
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import com.ixlebex.pgfoundation.repositories.progressTracking.PTPermissionRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.ProgressTrackingPermission
import dagger.Lazy
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/**
 * By default uiScheduler and mainThreadCheck target the Android main thread, and both are passed
 * to MobiusViewModel. The initial State wraps the injected globalState with the sheet hidden and
 * no type set. The updater gets the same repository and permission repository as the view model.
 */
class AnnotationBottomSheetMobius(
    uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread },
    private val linkListMobius: LinkListMobius,
    private val transformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
    val repository: V2AnnotationRepository,
    globalState: GlobalState,
    private val ptPermissionRepository: PTPermissionRepository
) : MobiusViewModel<AnnotationBottomSheetMobius.Action, Nothing, AnnotationBottomSheetMobius.State, AnnotationBottomSheetMobius.State, AnnotationBottomSheetMobius.BottomSheetEvent>(
    AnnotationBottomSheetMobius.State(globalState),
    updater = BottomSheetUpdater(transformerProvider, repository, ptPermissionRepository),
    mainThreadCheck = mainThreadCheck,
    uiScheduler = uiScheduler
) {

    init {
        // The subscription is made once, when the view model is constructed, so link-list events
        // are handled from the start.
        subscribeToChildMobii()
    }

    fun subscribeToChildMobii() {
        // Only Dismiss has an effect here: it goes through hide(), so it closes the sheet like any
        // other Hide. Navigate and ManageLinks are received but ignored. The subscription is added
        // to the inherited disposables.
        linkListMobius.eventRelay
            .subscribe { linkListEvent ->
                when (linkListEvent) {
                    is LinkListMobius.LinkListEvent.Dismiss -> hide()
                    is LinkListMobius.LinkListEvent.Navigate -> {
                    }
                    is LinkListMobius.LinkListEvent.ManageLinks -> {
                    }
                }

            }
            .addTo(disposables)
    }

    fun onEditPressed(globalState: GlobalState, surfaceUid: String? = null) {
        // forceToEditSheet is true, so the updater recomputes the sheet type and emits its event
        // even when the selection is unchanged. A selection that is empty still only marks the
        // sheet as showing.
        action(Action.ShowEditBottomSheet(globalState, true, surfaceUid))
    }

    fun showLinksFragment(globalState: GlobalState) {
        action(Action.ShowLinksBottomSheet(globalState))
    }

    fun showBoundEntityFragment(boundEntityType: BoundEntityType) {
        // Emitted directly without going through the updater, so isShowing and bottomSheetType
        // keep their previous values.
        event(BottomSheetEvent.View.ShowBoundEntity(boundEntityType))
    }

    fun showTextEdit(globalState: GlobalState) {
        // The order matters. ShowEditBottomSheet first marks the sheet as showing and may emit a
        // type-specific event. ShowEditTextBottomSheet then sets bottomSheetType to DETAIL and
        // emits ShowTextEdit. In the reverse order, bottomSheetType would end up as whatever the
        // edit-sheet rules picked.
        action(Action.ShowEditBottomSheet(globalState, true))
        action(Action.ShowEditTextBottomSheet(globalState))
    }

    fun showManageLinks(annotationUid: String) {
        // The updater sets type MANAGE_LINKS and forwards the uid in a ShowManageLinks event.
        // globalState is left unchanged.
        action(Action.ShowManageLinks(annotationUid))
    }

    fun hide() {
        // Always produces a Close event. OnDismissed is added only if the sheet was showing at the
        // time.
        action(Action.Hide)
    }

    fun updateGlobalState(globalState: GlobalState) {
        // Replaces only globalState. Visibility, sheet type and events are unaffected, so the
        // selection can be updated without redrawing the sheet.
        action(Action.UpdateGlobalState(globalState))
    }

    fun deletePressed() {
        // Like publishPressed, this is a plain event for observers and changes no state.
        event(BottomSheetEvent.OnDeletePressed)
    }

    fun publishPressed(setPublish: Boolean) {
        event(BottomSheetEvent.OnPublishPressed(setPublish))
    }

    fun handleOnBack() {
        event(BottomSheetEvent.View.OnBackPressed)
    }

    fun clearBackStack() {
        event(BottomSheetEvent.View.ClearBackStack)
    }

    fun showSetCalibrationFragment(
        calibrationType: AnnotationMobius.Calibration,
        canPublishAnnotation: Boolean,
        surfaceCalibration: SurfaceCalibration?
    ) {
        // Only asks the view to show the fragment. The CALIBRATION type and the showing flags are
        // set separately, through isShowingCalibrationFragment(true).
        event(
            BottomSheetEvent.View.ShowSetCalibrationFragment(
                calibrationType,
                canPublishAnnotation,
                surfaceCalibration
            )
        )
    }

    fun isShowingCalibrationFragment(isShowingCalibrationFragment: Boolean) {
        // Passing true marks the sheet as showing with type CALIBRATION. Passing false hides the
        // whole sheet and clears its type, without emitting Close or OnDismissed.
        if (isShowingCalibrationFragment) {
            action(Action.ShowingCalibrationFragment)
        } else {
            action(Action.HidingCalibrationFragment)
        }
    }

    fun isShowing(): Boolean {
        // Reads currentState synchronously, so the result reflects only the actions the updater
        // has already applied.
        return currentState.isShowing
    }

    fun showingType(): BottomSheetType? {
        // Null whenever the sheet is hidden: Hide, SetIsHiding and HidingCalibrationFragment all
        // clear it.
        return currentState.bottomSheetType
    }

    // Immutable snapshot that the updater replaces with copy(). isShowing and bottomSheetType are
    // set together by every action that shows or hides the sheet.
    data class State(
        val globalState: GlobalState,
        val isShowingCalibrationFragment: Boolean = false,
        val isShowing: Boolean = false,
        val bottomSheetType: BottomSheetType? = null
    ) {
        /**
         * Computed on each access rather than stored, so copying State with a new globalState
         * changes it too.
         */
        val annotations: AnnotationSet get() = globalState.selectedAnnotations
    }

    // Events are one-off outputs. Subclasses of View are navigation commands for the sheet's UI;
    // the others report user intents or dismissal to outside observers.
    sealed class BottomSheetEvent {
        sealed class View : BottomSheetEvent() {
            object ShowDefaultEdit : View()
            data class ShowPhotoStamp(val annotation: PgbsAnnotation) : View()
            /**
             * The pair list holds (bound entity id, annotation uid) entries built by the updater.
             * It is null when the event is emitted from showBoundEntityFragment.
             */
            data class ShowBoundEntity(
                val boundEntityType: BoundEntityType,
                val boundEntityAndAnnotationUids: ArrayList<Pair<String, String>>? = null
            ) : View()
            data class ShowPTTrackingFragment(
                val boundEntityUids: ArrayList<String>,
                val annotationUids: ArrayList<String>,
                val hasConfigurePermission: Boolean,
                val hasTrackPermission: Boolean
            ) : View()
            data class ShowAssetsFragment(
                val boundEntityUids: ArrayList<String>,
                val annotationUids: ArrayList<String>
            ) : View()
            object ShowAssetFiltersFragment : View()
            object ShowTextEdit : View()
            object ShowLinkList : View()
            data class ShowSetCalibrationFragment(
                val calibrationType: AnnotationMobius.Calibration,
                val canPublishAnnotation: Boolean,
                val surfaceCalibration: SurfaceCalibration?
            ) : View()
            object OnBackPressed : View()
            object ClearBackStack : View()
            data class ShowManageLinks(val annotationUid: String) : View()
            object OpenBorderSelection : View()
            object OpenFillSelection : View()
            object OpenTextEdit : View()
            object Close : View()
        }

        data class OnPublishPressed(val setPublish: Boolean) : BottomSheetEvent()
        object OnDeletePressed : BottomSheetEvent()
        object OnDismissed : BottomSheetEvent()
        /**
         * Forwarded unchanged from the action of the same name.
         */
        data class SetToolAndBoundEntityType(val tool: Tool, val boundEntityType: BoundEntityType, val payload: AnnotationBoundEntityPayload?) : BottomSheetEvent()
    }

    // Inputs to BottomSheetUpdater. Every subclass is matched exactly once in invoke.
    sealed class Action {
        data class UpdateGlobalState(val globalState: GlobalState): Action()
        data class ShowEditTextBottomSheet(val globalState: GlobalState): Action()
        data class ShowLinksBottomSheet(val globalState: GlobalState): Action()
        /**
         * surfaceUid is carried in the action, but the updater does not read it.
         */
        data class ShowEditBottomSheet(val globalState: GlobalState, val forceToEditSheet: Boolean = false, val surfaceUid: String? = null): Action()
        data class ShowManageLinks(val annotationUid: String) : Action()
        object ShowingCalibrationFragment : Action()
        object HidingCalibrationFragment : Action()
        object Hide : Action()
        /**
         * Handled like Hide, except that no Close event is emitted.
         */
        object SetIsHiding : Action()

        data class ShowPTTrackingFragment(
            val boundEntityUids: ArrayList<String>,
            val annotationUids: ArrayList<String>
        ) : Action()

        data class ShowAssetsFragment(
            val boundEntityUids: ArrayList<String>,
            val annotationUids: ArrayList<String>
        ) : Action()

        object ShowAssetFiltersFragment : Action()

        data class SetToolAndBoundEntityType(
            val tool: Tool,
            val boundEntityType: BoundEntityType,
            val payload: AnnotationBoundEntityPayload?) : Action()
    }
    // Tracks which sheet is on screen. Each value is set by a matching updater branch, and null
    // means hidden.
    enum class BottomSheetType(){
        PRIMARY,
        DETAIL,
        LINK_PREVIEW,
        MANAGE_LINKS,
        CALIBRATION,
        PROGRESS_TRACKING,
        PHOTO,
        ISSUE,
        ASSET
    }

    class BottomSheetUpdater(lazyTransformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
                             private val repository: V2AnnotationRepository,
                             private val ptPermissionRepository: PTPermissionRepository
                             ) :

        (State, Action) -> Next<State, Nothing, BottomSheetEvent> {

        /**
         * get() resolves the Lazy provider as soon as the updater is built, which happens during
         * view model construction.
         */
        val transformerProvider: FeatureBoundAnnotationTransformerProvider = lazyTransformerProvider.get()

        /**
         * Picks the sheet type and the first event for a selection. Branches are checked in order
         * and the first match wins. The bound entity type of the first annotation decides the
         * whole selection, even when the selection is mixed.
         */
        private fun showEditBottomSheetEvent(globalState: GlobalState): Pair<BottomSheetType?, BottomSheetEvent> {

            val annotations = globalState.selectedAnnotations

            return when {
                // An empty selection closes the sheet and clears its type.
                annotations.isEmpty() -> Pair(null, BottomSheetEvent.View.Close)
                // A photo stamp gets its own sheet only when it is the sole selection. The earlier
                // branch has already ruled out an empty selection, so first() has an element.
                annotations.size == 1 && annotations.first()!!.type == PgbsType.PHOTO_STAMP ->
                    Pair(
                        BottomSheetType.PHOTO,
                        BottomSheetEvent.View.ShowPhotoStamp(annotations.first()!!)
                    )

                annotations.isNotEmpty && BoundEntityType.PROGRESS_TRACKING == annotations.first()!!.boundEntityType -> {
                    // Annotations with no boundEntityId are dropped. Unlike ASSET, progress
                    // tracking still opens when the list ends up empty.
                    val boundEntityUids =
                        annotations.mapNotNull { annotation -> annotation.boundEntityId?.let { Pair(it, annotation.uid) } }
                    Pair(
                        BottomSheetType.PROGRESS_TRACKING,
                        BottomSheetEvent.View.ShowBoundEntity(
                            BoundEntityType.PROGRESS_TRACKING,
                            ArrayList(boundEntityUids)
                        )
                    )
                }

                annotations.isNotEmpty && BoundEntityType.ASSET == annotations.first()!!.boundEntityType -> {
                    // Example: three ASSET annotations a1, a2 and a3, where only a1 and a2 carry
                    // bound ids e1 and e2. This gives [(e1,a1),(e2,a2)] and opens the ASSET sheet.
                    val boundEntityUids =
                        annotations.mapNotNull { annotation -> annotation.boundEntityId?.let { Pair(it, annotation.uid) } }

                    // An asset selection with no bound ids would have nothing to display, so the
                    // sheet closes instead.
                    if(boundEntityUids.isEmpty()){
                        Pair(null, BottomSheetEvent.View.Close)
                    }else {
                        Pair(
                            BottomSheetType.ASSET,
                            BottomSheetEvent.View.ShowBoundEntity(
                                BoundEntityType.ASSET,
                                ArrayList(boundEntityUids)
                            )
                        )
                    }
                }

                else -> Pair(BottomSheetType.PRIMARY, BottomSheetEvent.View.ShowDefaultEdit)
            }
        }


        private fun showPTTrackingFragment(
            boundEntityUids: ArrayList<String>,
            annotationUids: ArrayList<String>
        ): BottomSheetEvent.View.ShowPTTrackingFragment {
            // Permissions are looked up synchronously on each call, for the uid returned by the
            // repository. The two flags just record whether each permission is in the set.
            val permissions = ptPermissionRepository.permissionsForUser(
                repository.getOxygenUid().uidString)
            val hasConfigurePermission = permissions.contains(ProgressTrackingPermission.CONFIGURE)
            val hasTrackPermission = permissions.contains(ProgressTrackingPermission.TRACK)

            return BottomSheetEvent.View.ShowPTTrackingFragment(
                boundEntityUids,
                annotationUids,
                hasConfigurePermission,
                hasTrackPermission
            )
        }

        private fun showAssetsFragment(
            boundEntityUids: ArrayList<String>,
            annotationUids: ArrayList<String>
        ): BottomSheetEvent {
            // Wraps the ids in an event without reading any state.
            return BottomSheetEvent.View.ShowAssetsFragment(
                boundEntityUids,
                annotationUids
            )
        }

        /**
         * Never mutates currentState. Each branch returns a copied or unchanged State together
         * with the events to emit, which may be none.
         */
        override fun invoke(currentState: State, action: Action):
                Next<State, Nothing, BottomSheetEvent> {

            return when(action){
                is Action.UpdateGlobalState -> {
                    Next(currentState.copy(globalState = action.globalState))
                }
                is Action.ShowEditTextBottomSheet -> {
                    // Sets the DETAIL type no matter what the selection holds.
                    Next(currentState.copy(globalState = action.globalState, isShowing = true, bottomSheetType = BottomSheetType.DETAIL), events = setOf(BottomSheetEvent.View.ShowTextEdit))
                }
                is Action.ShowLinksBottomSheet -> {
                    Next(currentState.copy(globalState = action.globalState, isShowing = true, bottomSheetType = BottomSheetType.LINK_PREVIEW), events = setOf(BottomSheetEvent.View.ShowLinkList))
                }
                is Action.ShowEditBottomSheet -> {
                    // Recomputes the sheet when the selection differs as an unordered collection,
                    // or when forced, but only for a non-empty selection. Example: re-showing the
                    // same selection without force takes the else branch, which keeps the old type
                    // and emits nothing.
                    if((currentState.annotations.unorderedList().isDifferent(action.globalState.selectedAnnotations.unorderedCollection())
                        || action.forceToEditSheet) && action.globalState.selectedAnnotations.isNotEmpty){
                        val eventXType = showEditBottomSheetEvent(action.globalState)
                        Next(currentState.copy(globalState = action.globalState, isShowing = true, bottomSheetType = eventXType.first), events = setOf(eventXType.second))
                    }else {
                        // Reached both for an unchanged selection and for an empty one. In either
                        // case the sheet is marked as showing, with no Close event.
                        Next(currentState.copy(globalState = action.globalState, isShowing = true))
                    }
                }
                is Action.ShowingCalibrationFragment -> {
                    Next(currentState.copy(isShowingCalibrationFragment = true, isShowing = true, bottomSheetType = BottomSheetType.CALIBRATION))
                }
                is Action.HidingCalibrationFragment -> {
                    // Hides the whole sheet, not just the calibration fragment, and emits nothing.
                    Next(currentState.copy(isShowingCalibrationFragment = false, isShowing = false, bottomSheetType = null))
                }
                is Action.Hide -> {
                    // OnDismissed fires only on a transition from showing to hidden, so repeated
                    // Hide calls report a dismissal at most once. Close is sent every time.
                    if(currentState.isShowing) {
                        Next(currentState.copy(isShowingCalibrationFragment = false, isShowing = false, bottomSheetType = null),
                            events = setOf(BottomSheetEvent.View.Close, BottomSheetEvent.OnDismissed))
                    }else {
                        Next(currentState.copy(isShowingCalibrationFragment = false, isShowing = false, bottomSheetType = null),
                            events = setOf(BottomSheetEvent.View.Close))
                    }

                }
                Action.SetIsHiding -> {
                    // Treats a visible calibration fragment as showing too, unlike Hide. The
                    // resulting state is the same in both branches.
                    if(currentState.isShowing || currentState.isShowingCalibrationFragment) {
                        Next(currentState.copy(
                            isShowingCalibrationFragment = false,
                            isShowing = false,
                            bottomSheetType = null
                        ),
                            events = setOf(BottomSheetEvent.OnDismissed))
                    }else {
                        Next(currentState.copy(isShowingCalibrationFragment = false, isShowing = false, bottomSheetType = null), events = emptySet())
                    }
                }
                is Action.ShowManageLinks -> {
                    Next(currentState.copy(
                        isShowing = true,
                        bottomSheetType = BottomSheetType.MANAGE_LINKS
                    ),
                        events = setOf(BottomSheetEvent.View.ShowManageLinks(action.annotationUid)))
                }
                is Action.ShowPTTrackingFragment -> {
                    // State is unchanged. The permission lookup happens inside the updater while
                    // the event is built.
                    Next(currentState, events = setOf(showPTTrackingFragment(action.boundEntityUids, action.annotationUids)))
                }
                is Action.ShowAssetsFragment -> {
                    Next(currentState, events = setOf(showAssetsFragment(action.boundEntityUids, action.annotationUids)))
                }
                is Action.ShowAssetFiltersFragment -> {
                    Next(currentState, events = setOf(BottomSheetEvent.View.ShowAssetFiltersFragment))
                }
                is Action.SetToolAndBoundEntityType -> {
                    // Passes through as an event with no state change.
                    Next(currentState, events = setOf(BottomSheetEvent.SetToolAndBoundEntityType(action.tool, action.boundEntityType, action.payload)))
                }
            }
        }
    }

    // Only linkListMobius is supplied when the factory is created; the other dependencies come
    // from injection. The created view model uses the default scheduler and main-thread check.
    class Factory @AssistedInject constructor(@Assisted val linkListMobius: LinkListMobius,
                  val transformerProvider: Lazy<FeatureBoundAnnotationTransformerProvider>,
                  val repository: V2AnnotationRepository,
                  val globalState: GlobalState,
                  val ptPermissionRepository: PTPermissionRepository
    ): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds an AnnotationBottomSheetMobius and casts it to the requested type,
            // whatever modelClass is passed.
            return AnnotationBottomSheetMobius(
                linkListMobius = linkListMobius,
                transformerProvider = transformerProvider,
                repository = repository,
                globalState = globalState,
                ptPermissionRepository = ptPermissionRepository
            ) as T
        }

    }

    // Dagger generates this to build a Factory from a LinkListMobius that is known only when the
    // factory is created.
    @AssistedFactory
    interface FactoryFactory {
        fun create(linkListMobius: LinkListMobius): Factory
    }
}

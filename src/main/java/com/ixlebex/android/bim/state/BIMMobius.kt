/*
 * Turns a set of reactive inputs (project files, the model entity, model bindings, sheet-mode
 * compatibility flags and calls from the view) into one stream of actions for a Mobius-style view
 * model built from BIMUpdater and BIMProcessor. The sheet UID, project UID and scale arrive
 * through relays fed by the public setters. They are combined with the file and binding
 * observables to produce F2D, PDB, unload and scale actions. Selection is mirrored both ways with
 * the properties view model. State holds visibility flags, loaded resources and selection, Effect
 * describes loads, closes and UI instructions, and Factory builds instances for ViewModelProvider.
 */
package com.ixlebex.android.bim.state

import android.graphics.BitmapShader
import android.graphics.Point
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.android.bim.BIMAnalytics
import com.ixlebex.android.bim.BIMProjectFiles
import com.ixlebex.android.bim.R
import com.ixlebex.android.bim.annotations.BIMPropertiesMobius
import com.ixlebex.android.bim.pgbimlib.F2D
import com.ixlebex.android.bim.properties.BIMObject
import com.ixlebex.android.bim.properties.PDBWrapper
import com.ixlebex.android.bim.ui.F2DOverlayRenderer
import com.ixlebex.android.domain.extensions.changesFrom
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.room.entities.BimModelBindingWithSheetSize
import com.ixlebex.android.room.entities.BimModelEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import java.io.File

/**
 * The initial State takes only the two visibility flags, and every other field keeps its default.
 * The same uiEffectRelay instance goes to BIMProcessor and backs uiEffects, so anything the
 * processor pushes into it reaches uiEffects subscribers.
 */
class BIMMobius(
    private val bimPropertiesMobius: BIMPropertiesMobius,
    initialOverlayVisibility: Boolean,
    internal val initialModelVisibility: Boolean,
    bimProjectFilesObservable: Observable<BIMProjectFiles>,
    bimModelObservable: Observable<BimModelEntity>,
    bimModelBindingObservable: Observable<Optional<BimModelBindingWithSheetSize>>,
    currentBimModelBindingObservable: Observable<Optional<BimModelBindingWithSheetSize>>,
    bimButtonSheetModeCompatibility: Observable<Boolean>,
    bimOverlaySheetModeCompatibility: Observable<Boolean>,
    bimPropertiesSheetModeCompatibility: Observable<Boolean>,
    analytics: BIMAnalytics,
    f2DOverlayRenderer: F2DOverlayRenderer,
    uiEffectRelay: Relay<Effect.UI> = PublishRelay.create()
) : MobiusViewModel<BIMMobius.Action, BIMMobius.Effect, BIMMobius.State, BIMMobius.State, Unit>(
    State(showingBimModel = initialModelVisibility, showingBimOverlay = initialOverlayVisibility),
    updater = BIMUpdater(),
    processor = BIMProcessor(f2DOverlayRenderer, uiEffectRelay, analytics)
) {

    /**
     * These relays keep no last value, so the combineLatest streams that use them emit nothing
     * until the matching setter has been called at least once.
     */
    private val projectUidRelay = PublishRelay.create<String>()
    private val sheetUidRelay = PublishRelay.create<String>()
    private val scaleRelay = PublishRelay.create<Float>()

    /**
     * combineLatest waits until the sheet UID, the project files and the current binding have each
     * emitted, then re-maps on any later change. distinctUntilChanged compares the resulting
     * actions by value, so repeated identical inputs do not produce a second identical action.
     */
    private val f2dObservable: Observable<Action> =
        Observables.combineLatest(sheetUidRelay, bimProjectFilesObservable, currentBimModelBindingObservable)
            .map { toF2DAction(it) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Recomputes the PDB file whenever the project files or the model entity change.
     * distinctUntilChanged compares File values, so an unchanged path is not passed on again.
     */
    private val pdbPathObservable: Observable<File> =
        Observables.combineLatest(bimProjectFilesObservable, bimModelObservable)
            .map { toPdbFile(it) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Only pairs that pass isPdbMissing get through. There is no distinctUntilChanged here, so
     * every passing combination emits again.
     */
    private val projectMissingPDBObservable: Observable<Pair<String, BimModelEntity>> =
        Observables.combineLatest(projectUidRelay, bimModelObservable)
            .filter { isPdbMissing(it) }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Carries actions raised by the view and by the properties view model. It is merged last into
     * the action stream built in init.
     */
    private val viewEvents = PublishRelay.create<Action>()
    /**
     * Subscribers always receive UI effects on the main thread, whatever thread accepted them into
     * the relay.
     */
    val uiEffects: Observable<Effect.UI> = uiEffectRelay.observeOn(AndroidSchedulers.mainThread())

    init {
        // Every source is mapped to an Action and handed to action(). The subscription is added to
        // disposables, so it is released together with the other subscriptions held there. The
        // sheet UID branch uses flatMap rather than switchMap, so sources from earlier sheet UIDs
        // are not cancelled when the UID changes. Each binding branch drops repeated Optionals
        // before switching to the main thread.
        Observable.merge(
            listOf(
                f2dObservable,
                sheetUidRelay
                    .distinctUntilChanged()
                    .flatMap { sheetUidToSource(it) },
                pdbPathObservable
                    .map { toLoadPdbAction(it) },
                scaleRelay
                    .map { Action.SetScale(it) },
                projectMissingPDBObservable
                    .map { Action.UnloadedPDB },
                bimModelBindingObservable
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { toHasLinkedF2DAction(it) },
                currentBimModelBindingObservable
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { toHasCurrentF2DAction(it) },
                bimButtonSheetModeCompatibility
                    .distinctUntilChanged()
                    .map { Action.SetBimButtonCompatibility(it) },
                bimOverlaySheetModeCompatibility
                    .distinctUntilChanged()
                    .map { Action.SetBimOverlayCompatibility(it) },
                bimPropertiesSheetModeCompatibility
                    .distinctUntilChanged()
                    .map { Action.SetBimPropertiesCompatibility(it) },
                viewEvents
            )
        )
            .subscribe(this::action)
            .addTo(disposables)

        // Each selectedBIMAnnotations value that changesFrom emits from this view model's render
        // data is passed to the properties view model.
        renderDataStream
            .changesFrom { it.selectedBIMAnnotations }
            .subscribe {
                bimPropertiesMobius.selectBimAnnotations(it)
            }
            .addTo(disposables)

        // This is the reverse direction of the mirror: db ids derived from the properties view
        // model's render data come back here as PropertiesSelectedObjects through viewEvents.
        bimPropertiesMobius.renderDataStream
            .changesFrom { it.dbIdsFromRenderData() }
            .subscribe {
                viewEvents.accept(Action.PropertiesSelectedObjects(it))
            }
            .addTo(disposables)
        }

    /**
     * These setters only push into relays. They have an effect once the observables combined with
     * them have also emitted.
     */
    fun setProjectUid(uid: String) = projectUidRelay.accept(uid)
    fun setSheetUid(uid: String) = sheetUidRelay.accept(uid)
    fun setScale(scale: Float) = scaleRelay.accept(scale)
    /**
     * Unlike the other view calls, this one calls action() directly on the caller's thread instead
     * of going through viewEvents and the merged stream.
     */
    fun hostRecreated() = action(Action.HostRecreated)
    fun didClickBimButton() = viewEvents.accept(Action.ClickedBimButton)
    fun didEnter3D() = viewEvents.accept(Action.Enter3D)

    fun modelViewInitialized() = viewEvents.accept(Action.ModelViewInitialized)
    fun didExit3D() = viewEvents.accept(Action.Exit3D)
    /**
     * Selections made by touching the sheet are always sent with remap set to false.
     */
    fun setSelectedDbIds(dbIds: Set<Long>) =
        viewEvents.accept(Action.SheetTouchSelectedObjects(dbIds, remap = false))

    /**
     * Side effects the updater can request and the processor carries out.
     */
    sealed class Effect {
        data class LoadF2D(
            val path: String,
            val width: Int,
            val height: Int,
            val sheetUid: String
        ) : Effect() {
            /**
             * Copies all four fields of the matching action, so an F2D load action can be turned
             * into its effect without restating them.
             */
            constructor(action: Action.LoadF2D) : this(
                path = action.path,
                width = action.width,
                height = action.height,
                sheetUid = action.sheetUid
            )
        }

        data class ClosePDB(
            val pdb: PDBWrapper
        ) : Effect()
        // Carries the db ids to look up in the given PDB, with remap passed through from the
        // selection action.
        data class LoadBIMProperties(val pdb: PDBWrapper, val dbIds: Set<Long>, val remap: Boolean) : Effect()

        // The subtype whose type matches uiEffectRelay and uiEffects, which expose these effects
        // to the view.
        sealed class UI : Effect() {
            /**
             * showImmediate defaults to false when no argument is given.
             */
            data class InitializeModelView(val showImmediate: Boolean = false) : UI()
            data class ShowObjectIn3D(val dbId: Long) : UI()
            data class DisplayBIMAvailabilityMessage(val messageId: Int) : UI()
            data class HumanInitiatedBIMOverlayChange(val isVisible: Boolean) : UI()
        }
    }

    /**
     * Inputs to the updater, coming from the merged streams, the setters and the properties view
     * model.
     */
    sealed class Action {
        data class LoadF2D(
            val path: String,
            val width: Int,
            val height: Int,
            val sheetUid: String
        ) : Action()

        data class LoadPDB(val path: String) : Action()
        data class SetOverlayShader(
            val sheetUid: String,
            val shader: BitmapShader?
        ) : Action()

        data class SetOverlayVisibility(val isVisible: Boolean) : Action()

        data class SheetTouchSelectedObjects(val dbIds: Set<Long>, val remap: Boolean) : Action()
        data class PropertiesSelectedObjects(val dbIds: Set<Long>) : Action()

        /**
         * These are singletons without payload, so equality is by identity.
         */
        object HostRecreated: Action()
        object ClickedBimButton: Action()
        object Enter3D: Action()
        object ModelViewInitialized: Action()
        object Exit3D: Action()

        /**
         * A null f2d is allowed, as the nullable type shows.
         */
        data class SetF2D(val f2d: F2D?) : Action()
        data class HasLinkedF2D(val modelBindingExists: Boolean) : Action()
        data class HasCurrentF2D(val currentModelBindingExists: Boolean) : Action()
        object UnloadedF2D : Action()

        data class SetPDB(val pdb: PDBWrapper?) : Action()
        object UnloadedPDB : Action()

        data class SetSelectedBIMAnnotations(val annotations: List<BIMObject>) : Action()
        data class SetScale(val scale: Float) : Action()
        data class SetSheetSize(val size: Point): Action()

        data class SetBimButtonCompatibility(val isCompatible: Boolean) : Action()
        data class SetBimOverlayCompatibility(val isCompatible: Boolean) : Action()
        data class SetBimPropertiesCompatibility(val isCompatible: Boolean) : Action()
    }

    /**
     * Defaults worth knowing: onInitialSheet starts true, scale starts at 1f, sheetSize starts as
     * Point() with both coordinates 0, and no f2d or pdb is loaded.
     */
    data class State(
        val onInitialSheet: Boolean = true,
        val modelViewInitialized: Boolean = false,
        val showingBimModel: Boolean = false,
        val activeSelectionSet: Set<Long> = emptySet(),
        val showingBimOverlay: Boolean = false,
        val showingBimProperties: Boolean = false,
        val bimButtonSheetModeCompatible: Boolean = false,
        val bimOverlaySheetModeCompatible: Boolean = false,
        val bimPropertiesSheetModeCompatible: Boolean = false,
        val isLoading: Boolean = false,
        val hasF2dLinked: Boolean = false,
        val hasCurrentF2d: Boolean = false,
        val hasF2dDownloaded: Boolean = false,
        val sheetUid: String? = null,
        val f2d: F2D? = null,
        val pdb: PDBWrapper? = null,
        val scale: Float = 1f,
        val sheetSize: Point = Point(),
        val selectedBIMAnnotations: List<BIMObject> = emptyList(),
        val f2dOverlayShader: BitmapShader? = null
    ) {
        /**
         * Recomputed on every read. Duplicate ids collapse, so annotations with dbIds 5, 5 and 7
         * give the set {5, 7}.
         */
        val selectedDbIds : Set<Long>
            get() = selectedBIMAnnotations.map { it.dbId }.toSet()

        /**
         * The order of the branches decides the result: a downloaded F2D suppresses any message
         * even when linked. For example, hasF2dLinked=true, hasCurrentF2d=false and
         * hasF2dDownloaded=false skips the first two branches and yields a set with
         * bim_button_old_version. With nothing linked the result is an empty set, never null.
         */
        fun bimAvailabilityMessageEffect(): Set<Effect.UI.DisplayBIMAvailabilityMessage> =
            when {
                hasF2dDownloaded -> null
                hasF2dLinked && hasCurrentF2d -> R.string.bim_button_downloading
                hasF2dLinked -> R.string.bim_button_old_version
                else -> null
            }?.let {
                setOf(Effect.UI.DisplayBIMAvailabilityMessage(messageId = it))
            } ?: emptySet()
    }

    /**
     * Holds the constructor dependencies but no uiEffectRelay, so each created BIMMobius gets its
     * own default PublishRelay.
     */
    class Factory(
        private val bimPropertiesMobius: BIMPropertiesMobius,
        private val initialOverlayVisibility: Boolean,
        private val initialModelVisibility: Boolean,
        private val bimProjectFilesObservable: Observable<BIMProjectFiles>,
        private val bimModelObservable: Observable<BimModelEntity>,
        private val bimModelBindingObservable: Observable<Optional<BimModelBindingWithSheetSize>>,
        private val currentBimModelBindingObservable: Observable<Optional<BimModelBindingWithSheetSize>>,
        private val bimButtonSheetModeCompatibility: Observable<Boolean>,
        private val bimOverlaySheetModeCompatibility: Observable<Boolean>,
        private val bimPropertiesSheetModeCompatibility: Observable<Boolean>,
        private val f2DOverlayRenderer: F2DOverlayRenderer,
        private val analytics: BIMAnalytics
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not checked: every call builds a new BIMMobius and casts it to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BIMMobius(
            bimPropertiesMobius = bimPropertiesMobius,
            initialOverlayVisibility = initialOverlayVisibility,
            initialModelVisibility = initialModelVisibility,
            bimProjectFilesObservable = bimProjectFilesObservable,
            bimModelObservable = bimModelObservable,
            bimModelBindingObservable = bimModelBindingObservable,
            currentBimModelBindingObservable = currentBimModelBindingObservable,
            bimButtonSheetModeCompatibility = bimButtonSheetModeCompatibility,
            bimOverlaySheetModeCompatibility = bimOverlaySheetModeCompatibility,
            bimPropertiesSheetModeCompatibility = bimPropertiesSheetModeCompatibility,
            analytics = analytics,
            f2DOverlayRenderer = f2DOverlayRenderer
        ) as T
    }
}

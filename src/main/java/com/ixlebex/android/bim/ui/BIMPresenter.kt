/*
 * Binds the BIM state machine to the Android views of a sheet screen: clicks, overlay selections
 * and web-bridge exit events are forwarded into bimMobius, and its render state and UI effects
 * flow back out as view changes. The init block records the guideline's starting guideEnd and
 * builds the web view client whose callback seeds the model view and marks it initialized. onStart
 * calls bindStateToView, which makes every subscription and adds each one to disposables.
 */
package com.ixlebex.android.bim.ui

import android.content.Context
import android.graphics.PointF
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.jakewharton.rxbinding3.view.clicks
import com.ixlebex.android.bim.BIMAnalytics
import com.ixlebex.android.bim.bridge.ClientBridge
import com.ixlebex.android.bim.bridge.JS
import com.ixlebex.android.bim.bridge.NativeBridge
import com.ixlebex.android.bim.resources.BIMWebViewClient
import com.ixlebex.android.bim.resources.ResourceManager
import com.ixlebex.android.bim.state.BIMMobius
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.extensions.changesFrom
import com.ixlebex.android.domain.extensions.toNullable
import com.ixlebex.android.domain.extensions.toOptional
import com.ixlebex.android.views.stubholder.ViewStubHolder
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.withLatestFrom
import timber.log.Timber

/**
 * uiScheduler defaults to the Android main thread and is used only to move native-bridge exit
 * events onto it before they reach bimMobius.
 */
class BIMPresenter constructor(private val context: Context,
                               private val bimMobius: BIMMobius,
                               private val bimPropertiesBottomSheetViewHolder: ViewStubHolder<BIMPropertiesBottomSheetView>,
                               jsGenerator: JS.Generator,
                               internal val resourceManager: ResourceManager,
                               private val bimButton: View,
                               private val loadingIndicator: View,
                               internal val modelView: BIMModelView,
                               private val guideline: Guideline,
                               private val f2DGeometryOverlay: F2DGeometryOverlay,
                               private val sheetUid: Observable<String>,
                               analytics: RemoteAnalyticsDatasource,
                               private val bimAnalytics: BIMAnalytics,
                               private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : BasePresenter<Void>() {

    /**
     * When non-null, this text is shown as a long toast after every button click.
     */
    private var bimButtonToast: String? = null

    /**
     * Passed to the model view's web view on initialization; its exitEvents end 3D mode.
     */
    internal val nativeBridge: NativeBridge = NativeBridge(analytics)
    /**
     * Sends commands to the model view: the initial bubble state and the selected model id from
     * ShowObjectIn3D effects.
     */
    private val clientBridge: ClientBridge = ClientBridge(modelView, jsGenerator)
    /**
     * The guideline's guideEnd at construction, restored whenever the overlay is hidden.
     */
    private val initialToolbarHeight: Int

    internal val bimWebViewClient: BIMWebViewClient

    init {
        val layoutParams = guideline.layoutParams as ConstraintLayout.LayoutParams
        initialToolbarHeight = layoutParams.guideEnd

        // In the callback the initial state is loaded before modelViewInitialized is reported, so
        // the showingBimModel stream, filtered on modelViewInitialized, only acts once the view
        // holds content.
        bimWebViewClient = BIMWebViewClient(resourceManager) {
            clientBridge.loadInitialState(resourceManager.bubbleUrl)
            bimMobius.modelViewInitialized()
        }
    }

    override fun onStart() {
        super.onStart()
        bindStateToView()
    }

    internal fun bindStateToView() {

        // withLatestFrom drops any click that arrives before both sheetUid and the
        // hasF2dDownloaded stream have emitted.
        bimButton.clicks().withLatestFrom(sheetUid,
                bimMobius.renderDataStream.changesFrom { it.hasF2dDownloaded })
                .subscribe { (_, sheetUid, hasF2dDownloaded) ->
            bimAnalytics.buttonClick(sheetUid, hasF2dDownloaded)
            // Analytics is recorded first, then the state machine is told, then the optional toast
            // appears.
            bimMobius.didClickBimButton()
            bimButtonToast?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
        }.addTo(disposables)

        // Ids selected on the 2D overlay become the state machine's selected ids.
        f2DGeometryOverlay.selectionEvents.subscribe { bimMobius.setSelectedDbIds(it) }.addTo(disposables)

        // The log runs on the emitting thread; only didExit3D is moved to uiScheduler.
        nativeBridge.exitEvents
                .doOnNext { Timber.d("Exiting bim mode!") }
                .observeOn(uiScheduler)
                .subscribe { bimMobius.didExit3D() }
                .addTo(disposables)

        val renderDataStream: Observable<out BIMMobius.State> = bimMobius.renderDataStream

        // Each entry performs its view change inside map and emits Unit; only the side effect
        // matters.
        val updateView = listOf(
                renderDataStream.take(1).filter { it.showingBimModel }.map { modelView.showImmediate() },

                // Report a button view once per sheet, as soon as the button becomes available
                sheetUid.distinctUntilChanged()
                        .switchMap { sheetUid ->
                            renderDataStream.changesFrom { it.hasF2dLinked && it.bimButtonSheetModeCompatible }
                                    .filter { it }
                                    .map { sheetUid }
                                    .take(1)
                        }
                        .map { bimAnalytics.buttonView(it) },

                renderDataStream.changesFrom { it.bimButtonSheetModeCompatible && it.hasF2dLinked }
                        .map { bimButton.visibility = if (it) View.VISIBLE else View.GONE },

                renderDataStream.filter { it.modelViewInitialized }
                        .changesFrom(BIMMobius.State::showingBimModel, BIMMobius.State::selectedBIMAnnotations)
                        .map { (showingBimModel, annotations) ->
                            Timber.d("In 3d? %s Annotations? %d", showingBimModel, annotations.size)
                            //show the model view only if we're in 3D mode and we actually have annotations
                            if (showingBimModel && annotations.isNotEmpty()) modelView.show() else modelView.hide()
                        },

                renderDataStream.changesFrom { it.f2dOverlayShader.toOptional() }.map { f2DGeometryOverlay.setBitmapShader(it.toNullable()) },

                renderDataStream.changesFrom { it.f2d.toOptional() }.map { f2DGeometryOverlay.f2d = it.toNullable() },

                //Dim the bim button until the f2d has downloaded
                renderDataStream.changesFrom { it.hasF2dDownloaded }.map {
                    // Once the f2d has downloaded, the button is fully opaque; until then it is
                    // drawn at half opacity.
                    if (it) {
                        bimButton.alpha = 1.0f
                    } else {
                        bimButton.alpha = 0.5f
                    }
                },

                renderDataStream.changesFrom { it.showingBimOverlay && it.bimOverlaySheetModeCompatible }.map {
                    // Overlay visibility, the button's activated state and the guideline all
                    // follow the single flag, so they change together.
                    f2DGeometryOverlay.visibility = if (it) View.VISIBLE else View.GONE
                    //activate the button while the overlay is shown
                    bimButton.isActivated = it
                    //move the guideline to make space for the toolbar
                    guideline.layoutParams = (guideline.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // With an initial guideEnd of 56, showing the overlay sets it to 0 and
                        // hiding it puts back 56.
                        guideEnd = if (it) 0 else initialToolbarHeight
                    }
                },

                renderDataStream.changesFrom { it.selectedBIMAnnotations }.map { annotations ->
                    f2DGeometryOverlay.setSelectedIds(annotations.map { it.dbId }.toSet())

                    // The properties sheet is shown while at least one annotation is selected and
                    // hidden when the selection is empty.
                    bimPropertiesBottomSheetViewHolder.inflatedView.apply {
                        if (annotations.isNotEmpty()) show() else hide()
                    }

                },

                renderDataStream.skipWhile { !it.hasF2dLinked }
                        .changesFrom(BIMMobius.State::isLoading, BIMMobius.State::showingBimOverlay)
                        .map { (isLoading, showingBimOverlay) ->
                            // if it's loading and we're showing the 3D overlay
                            loadingIndicator.visibility = if (isLoading && showingBimOverlay) View.VISIBLE else View.GONE
                        },

                renderDataStream.changesFrom { it.scale }.map { f2DGeometryOverlay.scale = it },
                renderDataStream.changesFrom { it.sheetSize }.map { f2DGeometryOverlay.sheetSize = PointF(it) }
        )

        // All entries share one subscription, so an error from any of them is logged and ends
        // updates from every entry.
        Observable.merge(updateView).subscribe({},
                { t -> Timber.e(t, "Errors while updating view") })
                .addTo(disposables)

        // Availability messages become toasts, ShowObjectIn3D selects the id in the model view,
        // and HumanInitiatedBIMOverlayChange changes nothing here.
        bimMobius.uiEffects.subscribe({ effect ->
            when (effect) {
                is BIMMobius.Effect.UI.DisplayBIMAvailabilityMessage -> Toast.makeText(context, context.getString(effect.messageId), Toast.LENGTH_LONG).show()
                is BIMMobius.Effect.UI.ShowObjectIn3D -> clientBridge.selectModelId(effect.dbId)
                is BIMMobius.Effect.UI.InitializeModelView -> {
                    // When showImmediate is set, the view is shown at once and its web view is set
                    // up straight after; otherwise setup waits for the show callback.
                    if (effect.showImmediate) {
                        modelView.showImmediate()
                        modelView.initializeWebView(bimWebViewClient, nativeBridge, resourceManager)
                    } else {
                        modelView.show { modelView.initializeWebView(bimWebViewClient, nativeBridge, resourceManager) }
                    }
                }
                is BIMMobius.Effect.UI.HumanInitiatedBIMOverlayChange -> {
                    //nothing to update in the view
                }
            }
        }, { t -> Timber.e(t, "Error in UI Effects but it's from a relay so how?") }).addTo(disposables)
    }
}

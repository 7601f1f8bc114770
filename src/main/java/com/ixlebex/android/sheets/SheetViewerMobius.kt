/*
 * Holds the sheet viewer's screen state and turns its public load and favorite calls into actions
 * for the MobiusViewModel base, which receives a fixed updater, mapper, processor and two
 * schedulers. State joins the loading, navigation and favorite sub-states, while UI effects from
 * loading are exposed through a shared relay instead of the state stream.
 */
package com.ixlebex.android.sheets

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.android.components.sheets.Viewport
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.sheets.favorite.SheetFavoriteAction
import com.ixlebex.android.sheets.favorite.SheetFavoriteState
import com.ixlebex.android.sheets.loading.Action
import com.ixlebex.android.sheets.loading.Effect
import com.ixlebex.android.sheets.loading.LoadingOptions
import com.ixlebex.android.sheets.loading.State as LoadingState
import com.ixlebex.android.sheets.nav.SheetNavState
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

class SheetViewerMobius(
    processor: SheetViewerProcessor,
    private val sheetLoadingUiEffectRelay: Relay<Effect.UI>,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    actionThreadCheck: ((Thread) -> Boolean) = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<SheetViewerAction, SheetViewerEffect, SheetViewerMobius.State, SheetViewerRenderData, Unit>(
    initialState = SheetViewerMobius.State(),
    updater = SheetViewerUpdater,
    processor = processor,
    stateMapper = SheetViewerMapper,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = actionThreadCheck
) {
    // Every field has a default, so State() is the starting point handed to the base class as
    // initialState.
    data class State(
        val loading: LoadingState = LoadingState(),
        val navigation: SheetNavState = SheetNavState(),
        val favorite: SheetFavoriteState = SheetFavoriteState()
    )

    // hide() returns a plain Observable view, so subscribers cannot cast it back to Relay and push
    // effects into it.
    fun uiEffects(): Observable<Effect.UI> = sheetLoadingUiEffectRelay.hide()

    fun loadBySheetUid(sheetUid: String, viewport: Viewport, options: LoadingOptions) {
        dispatch(Action.Load.BySheetUid(sheetUid, viewport, options))
    }

    fun loadByHistorySetUid(historySetUid: String, viewport: Viewport, options: LoadingOptions) {
        dispatch(Action.Load.ByHistorySetUid(historySetUid, viewport, options))
    }

    // Unlike the two loads above, this takes no uid, only new options and a starting viewport.
    fun reloadWithOptions(options: LoadingOptions, initialViewport: Viewport) {
        dispatch(Action.Load.ReloadWithOptions(options, initialViewport))
    }

    // @JvmOverloads adds a no-argument overload for Java callers that passes the empty default.
    @JvmOverloads
    fun toggleFavorite(collectionName: String = "") {
        dispatch(SheetFavoriteAction.ToggleFavorite(collectionName))
    }

    // Every view model this factory creates receives the same injected relay, processor and
    // schedulers.
    class Factory @Inject constructor(
        private val sheetViewerProcessor: SheetViewerProcessor,
        private val loadingUiEffectRelay: Relay<Effect.UI>,
        @param:UiScheduler private val uiScheduler: Scheduler,
        @param:IoScheduler private val effectsScheduler: Scheduler
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SheetViewerMobius(
                sheetViewerProcessor,
                loadingUiEffectRelay,
                uiScheduler,
                effectsScheduler
            ) as T
        }
    }
}

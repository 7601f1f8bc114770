/*
 * Backs a beta banner that lets the user switch between the Elephant viewer and another viewer,
 * exposing a `State` flow to the view and one-off `BetaEnabled` events. Every choice is written
 * through a `Personality`; the Preferences-backed personalities carry it across view model
 * instances. Construction runs `selectInitialViewerMode`, which may clear the stored enabled flag
 * before the first state is built. Later calls such as `switchMode`, `setBannerExpanded` and
 * `elephantErrorEncountered` update the personality and copy the state. `Factory`, built through
 * the assisted `DoubleFactory`, reads the context lambda once for each view model it creates.
 */
package com.ixlebex.android.components.beta

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.io.preferences.Preferences
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import dagger.assisted.AssistedFactory

/**
 * `hasValidElephantContext` is a fixed snapshot, so a context that becomes valid later is not seen
 * by this instance.
 */
class BetaBannerViewModel(
    private val personality: Personality,
    val hasValidElephantContext: Boolean
) : ViewModel() {

    /**
     * An invalid context starts the state in the error branch, and `preferredViewerMode` is
     * resolved from stored flags as the property is built.
     */
    val state: MutableStateFlow<State> = MutableStateFlow(
        State(
        isBetaOptionAvailable = personality.isBetaEligible,
        elephantErrorEncountered = !hasValidElephantContext,
        isBannerExpanded = personality.isBetaBannerExpanded,
        preferredViewerMode = selectInitialViewerMode(),
        isBetaDocumentFormatSupported = personality.defaultIsBetaDocumentFormatSupported,
        personality = personality,
        )
    ).also { Timber.i("Beta Banner Initial State: ${it.value}") }

    /**
     * With no replay and no extra buffer, an event emitted while nothing collects is dropped.
     */
    private val _events: MutableSharedFlow<Event> = MutableSharedFlow()
    val events: Flow<Event> = _events

    /**
     * Toggles the preferred viewer; `callToActionClicked` only has an effect when leaving
     * ELEPHANT, where it collapses the banner.
     */
    fun switchMode(callToActionClicked: Boolean = false) {
        // After an Elephant error the other viewer is always used.
        if (state.value.elephantErrorEncountered) {
            // False is passed here, so an error never collapses the banner, even when a call to
            // action started the switch.
            modeOther(callToActionClicked = false)
            return
        }
        // For example, ELEPHANT with `callToActionClicked` true gives OTHER and a collapsed
        // banner; OTHER gives ELEPHANT, which always collapses the banner.
        when (state.value.preferredViewerMode) {
            ViewerMode.ELEPHANT -> modeOther(callToActionClicked = callToActionClicked)
            ViewerMode.OTHER -> modeElephant()
        }
    }

    /**
     * Only the personality is updated; `State` has no toggle field.
     */
    fun setBetaToggleChecked(isChecked: Boolean) {
        personality.isBetaToggleChecked = isChecked
    }

    /**
     * Example: eligible, valid context, opened false and enabled true gives ELEPHANT; if opened is
     * true, enabled is first persisted as false, giving OTHER.
     */
    private fun selectInitialViewerMode(): ViewerMode {
        if (personality.isBetaViewerOpened || !hasValidElephantContext || !personality.isBetaEligible) {
            personality.isBetaViewerEnabled = false
        }
        return when {
            personality.isBetaViewerEnabled -> ViewerMode.ELEPHANT
            else -> ViewerMode.OTHER
        }
    }

    /**
     * The persisted flag is written before the state, so a new instance built after this call
     * reads the same mode.
     */
    private fun modeElephant() {
        personality.isBetaViewerEnabled = true
        setBannerExpanded(false)
        state.value = state.value.copy(preferredViewerMode = ViewerMode.ELEPHANT)
        // `emit` suspends, so it runs in a coroutine that is cancelled with the view model.
        viewModelScope.launch {
            _events.emit(Event.BetaEnabled(true))
        }
    }

    /**
     * The banner stays as it is unless the switch came from a call to action.
     */
    private fun modeOther(callToActionClicked: Boolean = false) {
        personality.isBetaViewerEnabled = false
        if (callToActionClicked) setBannerExpanded(false)
        state.value = state.value.copy(preferredViewerMode = ViewerMode.OTHER)
        viewModelScope.launch {
            _events.emit(Event.BetaEnabled(false))
        }
    }

    /**
     * Keeps the persisted flag and the state field in step; `modeElephant` and `toolActivated`
     * reuse this to collapse.
     */
    fun setBannerExpanded(isBannerExpanded: Boolean) {
        personality.isBetaBannerExpanded = isBannerExpanded
        state.value = state.value.copy(isBannerExpanded = isBannerExpanded)
    }

    /**
     * This is not reflected in state, but it is read by `selectInitialViewerMode`, so true makes
     * the next instance start in OTHER.
     */
    fun setViewerOpened(isOpened: Boolean) {
        Timber.d("BetaBannerViewModel: isOpened? $isOpened")
        personality.isBetaViewerOpened = isOpened
    }

    /**
     * This is held only in state, never persisted; it starts from the personality default.
     */
    fun setBetaDocumentFormatSupported(isBetaDocumentFormatSupported: Boolean) {
        state.value = state.value.copy(isBetaDocumentFormatSupported = isBetaDocumentFormatSupported)
    }

    /**
     * The flag is set before `switchMode` so it takes the error branch, which always ends in OTHER
     * and emits `BetaEnabled(false)`.
     */
    fun elephantErrorEncountered() {
        state.value = state.value.copy(elephantErrorEncountered = true)
        switchMode()
    }

    fun toolActivated() {
        setBannerExpanded(false)
    }

    /**
     * Takes the context as a lambda so that it is checked when `Factory.create` runs, not when the
     * factory is built.
     */
    @AssistedFactory
    fun interface DoubleFactory {
        fun create(
            personality: Personality,
            hasValidElephantContext: () -> Boolean,
        ): Factory
    }

    /**
     * View model factory for beta banner view model. Will give proper init based upon beta personality
     * and elephant context.
     */
    class Factory @AssistedInject constructor(
        @Assisted private val personality: Personality,
        @Assisted private val hasValidElephantContext: () -> Boolean
    ) : ViewModelProvider.Factory {
        /**
         * This returns a `BetaBannerViewModel` whatever `modelClass` is asked for, so the cast
         * holds only when that class was requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BetaBannerViewModel(
                personality = personality,
                hasValidElephantContext = hasValidElephantContext(),
            ) as T
        }
    }

    /**
     * The public api needed to back the beta banner view
     */
    data class State(
        val isBetaOptionAvailable: Boolean,
        val elephantErrorEncountered: Boolean,
        val isBannerExpanded: Boolean = true,
        val preferredViewerMode: ViewerMode = ViewerMode.OTHER,
        val isBetaDocumentFormatSupported: Boolean = false,
        val personality: Personality = Personality.Default,
    )

    /**
     * Properties that dictate specifics about individual beta banners.
     */
    interface Personality {
        var isBetaToggleChecked: Boolean
        var isBetaBannerExpanded: Boolean
        var isBetaViewerOpened: Boolean
        var isBetaViewerEnabled: Boolean
        val isBetaEligible: Boolean
        /**
         * Only `DesignFilesPersonality` overrides this to true.
         */
        val defaultIsBetaDocumentFormatSupported: Boolean get() = false

        /**
         * Holds values in memory only and is never eligible, so an instance using it always starts
         * in OTHER.
         */
        object Default : Personality {
            override var isBetaToggleChecked: Boolean = false
            override var isBetaBannerExpanded: Boolean = false
            override var isBetaViewerOpened: Boolean = false
            override var isBetaViewerEnabled: Boolean = false
            override val isBetaEligible: Boolean = false
        }

        /**
         * The toggle and banner keys are shared with `SheetPersonality`, while the opened and
         * enabled keys are kept per file kind.
         */
        class DesignFilesPersonality(
            private val preferences: Preferences,
            private val elephantFeatureFlags: ElephantFeatureFlags
        ) : Personality {

            override var isBetaToggleChecked: Boolean
                get() = preferences.isBetaViewerToggleChecked
                set(value) {
                    preferences.isBetaViewerToggleChecked = value
                }
            override var isBetaBannerExpanded: Boolean
                get() = preferences.isBetaBannerExpanded
                set(value) {
                    preferences.isBetaBannerExpanded = value
                }
            override var isBetaViewerOpened: Boolean
                get() = preferences.isBetaViewerFilesOpened
                set(value) {
                    preferences.isBetaViewerFilesOpened = value
                }
            override var isBetaViewerEnabled: Boolean
                get() = preferences.isBetaViewerFilesEnabled
                set(value) {
                    preferences.isBetaViewerFilesEnabled = value
                }
            override val isBetaEligible: Boolean
                get() = elephantFeatureFlags.canViewDesignFiles

            override val defaultIsBetaDocumentFormatSupported: Boolean
                get() = true
        }

        /**
         * Uses the same shared toggle and banner preferences, and it keeps the interface's false
         * document-format default.
         */
        class SheetPersonality(
            private val preferences: Preferences,
            private val elephantFeatureFlags: ElephantFeatureFlags
        ) : Personality {

            override var isBetaToggleChecked: Boolean
                get() = preferences.isBetaViewerToggleChecked
                set(value) {
                    preferences.isBetaViewerToggleChecked = value
                }
            override var isBetaBannerExpanded: Boolean
                get() = preferences.isBetaBannerExpanded
                set(value) {
                    preferences.isBetaBannerExpanded = value
                }
            override var isBetaViewerOpened: Boolean
                get() = preferences.isBetaViewerSheetsOpened
                set(value) {
                    preferences.isBetaViewerSheetsOpened = value
                }
            override var isBetaViewerEnabled: Boolean
                get() = preferences.isBetaViewerSheetsEnabled
                set(value) {
                    preferences.isBetaViewerSheetsEnabled = value
                }
            override val isBetaEligible: Boolean
                get() = elephantFeatureFlags.canViewSheetPdfs
        }
    }

    sealed class Event {
        data class BetaEnabled(val enabled: Boolean) : Event()
    }

    /**
     * OTHER is also `State`'s default mode.
     */
    enum class ViewerMode {
        OTHER,
        ELEPHANT,
    }
}

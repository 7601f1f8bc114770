/*
 * Decides whether to show the hand gestures splash screen and records how the user dismissed it.
 * init reads two preference values, sends one SetShouldShowGesturesScreen action through the
 * action receiver, and starts listening to the shared event flow for button clicks that rewrite
 * those same preferences. The preferences are the only state shared between the two parts, so a
 * dismissal changes what the next init call decides, not the current one. Factory and
 * FactoryFactory let callers supply the action receiver and event flow at runtime while
 * Preferences comes from Dagger.
 */
package com.ixlebex.android.elephant.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ixlebex.android.core.extensions.DateTimeExtensions
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantEvent
import com.ixlebex.elephant.uistate.GesturesSplashScreenButtonType
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow

class GesturesSplashScreenViewModel @Inject constructor(
    private val preferences: Preferences,
    private val actionReceiver: ActionReceiver<ElephantAction>,
    private val eventsFlow: SharedFlow<ElephantEvent>
): ViewModel() {
    /**
     * Should be called as soon as Viewmodel is created, to ensure that proper hand gestures splash screen is displayed.
     */
    fun init() {
        // Decide whether the hand gestures splash screen should be shown, based on the preference and the last dismiss time.
        viewModelScope.launch {
            var shouldShowElephantGesturesScreen = preferences.shouldShowElephantGesturesScreen
            if (shouldShowElephantGesturesScreen) {
                val lastElephantGesturesScreenDismissTime = preferences.lastElephantGesturesScreenDismissTime
                // A dismiss time of zero or less means no "remind me later" was recorded, so the
                // preference value stands unchanged.
                if (lastElephantGesturesScreenDismissTime > 0) {
                    shouldShowElephantGesturesScreen = with(DateTimeExtensions) {
                        // Example: after "remind me later" today, daysPassed() is 0, so the screen
                        // stays hidden. Once it returns 1 or more, the screen shows again.
                        AbsoluteDateTime(lastElephantGesturesScreenDismissTime).daysPassed()
                    } > 0
                }
            }
            // Only one action is sent per init call, and it always comes after both preference
            // reads.
            actionReceiver.action(ElephantAction.SetShouldShowGesturesScreen(shouldShowElephantGesturesScreen))
        }
        // Handle user interaction with hand gestures splash screen.
        viewModelScope.launch(Dispatchers.Default) {
            // A SharedFlow never completes, so this collector runs until viewModelScope is
            // cancelled. Each init call starts one more collector.
            eventsFlow.collect { event ->
                if (event is ElephantEvent.HandGesturesSplashScreenButtonClicked) {
                    when(event.buttonType) {
                        GesturesSplashScreenButtonType.DONE,
                        GesturesSplashScreenButtonType.DONT_SHOW_ME_AGAIN -> {
                            // Clearing this flag makes every later init send false, whatever
                            // dismiss time is stored.
                            preferences.shouldShowElephantGesturesScreen = false
                        }
                        GesturesSplashScreenButtonType.REMIND_ME_LATER -> {
                            // The stored epoch milliseconds are what the next init feeds to
                            // daysPassed().
                            preferences.lastElephantGesturesScreenDismissTime = AbsoluteDateTime.now().unixMillis()
                        }
                        else -> {} // do nothing
                    }
                }
            }
        }
    }

    /**
     * Dagger supplies the implementation. Callers pass the two runtime values, and Preferences is
     * injected.
     */
    @AssistedFactory
    interface FactoryFactory {
        fun create(actionReceiver: ActionReceiver<ElephantAction>,
                   eventsFlow: SharedFlow<ElephantEvent>): Factory
    }

    class Factory @AssistedInject constructor(
        private val preferences: Preferences,
        @Assisted private val actionReceiver: ActionReceiver<ElephantAction>,
        @Assisted private val eventsFlow: SharedFlow<ElephantEvent>
    ): ViewModelProvider.Factory {
        /**
         * The modelClass argument is ignored, so this view model is built whatever class is
         * requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GesturesSplashScreenViewModel(preferences, actionReceiver, eventsFlow) as T
        }
    }
}

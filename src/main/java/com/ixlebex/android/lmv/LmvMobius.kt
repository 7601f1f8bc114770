/*
 * Turns viewer callbacks from the UI into Actions, Events and Effects for the MobiusViewModel
 * base, which is built with LmvUpdater and a processor from LmvProcessor. Most callbacks map one
 * to one onto an Action. A few choose the Action from their argument: the hide/show and isolate
 * toggles, the loaded extension id and the token refresh result. The nested Factory builds each
 * instance with a new processor plus the shared schedulers, token handler and project flags.
 */
package com.ixlebex.android.lmv

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evrinex.analyticslib.VisibilityActionOrigin
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.io.auth.RefreshTokenResult
import com.ixlebex.android.io.auth.TokenHandler
import com.ixlebex.android.lmv.ui.HiddenIsolatedObject
import com.ixlebex.android.lmv.ui.HiddenObjectMenuItem
import com.ixlebex.android.lmv.ui.IsolatedObjectMenuItem
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.Scheduler
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

/**
 * projectFlags is used only to build the initial state and is not kept, which is why
 * extensionLoaded takes its flags as a parameter. The default mainThreadCheck treats a thread as
 * main when it is the main Looper's thread, and another predicate can be passed in its place.
 */
class LmvMobius(
        processor: LmvProcessor,
        uiScheduler: Scheduler,
        effectsScheduler: Scheduler,
        projectFlags: ProjectFlags,
        private val tokenHandler: TokenHandler,
        mainThreadCheck: (Thread) -> Boolean = {
            it == Looper.getMainLooper().thread
        }
) : MobiusViewModel<
        Action,
        Effect,
        State,
        State,
        Event
        >(
        initialState = State.createEmptyState(projectFlags),
        emptySet(),
        updater = LmvUpdater,
        processor = processor,
        uiScheduler = uiScheduler,
        effectsScheduler = effectsScheduler,
        mainThreadCheck = mainThreadCheck
) {

    fun renderingFinished() {
        action(Action.DismissLoader)
    }

    fun sheetLoadFailed() {
        action(Action.SheetLoadFailed)
    }

    fun geometryLoaded() {
        action(Action.GeometryLoaded)
    }

    fun modelPartSelected(id: Long) {
        action(Action.ShowContextualMenu(id))
    }

    fun screenTapped(x: Int, y: Int) {
        action(Action.SaveTappedPoint(x, y))
    }

    fun hiddenItemsTextClicked() {
        action(Action.ToggleHiddenObjectsView)
    }

    fun isolatedItemsTextClicked() {
        action(Action.ToggleIsolatedObjectsView)
    }

    // Sends the opposite of the item's current state: an item with isHidden true gets ShowObject,
    // otherwise HideObject, and both are tagged with the FLYOUT origin.
    fun onObjectHideOrShow(hiddenObject: HiddenObjectMenuItem) {
        if(hiddenObject.isHidden) {
            action(Action.ShowObject(hiddenObject.id, VisibilityActionOrigin.FLYOUT))
        } else {
            action(Action.HideObject(hiddenObject.id, VisibilityActionOrigin.FLYOUT))
        }
    }

    fun hiddenObjectIconClicked(hiddenObject: HiddenIsolatedObject) {
        // The argument must be a HiddenObjectMenuItem or the cast throws ClassCastException;
        // because the call goes through onObjectHideOrShow, icon clicks are also tagged FLYOUT.
        onObjectHideOrShow(hiddenObject as HiddenObjectMenuItem)
    }

    fun isolatedObjectIconClicked(isolatedObject: HiddenIsolatedObject) {
        // Like the hidden list, each click flips the object: an isolated one is unisolated.
        val item = isolatedObject as IsolatedObjectMenuItem
        if (item.isIsolated) {
            action(Action.UnisolateObject(item.id))
        } else {
            action(Action.IsolateObject(item.id))
        }
    }

    fun extensionLoaded(extensionId: String, projectFlags: ProjectFlags) {
        // Ids not matched below are ignored. The first id dispatches three Actions in a fixed
        // order: reset to the initial state, place the joystick, then turn first person on. The
        // measure id sends an Event rather than an Action.
        when(extensionId) {
            "Autodesk.BimWalk" -> {
                action(Action.ShowInitialState)
                action(Action.SetJoystickPosition)
                action(Action.SetFirstPersonEnabled(true))
            }
            "Autodesk.AEC.Minimap3DExtension" -> {
                // The minimap is enabled here only when the project flag is on. showMinimapClicked
                // enables it regardless and does not pass extensionJustLoaded.
                val newState = projectFlags.isEnabled(IxleBexProjectFeatureFlag.LMV_MINIMAP_CONTROLS)
                action(Action.SetMinimapEnabled(newState, extensionJustLoaded = true))
            }
            "Autodesk.Measure" -> {
                event(Event.FetchDefaultMeasureUnit)
            }
        }
    }

    fun closeButtonClicked() = action(Action.CloseViewer)

    fun orientationChanged() {
        action(Action.ChangeOrientation)
    }

    fun onUnhandledResponseCode(prevAuthToken: String) {
        // runBlocking holds the calling thread until handleAuthFailure returns. A successful
        // refresh reloads the model and an Error sends SoftLogout, while the other results leave
        // the viewer as it is.
        runBlocking {
            when(tokenHandler.handleAuthFailure(prevAuthToken, null)) {
                is RefreshTokenResult.Success -> action(Action.ReloadModel)
                is RefreshTokenResult.Error -> action(Action.SoftLogout)
                is RefreshTokenResult.Improper401Response -> {
                    // no-op
                }
                RefreshTokenResult.NullAuthToken -> {
                    // no-op
                }
                is RefreshTokenResult.Unknown -> {
                    // no-op
                }
            }
        }
    }

    fun showMinimapClicked() {
        action(Action.SetMinimapEnabled(true))
    }

    fun activityDestroyed() {
        // Sent through effect rather than action, so no Action is dispatched for the session end.
        effect(Effect.TrackSessionEnd)
    }

    fun cameraChanged() {
        action(Action.DismissContextualMenu(true))
    }

    class Factory @Inject constructor(
            private val processorFactory: LmvProcessor.Factory,
            @UiScheduler private val uiScheduler: Scheduler,
            @IoScheduler private val effectsScheduler: Scheduler,
            private val tokenHandler: TokenHandler,
            private val projectFlags: ProjectFlags
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not read, so every call builds a new LmvMobius with its own processor from
         * processorFactory.create(). The cast to T is unchecked because the method is generic over
         * the requested ViewModel type.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            @Suppress("UNCHECKED_CAST")
            return LmvMobius(
                    processor = processorFactory.create(),
                    uiScheduler = uiScheduler,
                    effectsScheduler = effectsScheduler,
                    projectFlags = projectFlags,
                    tokenHandler = tokenHandler
            ) as T
        }
    }
}

/*
 * Holds the toolbar's state machine: a pure updater maps each Action and the current State to a
 * new State, plus analytics Effects and one-shot Events. The MobiusViewModel base runs it with the
 * given schedulers and processor. State records which popup is open, a set of ToolbarMode values
 * that decide which buttons are selected, hidden or disabled, the joystick visibility and the
 * active section type. The extension helpers at the top edit toolbarModes by class, so adding a
 * mode through them keeps at most one mode of each class. Most actions close the open popup, and
 * Load2DView or Load3DView replace the mode set wholesale.
 */
package com.ixlebex.android.lmv.ui.toolbar

import kotlin.reflect.KClass
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evrinex.analyticslib.FileViewerType
import com.evrinex.analyticslib.FirstPersonJoystickAction
import com.evrinex.analyticslib.GyroscopeAction
import com.evrinex.analyticslib.MeasureAction
import com.evrinex.analyticslib.MeasureType
import com.evrinex.analyticslib.SectionAction
import com.evrinex.analyticslib.SectionOrigin
import com.evrinex.analyticslib.SectionType
import com.evrinex.lmv.bridge.tools.SectionTool
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Drops any mode of the same class before adding, so re-adding replaces rather than duplicates:
 * {View3D(true, false), Joystick()} plus View3D(true, true) gives {Joystick(), View3D(true,
 * true)}.
 */
fun LmvToolbarMobius.State.addToolbarMode(mode: ToolbarMode): Set<ToolbarMode> {
    val reducedState = removeToolbarMode(mode)
    return (reducedState + mode).toSet()
}

/**
 * Matches by class, not by equality, so every mode of that class is removed whatever its
 * constructor values are.
 */
fun LmvToolbarMobius.State.removeToolbarMode(mode: ToolbarMode): Set<ToolbarMode> {
    return toolbarModes.filter { it::class != mode::class }.toSet()
}

/**
 * Takes a class, so callers can test for a mode without building an instance; the mode's class
 * must match exactly.
 */
fun LmvToolbarMobius.State.containsToolbarMode(mode: KClass<*>): Boolean {
    return toolbarModes.any { it::class == mode }
}

/**
 * mainThreadCheck defaults to testing whether a thread is the main Looper's thread, and it is
 * handed to the base class together with both schedulers.
 */
class LmvToolbarMobius(
        processor: LmvToolbarProcessor,
        uiScheduler: Scheduler,
        effectsScheduler: Scheduler,
        projectFlags: ProjectFlags,
        mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<LmvToolbarMobius.Action, LmvToolbarMobius.Effect, LmvToolbarMobius.State, LmvToolbarMobius.State, LmvToolbarMobius.Event>(
        LmvToolbarMobius.State.createInitialState(projectFlags),
        emptySet(),
        LmvToolbarMobius.LmvToolbarUpdater,
        processor,
        uiScheduler = uiScheduler,
        effectsScheduler = effectsScheduler,
        mainThreadCheck = mainThreadCheck) {

    // Each create call builds the view model with a fresh processor taken from processorFactory.
    class Factory @Inject constructor(
            private val processorFactory: LmvToolbarProcessor.Factory,
            @UiScheduler private val uiScheduler: Scheduler,
            @IoScheduler private val effectsScheduler: Scheduler,
            private val projectFlags: ProjectFlags
    ) : ViewModelProvider.Factory {
        /**
         * The requested modelClass is never checked: an LmvToolbarMobius is always returned, cast
         * to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                LmvToolbarMobius(
                        processorFactory.create(),
                        uiScheduler,
                        effectsScheduler,
                        projectFlags) as T
    }

    // A null shownPopup means no popup is open, and a null sectionType means no sectioning;
    // projectFlags has no default, so every State carries the flags the updater reads for its
    // feature decisions.
    data class State(
            val shownPopup: ToolbarPopupMenu? = null,
            val toolbarModes: Set<ToolbarMode> = setOf(),
            val isGyroFeatureAvailable: Boolean = true,
            val joystickVisibility: JoystickVisibilityMode = JoystickVisibilityMode.VISIBLE,
            val sectionType: SectionTool.SectionType? = null,
            val currentFloorIdx: Int = 0,
            val fileExtension: String? = null,
            val isLevelsButtonVisible: Boolean = false,
            val projectFlags: ProjectFlags
    ) {
        companion object {
            /**
             * Starts with the Joystick mode and, by default, joystickVisibility VISIBLE, so the
             * two agree from the first render.
             */
            fun createInitialState(projectFlags: ProjectFlags): State {
                return State(
                        toolbarModes = setOf(ToolbarMode.Joystick()),
                        projectFlags = projectFlags
                )
            }
        }
    }

    // Inputs to the updater, sent both by toolbar taps and by the presenter, for example to
    // collapse menus or set the gyro button.
    sealed class Action {
        object GoHome : Action()
        object ToggleGyroscope : Action()
        object ToggleJoystick : Action()
        object ToggleMeasurement : Action()
        object ToggleCompassPopup : Action()
        object ToggleSectionPopup : Action()
        object ToggleFloorArrowsPopup : Action()
        object CollapseToolbarMenus : Action()

        object DeactivateMeasurement : Action()

        object Load2DView : Action()
        object Load3DView : Action()

        data class ToggleSectioning(val sectionType: SectionTool.SectionType) : Action()
        data class SetFloorArrowsPopupVisibility(val show: Boolean) : Action()
        data class SetLevelsButtonVisiblity(val isVisible: Boolean) : Action()
        data class SetFileExtension(val fileExtension: String) : Action()

        data class SetGyroFeatureAvailable(val available: Boolean) : Action()
        data class SetGyroButtonVisibility(val isVisible: Boolean) : Action()
    }

    // Analytics tracking requests emitted alongside the state changes.
    sealed class Effect {
        data class TrackHomeButtonClicked(val viewerType: FileViewerType) : Effect()
        data class TrackMeasurement(val action: MeasureAction, val type: MeasureType) : Effect()
        data class TrackSectioning(val from: SectionOrigin, val type: SectionType, val action: SectionAction) : Effect()
        data class TrackGyroscope(val action: GyroscopeAction) : Effect()
        data class TrackJoystick(val action: FirstPersonJoystickAction, val fileExtension: String) : Effect()
    }

    // One-shot commands that the presenter carries out on the viewer's tools.
    sealed class Event {
        object GoHome : Event()
        data class ToggleMeasurement(val enable: Boolean) : Event()
        data class ToggleSectioning(val enable: Boolean, val sectionType: SectionTool.SectionType?) : Event()
        data class SetFloorArrowUpEnabled(val enabled: Boolean) : Event()
        data class SetFloorArrowDownEnabled(val enabled: Boolean) : Event()
        data class ToggleGyroscope(val enable: Boolean) : Event()
        data class ToggleJoystick(val mode: JoystickVisibilityMode) : Event()
    }

    // A pure function of state and action; every decision inside reads currentState, so the new
    // state, effect and event of one action all agree on the value from before the change.
    object LmvToolbarUpdater : (State, Action) -> Next<State, Effect, Event> {
        override fun invoke(currentState: State, action: Action): Next<State, Effect, Event> {
            return when (action) {
                is Action.GoHome ->
                    Next(currentState.copy(),
                            setOf(Effect.TrackHomeButtonClicked(FileViewerType.LMV)),
                            setOf(Event.GoHome))
                is Action.ToggleMeasurement -> {
                    // Example: with a Measurement mode present, the mode is removed, DISABLED is
                    // tracked and ToggleMeasurement(false) is sent; the open popup is closed in
                    // either case.
                    Next(currentState.copy(
                            shownPopup = null,
                            toolbarModes = if (currentState.containsToolbarMode(ToolbarMode.Measurement::class)) {
                                currentState.removeToolbarMode(ToolbarMode.Measurement())
                            } else {
                                currentState.addToolbarMode(ToolbarMode.Measurement())
                            }),
                            Effect.TrackMeasurement(
                                    if (currentState.containsToolbarMode(ToolbarMode.Measurement::class)) {
                                        MeasureAction.DISABLED
                                    } else {
                                        MeasureAction.ENABLED
                                    },
                                    MeasureType.DISTANCE),
                            Event.ToggleMeasurement(!currentState.containsToolbarMode(ToolbarMode.Measurement::class)))
                }
                is Action.ToggleFloorArrowsPopup -> {
                    // Closes the floor arrows popup if it is open; otherwise opens it, replacing
                    // any other popup.
                    Next(currentState.copy(shownPopup =
                            if (currentState.shownPopup == ToolbarPopupMenu.FLOOR_ARROWS) null
                            else ToolbarPopupMenu.FLOOR_ARROWS))
                }
                is Action.SetFloorArrowsPopupVisibility -> {
                    Next(currentState.copy(shownPopup =
                            if (action.show) ToolbarPopupMenu.FLOOR_ARROWS
                            else null))
                }
                is Action.ToggleSectionPopup -> {
                    // The section button opens the popup only when no section type is active and
                    // the popup is not already open; with a type active, say Y, a tap turns
                    // sectioning off instead.
                    val openPopup = currentState.sectionType == null
                            && currentState.shownPopup != ToolbarPopupMenu.SECTIONING
                    if (openPopup) {
                        return Next(currentState.copy(shownPopup = if (openPopup) ToolbarPopupMenu.SECTIONING else null))
                    }
                    // The closing path clears the type, removes the four section modes by equality
                    // and sends ToggleSectioning(false, X); the presenter deactivates the section
                    // tool for any false event, so X only fills the field.
                    Next(currentState.copy(
                            shownPopup = null,
                            sectionType = null,
                            toolbarModes = currentState.toolbarModes.minus(setOf(ToolbarMode.SectionX(), ToolbarMode.SectionY(), ToolbarMode.SectionZ(), ToolbarMode.SectionBox()))),
                            events = setOf(Event.ToggleSectioning(false, SectionTool.SectionType.X)))
                }
                is Action.ToggleCompassPopup -> {
                    // TEMPORARILY_HIDDEN on its own does not count as on, so with the gyroscope
                    // off it falls through to the popup toggle.
                    val joystickOrGyroscopeOn = currentState.joystickVisibility == JoystickVisibilityMode.VISIBLE ||
                            currentState.containsToolbarMode(ToolbarMode.Gyroscope::class)
                    if (joystickOrGyroscopeOn) {
                        // Turns the joystick and the gyroscope off together: both modes are
                        // removed by equality, visibility becomes HIDDEN, and the presenter
                        // receives ToggleGyroscope(false) and ToggleJoystick(HIDDEN).
                        return Next(
                                currentState.copy(shownPopup = null,
                                        toolbarModes = currentState.toolbarModes.minus(
                                                setOf(
                                                        ToolbarMode.Joystick(),
                                                        ToolbarMode.Gyroscope())),
                                        joystickVisibility = JoystickVisibilityMode.HIDDEN),
                                setOf(Effect.TrackJoystick(FirstPersonJoystickAction.DISABLED, currentState.fileExtension.orEmpty())),
                                setOf(Event.ToggleGyroscope(false), Event.ToggleJoystick(JoystickVisibilityMode.HIDDEN)))
                    }
                    // Opening and closing the popup are both tracked as joystick ENABLED.
                    Next(currentState.copy(shownPopup = if (currentState.shownPopup == ToolbarPopupMenu.COMPASS) null else ToolbarPopupMenu.COMPASS),
                            effects = setOf(Effect.TrackJoystick(FirstPersonJoystickAction.ENABLED, currentState.fileExtension.orEmpty())))
                }
                is Action.ToggleSectioning -> {
                    // True when the tapped type differs from the active one, which covers
                    // switching, say from X to Y, as well as starting from no type at all.
                    val isActive = currentState.sectionType != action.sectionType
                    // When active, the tapped type becomes sectionType and its mode is added,
                    // replacing any mode of the same class; when inactive, meaning the same type
                    // was tapped again, sectionType is cleared and all four section modes are
                    // removed by equality.
                    val newState = when (action.sectionType) {
                        SectionTool.SectionType.X -> if (isActive) {
                            currentState.copy(shownPopup = null,
                                    sectionType = SectionTool.SectionType.X,
                                    toolbarModes = currentState.addToolbarMode(ToolbarMode.SectionX()))
                        } else {
                            currentState.copy(
                                    shownPopup = null,
                                    sectionType = null,
                                    toolbarModes = currentState.toolbarModes.minus(setOf(ToolbarMode.SectionX(), ToolbarMode.SectionY(), ToolbarMode.SectionZ(), ToolbarMode.SectionBox())))
                        }
                        SectionTool.SectionType.Y -> if (isActive) {
                            currentState.copy(shownPopup = null,
                                    sectionType = SectionTool.SectionType.Y,
                                    toolbarModes = currentState.addToolbarMode(ToolbarMode.SectionY()))
                        } else {
                            currentState.copy(
                                    shownPopup = null,
                                    sectionType = null,
                                    toolbarModes = currentState.toolbarModes.minus(setOf(ToolbarMode.SectionX(), ToolbarMode.SectionY(), ToolbarMode.SectionZ(), ToolbarMode.SectionBox())))
                        }
                        SectionTool.SectionType.Z -> if (isActive) {
                            currentState.copy(shownPopup = null,
                                    sectionType = SectionTool.SectionType.Z,
                                    toolbarModes = currentState.addToolbarMode(ToolbarMode.SectionZ()))
                        } else {
                            currentState.copy(
                                    shownPopup = null,
                                    sectionType = null,
                                    toolbarModes = currentState.toolbarModes.minus(setOf(ToolbarMode.SectionX(), ToolbarMode.SectionY(), ToolbarMode.SectionZ(), ToolbarMode.SectionBox())))
                        }
                        SectionTool.SectionType.BOX -> if (isActive) {
                            currentState.copy(shownPopup = null,
                                    sectionType = SectionTool.SectionType.BOX,
                                    toolbarModes = currentState.addToolbarMode(ToolbarMode.SectionBox()))
                        } else {
                            currentState.copy(
                                    shownPopup = null,
                                    sectionType = null,
                                    toolbarModes = currentState.toolbarModes.minus(setOf(ToolbarMode.SectionX(), ToolbarMode.SectionY(), ToolbarMode.SectionZ(), ToolbarMode.SectionBox())))
                        }
                    }

                    // The enable flag repeats the isActive test, so the presenter activates
                    // exactly when the state gains that type.
                    val toggleSectionEvent = when (action.sectionType) {
                        SectionTool.SectionType.X -> Event.ToggleSectioning(currentState.sectionType != SectionTool.SectionType.X, SectionTool.SectionType.X)
                        SectionTool.SectionType.Y -> Event.ToggleSectioning(currentState.sectionType != SectionTool.SectionType.Y, SectionTool.SectionType.Y)
                        SectionTool.SectionType.Z -> Event.ToggleSectioning(currentState.sectionType != SectionTool.SectionType.Z, SectionTool.SectionType.Z)
                        SectionTool.SectionType.BOX -> Event.ToggleSectioning(currentState.sectionType != SectionTool.SectionType.BOX, SectionTool.SectionType.BOX)
                    }
                    // X, Y and Z are tracked as PLANE and BOX as BOX, with ENABLE or DISABLE
                    // following isActive.
                    val sectionTrackingEvent = when(action.sectionType) {
                        SectionTool.SectionType.X, SectionTool.SectionType.Y, SectionTool.SectionType.Z -> Effect.TrackSectioning(SectionOrigin.TOOLBAR, SectionType.PLANE, if (isActive) SectionAction.ENABLE else SectionAction.DISABLE)
                        else -> Effect.TrackSectioning(SectionOrigin.TOOLBAR, SectionType.BOX, if (isActive) SectionAction.ENABLE else SectionAction.DISABLE)

                    }

                    Next(newState, sectionTrackingEvent, toggleSectionEvent)
                }
                is Action.DeactivateMeasurement -> Next(currentState.copy(toolbarModes = currentState.toolbarModes.minus(ToolbarMode.Measurement())), events = setOf(Event.ToggleMeasurement(false)))
                is Action.Load2DView -> {
                    // The whole mode set is replaced by one View2D, which drops the joystick,
                    // gyroscope, measurement and section modes; the events then switch each of
                    // those tools off in the viewer, and ToggleSectioning(false, null) lands in
                    // the presenter's null branch.
                    val disableModelFeaturesFlag = currentState.projectFlags.isEnabled(IxleBexProjectFeatureFlag.MODEL_FEATURES_FOR_ALL_TYPES)
                    val joystickVisibility = JoystickVisibilityMode.HIDDEN
                    Next(currentState.copy(shownPopup = null,
                            toolbarModes = setOf(ToolbarMode.View2D((disableModelFeaturesFlag))),
                            joystickVisibility = joystickVisibility),
                            events = setOf(Event.ToggleGyroscope(false), Event.ToggleMeasurement(false), Event.ToggleSectioning(false, null), Event.ToggleJoystick(joystickVisibility)))
                }
                is Action.Load3DView -> {
                    // The gyro button flag here comes from the project flag alone; device support
                    // is applied later through SetGyroButtonVisibility.
                    val gyroButtonFeatureFlag = currentState.projectFlags.isEnabled(IxleBexProjectFeatureFlag.LMV_GYROSCOPE)
                    val initialJoystickVisibility = JoystickVisibilityMode.VISIBLE
                    // Resets to View3D plus a visible joystick, clears the section type and
                    // returns to floor 0, sending the same off events as the 2D branch but with a
                    // VISIBLE joystick event.
                    Next(currentState.copy(shownPopup = null,
                            toolbarModes = setOf(
                                    ToolbarMode.View3D(gyroButtonFeatureFlag, currentState.isLevelsButtonVisible),
                                    ToolbarMode.Joystick()),
                            joystickVisibility = initialJoystickVisibility,
                            sectionType = null,
                            currentFloorIdx = 0
                    ),
                            events = setOf(Event.ToggleGyroscope(false), Event.ToggleMeasurement(false), Event.ToggleSectioning(false, null), Event.ToggleJoystick(initialJoystickVisibility)))
                }
                is Action.ToggleJoystick -> {
                    // not() swaps VISIBLE and HIDDEN but keeps TEMPORARILY_HIDDEN; in that case
                    // the Joystick mode is removed and TEMPORARILY_HIDDEN is sent again.
                    val joystickVisibility = currentState.joystickVisibility.not()
                    Next(currentState.copy(shownPopup = null,
                            toolbarModes = if (joystickVisibility == JoystickVisibilityMode.VISIBLE) {
                                currentState.addToolbarMode(ToolbarMode.Joystick())
                            } else {
                                currentState.removeToolbarMode(ToolbarMode.Joystick())
                            },
                            joystickVisibility = joystickVisibility),
                            events = setOf(Event.ToggleJoystick(joystickVisibility)))
                }
                is Action.SetGyroButtonVisibility -> {
                    // All three must hold: the project flag, a View3D mode already present and the
                    // requested visibility; for example, isVisible true while only View2D is
                    // present gives false.
                    val enabled = currentState.projectFlags.isEnabled(IxleBexProjectFeatureFlag.LMV_GYROSCOPE) &&
                            currentState.containsToolbarMode(ToolbarMode.View3D::class) &&
                            action.isVisible
                    // Replaces any View3D mode and keeps the stored levels-button flag.
                    Next(currentState.copy(
                            toolbarModes = currentState.addToolbarMode(ToolbarMode.View3D(
                                    enabled, currentState.isLevelsButtonVisible))))
                }
                is Action.ToggleGyroscope -> {
                    // enable is the reverse of whether a Gyroscope mode is present.
                    val enable = !currentState.containsToolbarMode(ToolbarMode.Gyroscope::class)
                    // Starting the gyroscope parks a VISIBLE joystick as TEMPORARILY_HIDDEN, and
                    // stopping it restores VISIBLE only from that parked state, so a joystick the
                    // user had HIDDEN stays hidden either way.
                    val joystickVisibility = when {
                        enable -> {
                            if (currentState.joystickVisibility == JoystickVisibilityMode.VISIBLE) JoystickVisibilityMode.TEMPORARILY_HIDDEN
                            else currentState.joystickVisibility
                        }
                        !enable -> {
                            if (currentState.joystickVisibility == JoystickVisibilityMode.TEMPORARILY_HIDDEN) JoystickVisibilityMode.VISIBLE
                            else currentState.joystickVisibility
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // ToggleJoystick is always sent with ToggleGyroscope, even when the visibility
                    // did not change.
                    Next(currentState.copy(shownPopup = null,
                            toolbarModes = if (enable) {
                                currentState.addToolbarMode(ToolbarMode.Gyroscope())
                            } else {
                                currentState.removeToolbarMode(ToolbarMode.Gyroscope())
                            },
                            joystickVisibility = joystickVisibility),
                            setOf(Effect.TrackGyroscope(if (enable) GyroscopeAction.START else GyroscopeAction.END)),
                            setOf(Event.ToggleGyroscope(enable), Event.ToggleJoystick(joystickVisibility)))
                }
                is Action.CollapseToolbarMenus -> Next(currentState.copy(shownPopup = null))
                is Action.SetGyroFeatureAvailable -> Next(currentState.copy(isGyroFeatureAvailable = action.available))
                is Action.SetFileExtension -> Next(currentState.copy(fileExtension = action.fileExtension))
                is Action.SetLevelsButtonVisiblity -> {
                    // Rebuilds View3D with the project gyro flag and the new levels visibility,
                    // and stores that visibility so Load3DView and SetGyroButtonVisibility reuse
                    // it.
                    val enabled = currentState.projectFlags.isEnabled(IxleBexProjectFeatureFlag.LMV_GYROSCOPE)
                    Next(currentState.copy(
                            toolbarModes = currentState.addToolbarMode(ToolbarMode.View3D(enabled, action.isVisible)),
                            isLevelsButtonVisible = action.isVisible))
                }
            }
        }
    }
}

/*
 * Connects the toolbar view, the toolbar state machine and the viewer's tools. On start it routes
 * taps from LmvToolbar into LmvToolbarMobius and ViewerDrawerMobius and redraws the toolbar on
 * each rendered State. It also carries out each Event on the viewer's measure, section,
 * first-person and gyroscope tools. Gyroscope sensor updates are subscribed only while the
 * gyroscope is on, and are held in gyroDisposable so they can be stopped on their own and
 * restarted on the next start.
 */
package com.ixlebex.android.lmv.ui.toolbar

import androidx.annotation.DrawableRes
import com.evrinex.lmv.bridge.tools.SectionTool
import com.ixlebex.android.lmv.R
import android.view.View
import com.evrinex.lmv.bridge.LmvWebFragment
import com.evrinex.lmv.bridge.tools.MeasureTool
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.lmv.Action
import com.ixlebex.android.lmv.LmvMobius
import com.ixlebex.android.lmv.databinding.FragmentLmvBinding
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius
import com.ixlebex.android.lmv.ui.viewerdrawer.measureUnitFromString
import com.ixlebex.android.lmv.util.GyroscopeHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Picks the icon shown on the section button while that section type is active.
 */
@DrawableRes
fun SectionTool.SectionType.iconResId(): Int {
    return when (this) {
        SectionTool.SectionType.X -> R.drawable.ic_viewer_section_x_enabled
        SectionTool.SectionType.Y -> R.drawable.ic_viewer_section_y_enabled
        SectionTool.SectionType.Z -> R.drawable.ic_viewer_section_z_enabled
        SectionTool.SectionType.BOX -> R.drawable.ic_section_box
    }
}

class LmvToolbarPresenter private constructor(
    private val binding: FragmentLmvBinding,
    private val lmvMobius: LmvMobius,
    private val toolbarMobius: LmvToolbarMobius,
    private val viewerDrawerMobius: ViewerDrawerMobius,
    private val gyroscopeHandler: GyroscopeHandler,
    private val preferences: Preferences,
    private val documentUid: String
) : BasePresenter<LmvWebFragment>() {

    /**
     * Non-null only while the gyroscope is on; onStart uses it as the marker for resubscribing.
     */
    private var gyroDisposable: Disposable? = null

    /**
     * Every subscription goes into disposables, so they all end together with the presenter's
     * other subscriptions.
     */
    private fun subscribeToToolbarEvents() {
        val lmvToolbar = binding.lmvToolbar

        lmvToolbar.toolbarActionObservable
            .subscribe(toolbarMobius::dispatch)
            .addTo(disposables)

        lmvToolbar.drawerActionObservable
            .subscribe(viewerDrawerMobius::dispatch)
            .addTo(disposables)

        toolbarMobius.renderDataStream
            .subscribe(::renderToolbarState)
            .addTo(disposables)

        toolbarMobius.eventRelay
            .subscribe { toolbarEvent ->
                when (toolbarEvent) {
                    LmvToolbarMobius.Event.GoHome -> {
                        goHome()
                    }
                    is LmvToolbarMobius.Event.ToggleMeasurement -> {
                        toggleMeasurement(toolbarEvent.enable)
                    }
                    is LmvToolbarMobius.Event.ToggleSectioning -> {
                        // A null section type comes from the 2D and 3D load events and always
                        // means off; the type passed along is then ignored, because the off path
                        // only deactivates the tool.
                        when (toolbarEvent.sectionType) {
                            null -> toggleSectioning(false, SectionTool.SectionType.X)
                            SectionTool.SectionType.X -> toggleSectioning(toolbarEvent.enable, SectionTool.SectionType.X)
                            SectionTool.SectionType.Y -> toggleSectioning(toolbarEvent.enable, SectionTool.SectionType.Y)
                            SectionTool.SectionType.Z -> toggleSectioning(toolbarEvent.enable, SectionTool.SectionType.Z)
                            SectionTool.SectionType.BOX -> toggleSectioning(toolbarEvent.enable, SectionTool.SectionType.BOX)
                        }
                    }
                    is LmvToolbarMobius.Event.SetFloorArrowUpEnabled -> {
                        binding.lmvToolbar.setFloorArrowUpEnabled(toolbarEvent.enabled)
                    }
                    is LmvToolbarMobius.Event.SetFloorArrowDownEnabled -> {
                        binding.lmvToolbar.setFloorArrowDownEnabled(toolbarEvent.enabled)
                    }
                    is LmvToolbarMobius.Event.ToggleJoystick -> {
                        setJoystickVisibility(toolbarEvent.mode)
                    }
                    is LmvToolbarMobius.Event.ToggleGyroscope -> {
                        toggleGyroscope(toolbarEvent.enable)
                    }
                }
            }
            .addTo(disposables)
    }

    override fun onStart() {
        subscribeToToolbarEvents()
        setupGyroscope()
        // A gyroscope left on when the presenter stopped gets its sensor stream back.
        if (gyroDisposable != null) subscribeToGyroscope()
    }

    /**
     * Reports whether this device's gyroscope can be used; the updater combines that with the
     * project flag and the 3D view before enabling the button.
     */
    private fun setupGyroscope() {
        // Setting Gyroscope button visibility.
        toolbarMobius.dispatch(
            LmvToolbarMobius.Action.SetGyroButtonVisibility(gyroscopeHandler.isGyroscopeUsable())
        )
    }

    /**
     * Order matters: the modes first set selection, visibility and enabled state on every button,
     * the popup step then selects the button of the open popup, and the colours come last because
     * they read those flags from the views.
     */
    private fun renderToolbarState(state: LmvToolbarMobius.State) {
        val lmvToolbar = binding.lmvToolbar

        handleToolbarModes(state.toolbarModes)
        handleShownPopup(state.shownPopup)
        lmvToolbar.setGyroButtonEnabled(state.isGyroFeatureAvailable)
        // Tests for the mode by equality with a new Gyroscope().
        lmvToolbar.setCompassButtonIcon(
            state.joystickVisibility,
            state.toolbarModes.contains(ToolbarMode.Gyroscope())
        )

        // Setting button colors
        ToolbarButton.entries
            .filterNot { it == ToolbarButton.SEPARATOR }
            .flatMap { with(lmvToolbar) { it.viewRefs } }
            .forEach {
                lmvToolbar.setToolbarButtonColors(it)
            }
    }

    /**
     * Hides all three popups first so at most one is visible; it never deselects anything and
     * relies on handleToolbarModes having run just before.
     */
    private fun handleShownPopup(popup: ToolbarPopupMenu?) {
        val lmvToolbar = binding.lmvToolbar
        lmvToolbar.setCompassPopupVisibility(false)
        lmvToolbar.setFloorArrowsPopupVisibility(false)
        lmvToolbar.setSectionPopupVisibility(false)
        when (popup) {
            ToolbarPopupMenu.COMPASS -> {
                lmvToolbar.setCompassPopupVisibility(true)
                lmvToolbar.setCompassButtonSelected(true)
            }

            ToolbarPopupMenu.FLOOR_ARROWS -> {
                lmvToolbar.setFloorArrowsPopupVisibility(true)
                lmvToolbar.setFloorArrowsButtonSelected(true)
            }

            ToolbarPopupMenu.SECTIONING -> {
                lmvToolbar.setSectionPopupVisibility(true)
                lmvToolbar.setSectionButtonSelected(true)
            }

            else -> Unit
        }
    }

    /**
     * Each list is the union over all modes, so a button named by any mode is selected, hidden or
     * disabled; every button not named is then reset, so no flag left over from an earlier render
     * survives.
     */
    private fun handleToolbarModes(toolbarModes: Set<ToolbarMode>) {
        val lmvToolbar = binding.lmvToolbar

        val selectedButtons = toolbarModes.flatMap { it.selectedButtons }
        val hiddenButtons = toolbarModes.flatMap { it.hiddenButtons }
        val disabledButtons = toolbarModes.flatMap { it.disabledButtons }

        selectedButtons.flatMap { with(lmvToolbar) { it.viewRefs } }
            .forEach { it.isSelected = true }

        hiddenButtons.flatMap { with(lmvToolbar) { it.viewRefs } }
            .forEach { it.visibility = View.GONE }

        disabledButtons.flatMap { with(lmvToolbar) { it.viewRefs } }
            .forEach { it.isEnabled = false }

        // For example, if only MEASUREMENT is selected, every other button, SEPARATOR included, is
        // set unselected here.
        val unselectedButtons = ToolbarButton.entries.subtract(selectedButtons.toSet())
        val unvisibleButtons = ToolbarButton.entries.subtract(hiddenButtons.toSet())
        val enabledButtons = ToolbarButton.entries.subtract(disabledButtons.toSet())

        unselectedButtons.flatMap { with(lmvToolbar) { it.viewRefs } }
            .forEach { it.isSelected = false }

        unvisibleButtons.flatMap { with(lmvToolbar) { it.viewRefs } }
            .forEach { it.visibility = View.VISIBLE }

        enabledButtons.flatMap { with(lmvToolbar) { it.viewRefs } }
            .forEach { it.isEnabled = true }
    }

    private fun goHome() {
        view().navigationController.applyHomeView()
    }

    /**
     * Any units stored for this document are applied before measuring starts.
     */
    private fun toggleMeasurement(enable: Boolean) {
        val measureTool = view().measureTool
        if (enable) {
            preferences.getLmvMeasureUnits(documentUid)?.let {
                measureTool.setUnits(measureUnitFromString(it))
            }
            measureTool.activateMeasure(MeasureTool.MeasurementType.DISTANCE)
        } else {
            measureTool.disableMeasure()
        }
    }

    private fun toggleGyroscope(enable: Boolean) {
        // The viewer's own state machine is told first, and then the other toolbar buttons are
        // locked while the gyroscope runs.
        lmvMobius.dispatch(Action.ToggleGyroscope(enable))

        val toolbarView = binding.lmvToolbar
        toolbarView.setButtonsEnabledForGyroscope(!enable)

        if (enable) {
            // If the sensor cannot be initialised, the gyro button is switched off through the
            // state machine instead of subscribing.
            if (gyroscopeHandler.initGyroscope()) {
                subscribeToGyroscope()
            } else {
                toolbarMobius.dispatch(LmvToolbarMobius.Action.SetGyroButtonVisibility(false))
            }

        } else {
            // Clearing the field as well stops onStart from resubscribing.
            gyroDisposable?.dispose()
            gyroDisposable = null
            gyroscopeHandler.deactivateGyroscope()
            view().settingsController.gyroscopeSettings.deactivateGyro()
        }
    }

    private fun subscribeToGyroscope() {
        // Any earlier subscription is disposed first, so updates are never delivered twice.
        gyroDisposable?.dispose()
        // Empty vectors are skipped; the sensor is read on the io scheduler, and its first four
        // components reach the gyroscope settings on the main thread.
        gyroDisposable = gyroscopeHandler.vectorChanged
            .filter { it.isNotEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(Timber::e)
            .subscribe {
                view().settingsController.gyroscopeSettings
                    .activateGyro(it[0], it[1], it[2], it[3])
            }
            .addTo(disposables)
    }

    private fun handleMinimap(enable: Boolean) {
        view().firstPersonTool.enable3DMinimap(enable)
    }

    private fun toggleSectioning(enable: Boolean, sectionType: SectionTool.SectionType) {
        val sectionTool = view().sectionTool

        // Deactivating before activating lets a switch from one type to another replace the old
        // section.
        if (enable) {
            binding.lmvToolbar.setSectionButtonIcon(sectionType.iconResId())
            view().sectionTool.deactivate()
            sectionTool.activate(sectionType)
        } else {
            binding.lmvToolbar.setSectionButtonIcon(R.drawable.ic_sectioning_lmv)
            deactivateSectioning()
        }
    }

    private fun deactivateSectioning() {
        view().sectionTool.deactivate()
    }

    private fun setJoystickVisibility(mode: JoystickVisibilityMode) {
        view().firstPersonTool.changeJoystickVisibility(mode == JoystickVisibilityMode.VISIBLE)
    }

    /**
     * Closes any open toolbar popup when a measurement changes.
     */
    fun measurementChanged() {
        toolbarMobius.dispatch(LmvToolbarMobius.Action.CollapseToolbarMenus)
    }

    /**
     * The presenter's constructor is private, so this is the only way to build one.
     */
    class Factory @Inject constructor(){
        fun create(
            binding: FragmentLmvBinding,
            lmvMobius: LmvMobius,
            toolbarMobius: LmvToolbarMobius,
            viewerDrawerMobius: ViewerDrawerMobius,
            gyroscopeHandler: GyroscopeHandler,
            preferences: Preferences,
            documentUid: String
        ) =
            LmvToolbarPresenter(
                binding,
                lmvMobius,
                toolbarMobius,
                viewerDrawerMobius,
                gyroscopeHandler,
                preferences,
                documentUid
            )
    }
}

/*
 * Renders the viewer toolbar and its three popups (compass, floor arrows and sectioning) and turns
 * taps into actions, while keeping no toolbar state of its own. Clicks go into two relays, one for
 * toolbar actions and one for drawer actions, and a caller subscribes to them through the exposed
 * observables. The caller then drives the view back through the setters for visibility, selection,
 * enabled state and icons. buttonMap links each ToolbarButton to the one or two views that make it
 * up, so outside code can address a logical button through viewRefs and update a button and its
 * chevron together.
 */
package com.ixlebex.android.lmv.ui.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrinex.lmv.bridge.tools.SectionTool
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.lmv.R
import com.ixlebex.android.lmv.databinding.LmvToolbarBinding
import com.ixlebex.android.lmv.ui.toolbar.LmvToolbarMobius.Action
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius
import io.reactivex.Observable
import timber.log.Timber

/**
 * Dumb view for holding the Lmv Viewer Toolbar
 */
class LmvToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * A PublishRelay hands each accepted action only to the subscribers present at that moment and
     * never terminates, so taps made before anyone subscribes are dropped, not queued; the public
     * property exposes it only as an Observable, so callers cannot push actions into it.
     */
    private val _toolbarActionRelay: PublishRelay<LmvToolbarMobius.Action> = PublishRelay.create()
    val toolbarActionObservable: Observable<LmvToolbarMobius.Action>
        get() = _toolbarActionRelay

    /**
     * Only the floor up and down arrows feed this second relay, because floor changes are handled
     * by the drawer's state machine rather than the toolbar's.
     */
    private val _drawerActionRelay: PublishRelay<ViewerDrawerMobius.Action> = PublishRelay.create()
    val drawerActionObservable: Observable<ViewerDrawerMobius.Action>
        get() = _drawerActionRelay

    private var binding: LmvToolbarBinding

    private val buttonMap: Map<ToolbarButton, Set<View>>

    init {
        // Inflating with attachToRoot true puts the layout's views directly under this
        // ConstraintLayout; binding has to be set before buttonMap and the click listeners, since
        // both read its views.
        binding = LmvToolbarBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        // Buttons that have a chevron map to both views, so selection and visibility stay in step;
        // every ToolbarButton entry needs a key here, because viewRefs throws for an entry that
        // has none.
        buttonMap = mapOf(
            ToolbarButton.HOME to setOf(binding.homeBtn),
            ToolbarButton.COMPASS to setOf(binding.compassButton, binding.compassChevron),
            ToolbarButton.GYRO to setOf(binding.compassPopup.gyroBtn),
            ToolbarButton.JOYSTICK to setOf(binding.compassPopup.joystickButton),
            ToolbarButton.FLOOR_ARROWS to setOf(binding.arrowsButton, binding.arrowsChevron),
            ToolbarButton.SEPARATOR to setOf(binding.separator),
            ToolbarButton.MEASUREMENT to setOf(binding.measureBtn),
            ToolbarButton.SECTIONING to setOf(binding.sectionBtn, binding.sectionChevron),
            ToolbarButton.SECTION_X to setOf(binding.sectionPopup.sectionX),
            ToolbarButton.SECTION_Y to setOf(binding.sectionPopup.sectionY),
            ToolbarButton.SECTION_Z to setOf(binding.sectionPopup.sectionZ),
            ToolbarButton.SECTION_BOX to setOf(binding.sectionPopup.sectionBox),
        )

        setClickListeners()
    }

    /**
     * It is a member extension, so it can only be used inside this class or within with(toolbar),
     * which is how the presenter reaches it.
     */
    val ToolbarButton.viewRefs: Set<View>
        get() = buttonMap[this]!!

    /**
     * Collects every view of every button, chevrons included, and clears isSelected on all of
     * them.
     */
    fun deselectAllToolbarButtons() = deselectButtons(
        *ToolbarButton.entries.flatMap { it.viewRefs }.toTypedArray()
    )

    @SuppressLint("ClickableViewAccessibility")
    private fun setClickListeners() = with(binding) {
        homeBtn.setOnClickListener {
            _toolbarActionRelay.accept(Action.GoHome)
        }

        arrowsButton.setOnClickListener {
            _toolbarActionRelay.accept(Action.ToggleFloorArrowsPopup)
        }

        compassButton.setOnClickListener {
            _toolbarActionRelay.accept(Action.ToggleCompassPopup)
        }

        // The floor arrows sit in their own popup and go to the drawer relay; every other listener
        // here feeds the toolbar relay.
        floorArrowsPopup.arrowUp.setOnClickListener {
            _drawerActionRelay.accept(ViewerDrawerMobius.Action.FloorUp)
        }

        floorArrowsPopup.arrowDown.setOnClickListener {
            _drawerActionRelay.accept(ViewerDrawerMobius.Action.FloorDown)
        }

        measureBtn.setOnClickListener {
            _toolbarActionRelay.accept(Action.ToggleMeasurement)
        }

        sectionBtn.setOnClickListener {
            _toolbarActionRelay.accept(Action.ToggleSectionPopup)
        }

        compassPopup.gyroBtn.setOnClickListener {
            _toolbarActionRelay.accept(Action.ToggleGyroscope)
        }

        compassPopup.joystickButton.setOnClickListener {
            _toolbarActionRelay.accept(Action.ToggleJoystick)
        }

        // Each section popup entry sends ToggleSectioning with its own type; picking the type that
        // is already active turns sectioning off in the updater.
        sectionPopup.sectionBox.setOnClickListener {
            _toolbarActionRelay.accept(Action.ToggleSectioning(SectionTool.SectionType.BOX))
        }

        sectionPopup.sectionX.setOnClickListener {
            _toolbarActionRelay.accept(Action.ToggleSectioning(SectionTool.SectionType.X))
        }

        sectionPopup.sectionY.setOnClickListener {
            _toolbarActionRelay.accept(Action.ToggleSectioning(SectionTool.SectionType.Y))
        }

        sectionPopup.sectionZ.setOnClickListener {
            _toolbarActionRelay.accept(Action.ToggleSectioning(SectionTool.SectionType.Z))
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden popup takes up no layout space.
     */
    fun setSectionPopupVisibility(isVisible: Boolean) {
        binding.sectionPopup.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setFloorArrowsPopupVisibility(isVisible: Boolean) {
        binding.floorArrowsPopup.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setCompassPopupVisibility(isVisible: Boolean) {
        binding.compassPopup.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setMeasureButtonVisibility(isVisible: Boolean) {
        binding.measureBtn.visibility = if (isVisible) VISIBLE else GONE
    }

    fun setSectionButtonVisibility(isVisible: Boolean) {
        with(binding) {
            sectionBtn.visibility = if (isVisible) VISIBLE else GONE
            sectionChevron.visibility = if (isVisible) VISIBLE else GONE
        }
    }

    fun setMeasureButtonSelected(isSelected: Boolean) {
        binding.measureBtn.isSelected = isSelected
    }

    fun setSectionButtonSelected(isSelected: Boolean) = with(binding) {
        sectionBtn.isSelected = isSelected
        sectionChevron.isSelected = isSelected
    }

    fun setFloorArrowsButtonSelected(isSelected: Boolean) = with(binding) {
        arrowsButton.isSelected = isSelected
        arrowsChevron.isSelected = isSelected
    }

    /**
     * Joystick visibility outranks the gyroscope: VISIBLE with the gyroscope on still shows the
     * walk icon, TEMPORARILY_HIDDEN or HIDDEN with the gyroscope on shows the gyroscope icon, and
     * every other case falls back to the compass icon.
     */
    fun setCompassButtonIcon(joystickVisibility: JoystickVisibilityMode, isGyroEnabled: Boolean) {
        with(binding) {
            compassButton.setImageResource(
                when {
                    joystickVisibility == JoystickVisibilityMode.VISIBLE -> R.drawable.ic_walk_mode
                    isGyroEnabled -> R.drawable.ic_gyroscope
                    else -> R.drawable.ic_compass_lmv
                }
            )
        }
    }

    fun setCompassButtonSelected(isSelected: Boolean) = with(binding) {
        compassButton.isSelected = isSelected
        compassChevron.isSelected = isSelected
    }

    fun setFloorArrowUpEnabled(isEnabled: Boolean) {
        binding.floorArrowsPopup.arrowUp.isEnabled = isEnabled
    }

    fun setFloorArrowDownEnabled(isEnabled: Boolean) {
        binding.floorArrowsPopup.arrowDown.isEnabled = isEnabled
    }

    fun setSectionButtonIcon(@DrawableRes iconResId: Int) {
        binding.sectionBtn.setImageResource(iconResId)
    }

    fun setGyroButtonEnabled(isEnabled: Boolean) {
        binding.compassPopup.gyroBtn.isEnabled = isEnabled
    }

    /**
     * The compass button and the gyro button in its popup are left out, so the gyroscope can still
     * be reached and turned off while it runs; pass false to lock the other buttons and true to
     * release them.
     */
    fun setButtonsEnabledForGyroscope(enabled: Boolean) {
        with(binding) {
            homeBtn.isEnabled = enabled
            arrowsButton.isEnabled = enabled
            compassPopup.joystickButton.isEnabled = enabled
            sectionBtn.isEnabled = enabled
            measureBtn.isEnabled = enabled
        }
    }

    private fun deselectButtons(vararg toolbarButton: View) {
        for (button in toolbarButton) {
            button.isSelected = false
        }
    }

    /**
     * The tint is derived from flags already set on the view, so selection and enabled state must
     * be applied before this is called.
     */
    fun setToolbarButtonColors(view: View) {
        if (view !is AlloyImageView) {
            // this will only happen if we forget to use a AlloyImageView in our toolbar!
            Timber.w("Cannot set toolbar button selection colors - view is not an AlloyImageView")
            return
        }
        view.setAlloyTint(
            when {
                // Selected wins over disabled, so a selected but disabled button is still tinted
                // white; an unselected enabled button gets no tint, and an unselected disabled
                // button is gray.
                view.isSelected -> {
                    AlloyImageView.Tint.WHITE
                }
                view.isEnabled -> {
                    AlloyImageView.Tint.NO_TINT
                }
                else -> {
                    AlloyImageView.Tint.GRAY
                }
            }
        )
    }
}

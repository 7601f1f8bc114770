package com.ixlebex.android.lmv.ui.toolbar

/**
 * A mode the viewer toolbar is in. The toolbar is rendered from the union of its active modes:
 * each mode names the buttons it shows selected, hides and disables. Two modes are equal when they
 * are of the same class and affect the same buttons, so a set holds at most one of each.
 */
sealed class ToolbarMode(
    val selectedButtons: List<ToolbarButton> = emptyList(),
    val hiddenButtons: List<ToolbarButton> = emptyList(),
    val disabledButtons: List<ToolbarButton> = emptyList()
) {
    /** The joystick is shown. */
    class Joystick : ToolbarMode(selectedButtons = listOf(ToolbarButton.JOYSTICK))

    /** Gyroscope navigation is on. */
    class Gyroscope : ToolbarMode(selectedButtons = listOf(ToolbarButton.GYRO))

    /** The measure tool is active. */
    class Measurement : ToolbarMode(selectedButtons = listOf(ToolbarButton.MEASUREMENT))

    class SectionX : ToolbarMode(selectedButtons = listOf(ToolbarButton.SECTIONING, ToolbarButton.SECTION_X))

    class SectionY : ToolbarMode(selectedButtons = listOf(ToolbarButton.SECTIONING, ToolbarButton.SECTION_Y))

    class SectionZ : ToolbarMode(selectedButtons = listOf(ToolbarButton.SECTIONING, ToolbarButton.SECTION_Z))

    class SectionBox : ToolbarMode(selectedButtons = listOf(ToolbarButton.SECTIONING, ToolbarButton.SECTION_BOX))

    /**
     * A 2D document: the 3D navigation and level buttons are hidden, and so are measuring and
     * sectioning unless the model features are on for all file types.
     */
    class View2D(modelFeaturesForAllTypes: Boolean) : ToolbarMode(
        hiddenButtons = listOf(
            ToolbarButton.COMPASS,
            ToolbarButton.JOYSTICK,
            ToolbarButton.GYRO,
            ToolbarButton.FLOOR_ARROWS,
        ) + if (modelFeaturesForAllTypes) emptyList() else listOf(
            ToolbarButton.SEPARATOR,
            ToolbarButton.MEASUREMENT,
            ToolbarButton.SECTIONING,
            ToolbarButton.SECTION_X,
            ToolbarButton.SECTION_Y,
            ToolbarButton.SECTION_Z,
            ToolbarButton.SECTION_BOX,
        )
    )

    /** A 3D model: the gyro button and the level arrows are shown only when available. */
    class View3D(isGyroButtonVisible: Boolean, isLevelsButtonVisible: Boolean) : ToolbarMode(
        hiddenButtons = listOfNotNull(
            ToolbarButton.GYRO.takeUnless { isGyroButtonVisible },
            ToolbarButton.FLOOR_ARROWS.takeUnless { isLevelsButtonVisible },
        )
    )

    override fun equals(other: Any?): Boolean =
        other is ToolbarMode && other::class == this::class &&
            other.selectedButtons == selectedButtons &&
            other.hiddenButtons == hiddenButtons &&
            other.disabledButtons == disabledButtons

    override fun hashCode(): Int =
        31 * (31 * (31 * this::class.hashCode() + selectedButtons.hashCode()) + hiddenButtons.hashCode()) +
            disabledButtons.hashCode()
}

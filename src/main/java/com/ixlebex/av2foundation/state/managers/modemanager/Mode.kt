/*
 * Defines the fixed set of modes, each pairing the entity types whose markups it handles with an
 * optional toolbar type and a behavior. Unless a mode passes its own behavior, a
 * DefaultModeBehavior is built from that mode's bound set, so its filter matches the set exactly.
 * A null entry stands for markups that have no bound entity type.
 */
package com.ixlebex.av2foundation.state.managers.modemanager

import com.ixlebex.av2foundation.annotations.BoundEntityType

/**
 * The private constructor limits modes to the nested ones below. Viewpoint is the only mode that
 * supplies its own behavior, and it passes setOf(null) to both the behavior and the mode.
 */
sealed class Mode private constructor(
    override val boundEntityTypes: Set<BoundEntityType?> = emptySet(),
    override val toolbarType: BoundEntityType? = null,
    internal val behavior: ModeBehavior = DefaultModeBehavior(boundEntityTypes)
) : ModeInterface {

    data object Assets : Mode(
        boundEntityTypes = setOf(BoundEntityType.ASSET),
    ), SelectableMode

    /**
     * As a data class, two Viewpoint modes are equal only when their viewpointMarkupUid values
     * match.
     */
    data class Viewpoint(
        /**
         * The ID of the viewpoint markup used by this mode's behavior.
         */
        val viewpointMarkupUid: String
    ) : Mode(
        behavior = ViewpointModeBehavior(
            viewpointMarkupUid = viewpointMarkupUid,
            boundEntityTypes = setOf(null)
        ),
        boundEntityTypes = setOf(null),
    ), SelectableMode {

        companion object : ModeType {
            /**
             * This is the class's simple name, "Viewpoint", and it is the same for every uid.
             */
            override val type: String
                get() = Viewpoint::class.simpleName as String
        }
    }

    /**
     * This mode handles asset and location markups.
     */
    data object AssetLocation : Mode(
        boundEntityTypes = setOf(BoundEntityType.ASSET, BoundEntityType.LOCATION),
    )

    data object Location : Mode(
        boundEntityTypes = setOf(BoundEntityType.LOCATION),
        toolbarType = BoundEntityType.LOCATION,
    ), SelectableMode

    data object DraftLocation : Mode(
        boundEntityTypes = setOf(BoundEntityType.DRAFT_LOCATION, BoundEntityType.LOCATION),
        toolbarType = BoundEntityType.LOCATION,
    ), SelectableMode

    data object Standard : Mode(
        boundEntityTypes = standardBoundEntityTypes,
    ), SelectableMode

    /**
     * Resolves to {null, ISSUE, PHOTO, LOCATION}. Like AssetLocation, it is not a SelectableMode.
     */
    data object IssueLocation : Mode(
        boundEntityTypes = standardBoundEntityTypes + BoundEntityType.LOCATION
    )

    /**
     * This mode is used for 3D views.
     */
    data object Standard3d : Mode(
        boundEntityTypes = setOf(BoundEntityType.ISSUE),
    ), SelectableMode

    data object AutoCad : Mode(
        boundEntityTypes = setOf(
            null, // Viewpoint Markup
            BoundEntityType.ISSUE,
            BoundEntityType.PHOTO
        ),
    ), SelectableMode

    data object ProgressTracking : Mode(
        boundEntityTypes = setOf(BoundEntityType.PROGRESS_TRACKING),
    ), SelectableMode

    data object TwoPointCalibration : Mode(
        boundEntityTypes = setOf(BoundEntityType.CALIBRATION),
    ), SelectableMode

    /**
     * Every enum entry plus null is in the set, so the default filter keeps every markup.
     */
    data object Ignore : Mode(
        boundEntityTypes = BoundEntityType.entries.toSet() + null,
    ), SelectableMode

    data object ViewpointLegacy : Mode(
        boundEntityTypes = setOf(null)
    ), SelectableMode

    companion object {
        /**
         * The when has no else branch, so a new BoundEntityType entry must be mapped here before
         * this compiles. null, ISSUE, PHOTO and RFI return Standard3d if is3d is true and Standard
         * otherwise. DRAFT_LOCATION returns Location, not DraftLocation, and is3d is ignored for
         * it.
         */
        fun getModeFor(type: BoundEntityType?, is3d: Boolean = false): SelectableMode {
            return when (type) {
                null -> if (is3d) Standard3d else Standard
                BoundEntityType.ISSUE -> if (is3d) Standard3d else Standard
                BoundEntityType.LOCATION -> Location
                BoundEntityType.DRAFT_LOCATION -> Location
                BoundEntityType.PHOTO -> if (is3d) Standard3d else Standard
                BoundEntityType.RFI -> if (is3d) Standard3d else Standard
                BoundEntityType.PROGRESS_TRACKING -> ProgressTracking
                BoundEntityType.CALIBRATION -> TwoPointCalibration
                BoundEntityType.ASSET -> Assets
            }
        }
    }
}

/**
 * Shared by Standard and IssueLocation.
 */
val standardBoundEntityTypes = setOf(null, BoundEntityType.ISSUE, BoundEntityType.PHOTO)

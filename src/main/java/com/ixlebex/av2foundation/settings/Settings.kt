/*
 * Holds runtime-adjustable display and debug options, each set to a fixed default when a Settings
 * is constructed. Each public var is delegated to the value property of a private atomic holder,
 * so a single read or write of one setting is atomic across threads. Reading or changing several
 * settings together is not atomic as a group. Booleans use the stately AtomicBoolean, floats use
 * AtomicFloat, the row count uses an AtomicInteger and point sizes use an AtomicReference.
 */
package com.ixlebex.av2foundation.settings

import co.touchlab.stately.concurrency.AtomicBoolean
import co.touchlab.stately.concurrency.value
import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.sfpt
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class Settings {

    private val showLinkBadgesRef = AtomicBoolean(true)
    var showLinkBadges: Boolean by showLinkBadgesRef::value

    private val showStampMoveIconRef = AtomicBoolean(true)
    var showStampMoveIcon: Boolean by showStampMoveIconRef::value

    private val showTextMeasurementDebugUiRef = AtomicBoolean(false)
    var showTextMeasurementDebugUi: Boolean by showTextMeasurementDebugUiRef::value

    /**
     * AtomicFloat's value property is internal, so this delegation compiles only within the same
     * module. A read goes through Float.fromBits on the stored int bits.
     */
    private val largeLinkBadgeZoomRef = AtomicFloat(0.5f)
    var largeLinkBadgeZoomLevel: Float by largeLinkBadgeZoomRef::value

    /**
     * AtomicReference swaps the whole ScreenPoints object, so a setter stores a new reference
     * rather than altering the held one.
     */
    private val linkBadgeMaxPillSizeOnScreenRef = AtomicReference(9.scpt)
    var linkBadgeMaxPillSizeOnScreen: ScreenPoints by linkBadgeMaxPillSizeOnScreenRef::value

    private val largeLinkBadgeWidthRef = AtomicReference(236.scpt)
    var largeLinkBadgeWidth: ScreenPoints by largeLinkBadgeWidthRef::value

    private val largeLinkBadgeIconSizeRef = AtomicReference(24.scpt)
    var largeLinkBadgeIconSize: ScreenPoints by largeLinkBadgeIconSizeRef::value

    private val largeLinkBadgeTypeFontSizeRef = AtomicReference(9.8.scpt)
    var largeLinkBadgeTypeFontSize: ScreenPoints by largeLinkBadgeTypeFontSizeRef::value

    private val largeLinkBadgeFontSizeRef = AtomicReference(13.6.scpt)
    var largeLinkBadgeFontSize: ScreenPoints by largeLinkBadgeFontSizeRef::value

    private val maxExtraLargeScaleRef = AtomicFloat(1f)
    var maxExtraLargeScale: Float by maxExtraLargeScaleRef::value

    private val smallLinkBadgeIconSizeRef = AtomicReference(9.scpt)
    var smallLinkBadgeIconSize: ScreenPoints by smallLinkBadgeIconSizeRef::value

    private val linkBadgeNumRowsRef = AtomicInteger(2)
    var linkBadgeNumRows: Int by linkBadgeNumRowsRef::value

    private val legacyLinkBadgePillSizeRef = AtomicReference(19.scpt)
    var legacyLinkBadgePillSize: ScreenPoints by legacyLinkBadgePillSizeRef::value

    /**
     * The only setting held in SurfacePoints, built with sfpt, rather than in ScreenPoints, built
     * with scpt.
     */
    private val legacyLinkBadgeMaxPillSizeOnSurfaceRef = AtomicReference(35.sfpt)
    var legacyLinkBadgeMaxPillSizeOnSurface: SurfacePoints by legacyLinkBadgeMaxPillSizeOnSurfaceRef::value

    /**
     * Used when debugging to display the tree elements from a hit.
     */
    private val showHitTreeElementsRef = AtomicBoolean(false)
    var showHitTreeElements: Boolean by showHitTreeElementsRef::value
}

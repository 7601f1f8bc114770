/*
 * Builds the element list for a map pin: a white circle, the pin shape and an optional kind icon
 * inside the circle. Layout is worked out in screen points and converted to surface units with
 * screenContext.screenPointsToSurfacePoints and then surfaceContext.pointsToUnit. The kind icon's
 * elements are placed first in the returned list, followed by the circle and then the pin shape.
 */
package com.ixlebex.av2foundation.stencils

import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsEllipse
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.black
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.helpers.white
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext

fun makePinOverlay(
    fill: Color,
    pinIcon: PinIcon,
    screenContext: ScreenContext,
    surfaceContext: SurfaceContext
): List<PgbsElement> {
    // Sizes and offsets are in screen points; PIN_STENCIL_PIN_LOCATION and PIN_ICON_FRAME_INSET
    // are plain floats and are wrapped with scpt only where converted.
    val PIN_CIRCLE_DIAMETER = 58.285713f.scpt
    val PIN_ICON_FRAME_SIZE = 41.142857f.scpt
    val PIN_STENCIL_PIN_LOCATION = Vector(0f, -41.142853f)
    val PIN_ICON_FRAME_INSET = 7.714286f
    val PIN_CIRCLE_FILL_COLOR = white()
    val PIN_CIRCLE_STROKE_COLOR = transparent()

    val pinLocationWrapperScreenPoints = PIN_STENCIL_PIN_LOCATION

    //since all stencils are placed such that their local origin aligns with the point underneath
    //them, we align the pin stencil such that the point at the end of the pin arrow is at local origin
    val pinLocationSurfacePoints = Vector(
        surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(pinLocationWrapperScreenPoints.x.scpt)),
        surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(pinLocationWrapperScreenPoints.y.scpt))
    )

    //create the white pin circle
    val circleFrameY = -(PIN_CIRCLE_DIAMETER.toFloat() / 2f)
    // Subtracting the radius from both pin coordinates gives the top-left corner of the circle's
    // bounding square, centering the circle on the pin location: about (-29.14, -70.29).
    val circleFrameOriginX = pinLocationWrapperScreenPoints.x + circleFrameY
    val circleFrameOriginY = pinLocationWrapperScreenPoints.y + circleFrameY

    val circleFrameOrigin = Vector(circleFrameOriginX, circleFrameOriginY)

    // The icon frame starts at the circle's corner moved inward by the inset on both axes.
    val circleIconFrameOrigin = circleFrameOrigin + Vector(
        PIN_ICON_FRAME_INSET,
        PIN_ICON_FRAME_INSET
    )

    // The circle is built at local origin and moved by this translation, so the corner must be
    // converted to surface units first.
    val translateMatrix = Matrix.translate(
        Vector(
            surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(circleFrameOrigin.x.scpt)),
            surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(circleFrameOrigin.y.scpt))
        )
    )

    //create circle stencil at local origin
    val circleStencilGeometry = Stencil.ellipseGeometry(
        surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(PIN_CIRCLE_DIAMETER)),
        surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(PIN_CIRCLE_DIAMETER)),
        PIN_CIRCLE_FILL_COLOR,
        TextParams(),
        StrokeParams(PIN_CIRCLE_STROKE_COLOR),
        surfaceContext,
        "pin-circle"
    ).filterIsInstance<PgbsEllipse>()

    //translate circle into position
    val translatedCirclePgbsElements: List<PgbsElement> = circleStencilGeometry.map {
        // copy is available because filterIsInstance kept only PgbsEllipse elements. Any other
        // element returned by ellipseGeometry is dropped. The translation is multiplied onto the
        // right of each existing transform.
        it.copy(transform = it.transform * translateMatrix)
    }

    //create pin icon at the pin location
    val iconSvgStencilGeometry = IconStencils.pinIcon.displayElements(
        72.scpt,
        pinLocationSurfacePoints,
        transparent(),
        fill,
        "pin-overlay",
        true
    )

    // List order is the circle elements, then the pin shape elements.
    val fullPinStencil = translatedCirclePgbsElements + iconSvgStencilGeometry

    //prepend the optional action icon
    return when (pinIcon) {
        // NONE returns the circle and pin without calling generateIconElements.
        PinIcon.NONE -> fullPinStencil
        else -> {
            // The kind icon's elements go in front of the circle and pin in the returned list.
            generateIconElements(
                pinIcon,
                PIN_ICON_FRAME_SIZE,
                circleIconFrameOrigin,
                surfaceContext,
                screenContext
            ) + fullPinStencil
        }
    }
}

/**
 * Selects the SvgIcon for the kind and places it at the center of its frame in surface units. It
 * returns an empty list for NONE.
 */
private fun generateIconElements(
    pinIcon: PinIcon,
    iconSize: ScreenPoints,
    origin: Vector,
    surfaceContext: SurfaceContext,
    screenContext: ScreenContext
): List<PgbsElement> {
    // Half the icon size is added on each axis: with size 41.142857 the anchor is origin plus
    // about (20.57, 20.57).
    val originWithOffset =
        origin + Vector(iconSize.toFloat() / 2, iconSize.toFloat() / 2)
    val icon: SvgIcon? = when (pinIcon) {
        // GENERIC uses the link icon.
        PinIcon.GENERIC -> IconStencils.linkIcon
        PinIcon.NONE -> null
        PinIcon.SHEET -> IconStencils.sheetIcon
        PinIcon.FILE -> IconStencils.fileIcon
        PinIcon.RFI -> IconStencils.rfiIcon
        PinIcon.FORM -> IconStencils.formIcon
        PinIcon.SUBMITTAL -> IconStencils.submittalIcon
        PinIcon.ASSET -> IconStencils.assetIcon
        PinIcon.PHOTO -> IconStencils.photoIcon
    }

    // A null icon (NONE) yields emptyList() through the elvis operator.
    return icon?.displayElements(
        iconSize,
        Vector(
            surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(originWithOffset.x.scpt)),
            surfaceContext.pointsToUnit(screenContext.screenPointsToSurfacePoints(originWithOffset.y.scpt))
        ),
        black(),
        black(),
        "icon-svg",
        false,
        .5f
    ) ?: emptyList()
}

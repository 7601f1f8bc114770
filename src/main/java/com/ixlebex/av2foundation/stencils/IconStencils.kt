package com.ixlebex.av2foundation.stencils

import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.stencils.SvgIcon.IconComponent

/**
 * The icons drawn inside link badges, pins and stamps, each on a 24-point SVG canvas. Outlines are
 * stroke components, solid parts are fill components.
 */
object IconStencils {
    private val ICON_SIZE = 24.scpt

    /** Two chain links */
    val linkIcon = SvgIcon(
        ICON_SIZE,
        listOf(
            IconComponent(true, "link-left", "M3 12 L8 7 L11 7 L11 9 L9 9 L5 12 L9 15 L11 15 L11 17 L8 17 Z"),
            IconComponent(true, "link-right", "M21 12 L16 17 L13 17 L13 15 L15 15 L19 12 L15 9 L13 9 L13 7 L16 7 Z"),
            IconComponent(true, "link-bar", "M8 11 L16 11 L16 13 L8 13 Z")
        )
    )

    /** A sheet of paper with a folded corner */
    val fileIcon = SvgIcon(
        ICON_SIZE,
        listOf(IconComponent(false, "file", "M6 2 L14 2 L20 8 L20 22 L6 22 Z"))
    )

    /** A drawing sheet with a title block */
    val sheetIcon = SvgIcon(
        ICON_SIZE,
        listOf(
            IconComponent(false, "sheet", "M3 4 L21 4 L21 20 L3 20 Z"),
            IconComponent(true, "sheet-title", "M13 14 L19 14 L19 18 L13 18 Z")
        )
    )

    /** A speech bubble with a question */
    val rfiIcon = SvgIcon(
        ICON_SIZE,
        listOf(IconComponent(false, "rfi", "M3 4 L21 4 L21 17 L10 17 L5 21 L6 17 L3 17 Z"))
    )

    /** A camera body and lens */
    val cameraIcon = SvgIcon(
        ICON_SIZE,
        listOf(
            IconComponent(false, "camera-body", "M2 7 L7 7 L9 4 L15 4 L17 7 L22 7 L22 20 L2 20 Z"),
            IconComponent(true, "camera-lens", "M12 9 A4 4 0 1 1 12 17 A4 4 0 1 1 12 9 Z")
        )
    )

    /** The camera, for photo pins */
    val photoIcon = cameraIcon

    /** A clipboard */
    val formIcon = SvgIcon(
        ICON_SIZE,
        listOf(
            IconComponent(false, "form", "M5 4 L19 4 L19 22 L5 22 Z"),
            IconComponent(true, "form-clip", "M9 2 L15 2 L15 6 L9 6 Z")
        )
    )

    /** A stack of documents */
    val submittalIcon = SvgIcon(
        ICON_SIZE,
        listOf(
            IconComponent(false, "submittal-front", "M4 6 L16 6 L16 22 L4 22 Z"),
            IconComponent(true, "submittal-back", "M8 2 L20 2 L20 18 L18 18 L18 4 L8 4 Z")
        )
    )

    /** A box */
    val assetIcon = SvgIcon(
        ICON_SIZE,
        listOf(IconComponent(false, "asset", "M12 2 L21 7 L21 17 L12 22 L3 17 L3 7 Z"))
    )

    /** A map pin */
    val pinIcon = SvgIcon(
        ICON_SIZE,
        listOf(IconComponent(false, "pin", "M12 22 L5 12 A7 7 0 1 1 19 12 Z"))
    )

    /** Four arrows pointing away from the centre */
    val moveIcon = SvgIcon(
        ICON_SIZE,
        listOf(
            IconComponent(
                false,
                "move",
                "M12 2 L16 6 L13 6 L13 11 L18 11 L18 8 L22 12 L18 16 L18 13 L13 13 L13 18 L16 18 " +
                    "L12 22 L8 18 L11 18 L11 13 L6 13 L6 16 L2 12 L6 8 L6 11 L11 11 L11 6 L8 6 Z"
            )
        )
    )
}

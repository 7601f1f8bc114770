/*
 * Turns a serialized stamp template into a StampTemplate by copying its uid and fields and
 * building a TemplateStyle from meta.format's fill colour, alpha and corner radii.
 */
package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.HorizontalAlignment
import com.ixlebex.av2foundation.annotations.stamps.StampTemplate
import com.ixlebex.av2foundation.annotations.stamps.TemplateStyle
import kotlinx.serialization.Serializable

@Serializable
data class StampTemplateDTO(
    val projectUid: String,
    val uid: String,
    val meta: StampTemplateMetaDTO
) {
    /**
     * Stroke weight, text size and centre alignment are fixed here; only the fill alpha and the
     * rx/ry corner radii come from the payload.
     */
    fun toStampTemplate() =
        StampTemplate(
            uid = uid,
            name = "TODO: ADD A NAME HERE",
            TemplateStyle(
                // Stroke color is derived from the closest matching color to the fill.
                strokeColor = AnnotationColors.createStrokeFromClosestMatchOrDefault(meta.format.fill.toFoundationColor(), true),
                strokeWeight = 1.0f,
                textSize = 2.sfpt,
                fillAlpha = meta.format.fill.alpha,
                cornerRadiusX = meta.format.rx,
                cornerRadiusY = meta.format.ry,
                horizontalAlignment = HorizontalAlignment.CENTER
            ),
            fields = meta.fields
        )
}

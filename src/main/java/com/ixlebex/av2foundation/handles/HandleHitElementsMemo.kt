/*
 * Builds one hit-test node per handle and keys it by that handle's inputs. As a Memo, calculate
 * maps a HandleHitElementsInputs to that map and starts from an empty map. The shape follows each
 * handle's display type, and every shape except the markup overlay rectangle is sized from the
 * single size in the inputs. The overlay rectangle takes its own span and ignores the shared size.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.Memo
import com.ixlebex.av2foundation.annotations.PgbsEllipse
import com.ixlebex.av2foundation.annotations.PgbsPolygon
import com.ixlebex.av2foundation.annotations.PgbsRect
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.scene.HitNode
import com.ixlebex.av2foundation.scene.hitNodeColor
import com.ixlebex.av2foundation.stencils.Stencil

class HandleHitElementsMemo : Memo<HandleHitElementsInputs, Map<SingleHandleHitInputs, HitNode>>(
    initialOutput = mapOf()
) {
    override fun calculate(input: HandleHitElementsInputs): Map<SingleHandleHitInputs, HitNode> {
        // ScreenPoints becomes a plain float here so it can feed widths, heights and radii
        // directly.
        val size = input.size.toFloat()
        return buildMap {
            input.individualInputs.forEach { singleHitInput ->
                val (displayType, extent) = singleHitInput
                val hitNode = when (displayType) {
                    // Width and height equal the handle size, and the translate centres the ellipse on the handle.
                    HandleDisplayType.Circle -> PgbsEllipse(
                        width = size,
                        height = size,
                        fill = hitNodeColor,
                        strokeParams = StrokeParams(),
                        transform = Matrix.translate(-size / 2, -size / 2)
                    )

                    // Square with corners rounded by a quarter of the side, rotated by extent:
                    // size 20 gives radius 5. It is placed only by its stencil points, with the
                    // identity transform.
                    HandleDisplayType.Square -> PgbsPolygon(
                        points = Stencil.roundedRectPoints(
                            width = size,
                            height = size,
                            radius = size * 0.25f,
                            rotation = extent,
                            curveResolution = 8
                        ),
                        fill = hitNodeColor,
                        strokeParams = StrokeParams(),
                        transform = Matrix.identity()
                    )

                    // Twice the size wide and 0.4 of that high, with a radius of a quarter of the
                    // height: size 20 gives a 40 by 16 shape with radius 4, rotated by extent.
                    HandleDisplayType.RectangularPolygon -> {
                        val polyWidth = size * 2
                        val polyHeight = polyWidth * .4f
                        PgbsPolygon(
                            points = Stencil.roundedRectPoints(
                                width = polyWidth,
                                height = polyHeight,
                                radius = polyHeight * 0.25f,
                                rotation = extent,
                                curveResolution = 8
                            ),
                            fill = hitNodeColor,
                            strokeParams = StrokeParams(),
                            transform = Matrix.identity()
                        )
                    }

                    is HandleDisplayType.MarkupOverlayRectangle -> PgbsRect(
                        width = displayType.span.x,
                        height = displayType.span.y,
                        null,
                        null,
                        fill = hitNodeColor,
                        strokeParams = StrokeParams(),
                        transform = Matrix.translate(-displayType.span / 2f)
                    )
                }
                // Inputs that compare equal share one key, so a later duplicate in
                // individualInputs overwrites the earlier entry.
                this[singleHitInput] = hitNode
            }
        }
    }
}

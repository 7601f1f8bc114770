package com.ixlebex.av2foundation.scene

import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.annotations.PgbsEllipse
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.autodeskBlue600
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.measurements.ScreenContext

/**
 * The blue keeps 20 percent alpha, so anything beneath it stays visible.
 */
val hitNodeColor = Color(0, 110, 175, 0.2f)

/**
 * Wrap a list of SceneNodes in a function to show a bright blue dot at
 * (0, 0) that is rendered independently of any surface scaling.
 */
fun childrenWithOriginDot(childrenFn: (ScreenContext) -> List<SceneNode>): (ScreenContext) -> List<SceneNode> = { screenContext ->
  val children = childrenFn(screenContext)
  val originDotSize = screenContext.screenPointsToSurfacePoints(4.scpt).toFloat() / 3024
  listOf(
          PgbsEllipse(width = originDotSize, height = originDotSize, fill = autodeskBlue600(),
                  strokeParams = StrokeParams(stroke = transparent(), strokeWidth = 0.sfpt),
                  transform = Matrix.translate(-originDotSize / 2f, -originDotSize / 2f))) + children
}

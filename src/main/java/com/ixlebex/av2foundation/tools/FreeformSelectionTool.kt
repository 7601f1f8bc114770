/*
 * Shared styling values for the freeform selection stroke, used by FreeformSelectionIdle when it
 * creates the selection annotation.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.ScreenPoints
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.SelectionStrokeType
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.scene.SceneNode
import com.ixlebex.av2foundation.scene.getSelectionBorderSceneGroup
import com.ixlebex.av2foundation.state.GlobalState

/**
 * The fourth argument is a fractional 0.2, so the stroke is a dark grey drawn mostly translucent
 * over the content.
 */
internal val freeformSelectionStrokeColor = Color(46, 46, 46, 0.2f)
/**
 * Expressed in screen points, equal to the default highlighter stroke width.
 */
internal val freeformSelectionWidth = ScreenPoints(StrokeParams.defaultHighlighterStrokeWidth.toFloat())

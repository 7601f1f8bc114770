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
 * Dark gray at 0.2 alpha, so content under the selection trail stays visible.
 */
internal val freeformSelectionStrokeColor = Color(46, 46, 46, 0.2f)
internal val freeformSelectionWidth = ScreenPoints(StrokeParams.defaultHighlighterStrokeWidth.toFloat())

/**
 * Returns a function, not a list, so nodes are rebuilt against the current screen context each
 * time it is called.
 */
internal fun sceneNodes(
    selectedAnnotations: AnnotationSet,
    selectionTrail: PgbsAnnotation
) = { globalState: GlobalState ->
    arrayListOf<SceneNode>().also { list ->
        list.add(selectionTrail.toSceneGroup(globalState.screenContext, showMeasurements = false))
        // The trail is listed first, then one solid border per selected annotation; an empty set
        // yields only the trail.
        selectedAnnotations.forEach { annotation ->
            list.add(
                annotation.getSelectionBorderSceneGroup(
                    SelectionStrokeType.SOLID,
                    globalState.screenContext
                )
            )
        }
    }
}

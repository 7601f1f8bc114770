package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.StampMeta
import com.ixlebex.av2foundation.annotations.stamps.PopulatedTemplate
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.state.GlobalState

/**
 * Uses a stamp's width and height in combination with an origin position to return a new stamp translated to center
 * on the position.
 */
internal fun stampCenteredAtPosition(
    template: PopulatedTemplate,
    globalState: GlobalState,
    position: Vector
): PgbsAnnotation {
    val surfaceContext = globalState.surfaceContext
    val currentUserUid = globalState.currentUserUid
    val stampAnnotation = template
        .toStamp(surfaceContext, currentUserUid, Matrix.translate(position))
    // Throws ClassCastException if the template's stamp meta is not StampMeta.
    val stampMeta = stampAnnotation.meta as StampMeta

    // The extra translate shifts by half the size, so the stamp's center lands on position instead
    // of its corner. For example, width 100 and height 40 give an offset of (-50, -20).
    return stampAnnotation
        .copy(
            transform = stampAnnotation.transform
                .times(
                    Matrix.translate(
                        x = stampMeta.width / -2F,
                        y = stampMeta.height / -2F
                    )
                )
        )
}

/*
 * Lists the stroke, fill and text properties that a palette update may change.
 */
package com.ixlebex.av2foundation.state.managers.palette

enum class UpdateParam {
    STROKE_COLOR,
    STROKE_ALPHA,
    STROKE_WIDTH,
    FILL_COLOR,
    FILL_ALPHA,
    TEXT_COLOR,
    TEXT_SIZE,
    TEXT_ALIGNMENT
}

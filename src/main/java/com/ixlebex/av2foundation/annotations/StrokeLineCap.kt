/*
 * Line-end styles that StrokeConst picks by uppercased name.
 */
package com.ixlebex.av2foundation.annotations

enum class StrokeLineCap {
    BUTT,
    ROUND,
    SQUARE
}

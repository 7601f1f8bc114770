/*
 * Eight handle positions: four sides and four corners.
 */
package com.ixlebex.av2foundation.handles

enum class HandleType { Top, TopRight, TopLeft, Bottom, BottomRight, BottomLeft, Left, Right }

/*
 * Lists the shapes a progress tracking annotation can be drawn as.
 */
package com.ixlebex.android.components.progresstracking

enum class PTAnnotationShape{
    LINE,
    RECTANGLE,
    ELLIPSE,
    HIGHLIGHTER,
    POLYLINE,
    POLYGON
}

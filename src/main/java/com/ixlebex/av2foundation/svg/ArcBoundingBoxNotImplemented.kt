/*
 * Declares an exception for arc bounding-box failures, with an overridable default message.
 */
package com.ixlebex.av2foundation.svg

class ArcBoundingBoxNotImplemented(message: String = "Calculating bounding boxes for SVG arcs not yet implemented: AV2-136") : Exception(message)

// Stand-in for the PSPDFKit PDF SDK's AnnotationTool (not served by Maven Central): the annotation tools the app
// enables in its editor configuration.
package com.pspdfkit.ui.special_mode.controller

enum class AnnotationTool {
    FREETEXT, INK, HIGHLIGHT, LINE, SQUARE, CIRCLE, POLYGON, POLYLINE, IMAGE, STAMP, ERASER, CAMERA
}

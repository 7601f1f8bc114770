// Stand-in for the PSPDFKit PDF SDK's AnnotationType (not served by Maven Central): the kinds of annotation, one
// for each annotation tool the app enables (ui/special_mode/controller/AnnotationTool; IMAGE makes a STAMP).
package com.pspdfkit.annotations;

public enum AnnotationType {
    FREETEXT, INK, HIGHLIGHT, LINE, SQUARE, CIRCLE, POLYGON, POLYLINE, STAMP
}

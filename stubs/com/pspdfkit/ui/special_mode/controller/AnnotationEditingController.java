// Stand-in for the PSPDFKit PDF SDK's AnnotationEditingController (not served by Maven Central): the handle on an
// active annotation editing mode (one selected annotation) that PdfFragment hands to its listeners; the editing
// toolbar and inspector bind to it, and toggleAnnotationInspector shows or hides the inspector bound to it.
package com.pspdfkit.ui.special_mode.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.inspector.annotation.AnnotationEditingInspectorController;

public interface AnnotationEditingController {

    /** The annotation being edited. */
    @NonNull
    Annotation getCurrentlySelectedAnnotation();

    /** Called by the inspector controller when it binds to (or, with null, unbinds from) this mode. */
    void bindAnnotationInspectorController(@Nullable AnnotationEditingInspectorController inspectorController);

    /** Shows the bound inspector if hidden, hides it if shown; nothing without a bound inspector. */
    void toggleAnnotationInspector();
}

// Stand-in for the PSPDFKit PDF SDK's AnnotationCreationController (not served by Maven Central): the handle on an
// active annotation creation mode that PdfFragment hands to its listeners; the creation toolbar and inspector bind
// to it, and toggleAnnotationInspector shows or hides the inspector bound to it.
package com.pspdfkit.ui.special_mode.controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.inspector.annotation.AnnotationCreationInspectorController;

public interface AnnotationCreationController {

    /** The fragment whose mode this is; its configuration names the tools that the creation toolbar shows. */
    @NonNull
    PdfFragment getFragment();

    /** Called by the inspector controller when it binds to (or, with null, unbinds from) this mode. */
    void bindAnnotationInspectorController(@Nullable AnnotationCreationInspectorController inspectorController);

    /** Shows the bound inspector if hidden, hides it if shown; nothing without a bound inspector. */
    void toggleAnnotationInspector();
}

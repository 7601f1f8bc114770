// Stand-in for the PSPDFKit PDF SDK's AnnotationEditingInspectorController (not served by Maven Central): the
// property inspector of an annotation editing mode, bound to the mode's controller while the mode lasts.
package com.pspdfkit.ui.inspector.annotation;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

public interface AnnotationEditingInspectorController {

    void bindAnnotationEditingController(@NonNull AnnotationEditingController controller);

    /** Hides the inspector and lets go of the controller. */
    void unbindAnnotationEditingController();

    boolean isAnnotationInspectorVisible();

    /** Shows the inspector if hidden, hides it if shown; nothing while no controller is bound. */
    void toggleAnnotationInspector();
}

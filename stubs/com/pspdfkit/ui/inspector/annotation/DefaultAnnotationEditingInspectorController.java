// Stand-in for the PSPDFKit PDF SDK's DefaultAnnotationEditingInspectorController (not served by Maven Central):
// the inspector of annotation editing in the given PropertyInspectorCoordinatorLayout. The stand-in SDK has no
// annotation properties to list, so the inspector is its shown/hidden state while an editing mode is bound.
package com.pspdfkit.ui.inspector.annotation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

public class DefaultAnnotationEditingInspectorController implements AnnotationEditingInspectorController {

    @Nullable
    private AnnotationEditingController controller;
    private boolean visible;

    public DefaultAnnotationEditingInspectorController(@NonNull Context context,
                                                       @NonNull PropertyInspectorCoordinatorLayout coordinatorLayout) {
        // Nothing is drawn into the layout (see the top of this file).
    }

    @Override
    public void bindAnnotationEditingController(@NonNull AnnotationEditingController controller) {
        unbindAnnotationEditingController();
        this.controller = controller;
        controller.bindAnnotationInspectorController(this);
    }

    @Override
    public void unbindAnnotationEditingController() {
        if (controller != null) {
            controller.bindAnnotationInspectorController(null);
            controller = null;
        }
        visible = false;
    }

    @Override
    public boolean isAnnotationInspectorVisible() {
        return visible;
    }

    @Override
    public void toggleAnnotationInspector() {
        if (controller != null) {
            visible = !visible;
        }
    }
}

// Stand-in for the PSPDFKit PDF SDK's DefaultAnnotationCreationInspectorController (not served by Maven Central):
// the inspector of annotation creation in the given PropertyInspectorCoordinatorLayout. The stand-in SDK has no
// annotation properties to list, so the inspector is its shown/hidden state while a creation mode is bound.
package com.pspdfkit.ui.inspector.annotation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public class DefaultAnnotationCreationInspectorController implements AnnotationCreationInspectorController {

    @Nullable
    private AnnotationCreationController controller;
    private boolean visible;

    public DefaultAnnotationCreationInspectorController(@NonNull Context context,
                                                        @NonNull PropertyInspectorCoordinatorLayout coordinatorLayout) {
        // Nothing is drawn into the layout (see the top of this file).
    }

    @Override
    public void bindAnnotationCreationController(@NonNull AnnotationCreationController controller) {
        unbindAnnotationCreationController();
        this.controller = controller;
        controller.bindAnnotationInspectorController(this);
    }

    @Override
    public void unbindAnnotationCreationController() {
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

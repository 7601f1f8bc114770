// Stand-in for the PSPDFKit PDF SDK's FormEditingInspectorController (not served by Maven Central): the inspector
// of form element editing in the given PropertyInspectorCoordinatorLayout, bound to the mode's controller while
// the mode lasts. The stand-in SDK shows no form fields, so it has nothing to list.
package com.pspdfkit.ui.inspector.forms;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.inspector.PropertyInspectorCoordinatorLayout;
import com.pspdfkit.ui.special_mode.controller.FormEditingController;

public class FormEditingInspectorController {

    @Nullable
    private FormEditingController controller;

    public FormEditingInspectorController(@NonNull Context context,
                                          @NonNull PropertyInspectorCoordinatorLayout coordinatorLayout) {
        // Nothing is drawn into the layout (see the top of this file).
    }

    public void bindFormEditingController(@NonNull FormEditingController controller) {
        this.controller = controller;
    }

    public void unbindFormEditingController() {
        controller = null;
    }
}

// Stand-in for the PSPDFKit PDF SDK's AnnotationEditingToolbar (not served by Maven Central): the contextual toolbar of
// annotation editing, bound to the mode's AnnotationEditingController (see ContextualToolbar).
package com.pspdfkit.ui.toolbar;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;

public class AnnotationEditingToolbar extends ContextualToolbar<AnnotationEditingController> {

    public AnnotationEditingToolbar(@NonNull Context context) {
        super(context);
    }
}

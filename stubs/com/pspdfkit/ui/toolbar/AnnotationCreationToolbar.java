// Stand-in for the PSPDFKit PDF SDK's AnnotationCreationToolbar (not served by Maven Central): the contextual toolbar of
// annotation creation, bound to the mode's AnnotationCreationController (see ContextualToolbar).
package com.pspdfkit.ui.toolbar;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;

public class AnnotationCreationToolbar extends ContextualToolbar<AnnotationCreationController> {

    public AnnotationCreationToolbar(@NonNull Context context) {
        super(context);
    }
}

// Stand-in for the PSPDFKit PDF SDK's TextSelectionToolbar (not served by Maven Central): the contextual toolbar of
// text selection, bound to the mode's TextSelectionController (see ContextualToolbar).
package com.pspdfkit.ui.toolbar;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.special_mode.controller.TextSelectionController;

public class TextSelectionToolbar extends ContextualToolbar<TextSelectionController> {

    public TextSelectionToolbar(@NonNull Context context) {
        super(context);
    }
}

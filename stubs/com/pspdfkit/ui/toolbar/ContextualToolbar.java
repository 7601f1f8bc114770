// Stand-in for the PSPDFKit PDF SDK's ContextualToolbar (not served by Maven Central): the toolbar of a special
// mode that a ToolbarCoordinatorLayout shows while the mode lasts, bound to the mode's controller. The stand-in
// SDK has no text tools, so this is a bar holding its controller, which the creation toolbar fills with its tools.
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContextualToolbar<T> extends LinearLayout {

    @Nullable
    private T controller;
    private boolean useBackButtonForCloseWhenHorizontal = true;

    public ContextualToolbar(@NonNull Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void bindController(@NonNull T controller) {
        this.controller = controller;
    }

    public void unbindController() {
        controller = null;
    }

    /** Whether the toolbar's close control is a back arrow when the toolbar lies horizontally. */
    public void setUseBackButtonForCloseWhenHorizontal(boolean useBackButtonForCloseWhenHorizontal) {
        this.useBackButtonForCloseWhenHorizontal = useBackButtonForCloseWhenHorizontal;
    }
}

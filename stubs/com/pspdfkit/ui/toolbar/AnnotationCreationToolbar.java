// Stand-in for the PSPDFKit PDF SDK's AnnotationCreationToolbar (not served by Maven Central): the contextual toolbar of
// annotation creation, bound to the mode's AnnotationCreationController (see ContextualToolbar). It shows the name of
// each annotation tool that the mode's fragment enables, side by side; the stand-in draws no annotations, so a tool
// does nothing when tapped.
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.Arrays;
import java.util.List;

public class AnnotationCreationToolbar extends ContextualToolbar<AnnotationCreationController> {

    public AnnotationCreationToolbar(@NonNull Context context) {
        super(context);
    }

    @Override
    public void bindController(@NonNull AnnotationCreationController controller) {
        super.bindController(controller);
        removeAllViews();
        PdfConfiguration configuration = controller.getFragment().getConfiguration();
        List<AnnotationTool> tools = configuration == null || configuration.getEnabledAnnotationTools().isEmpty()
                ? Arrays.asList(AnnotationTool.values()) // none named means every tool
                : configuration.getEnabledAnnotationTools();
        for (AnnotationTool tool : tools) {
            TextView item = new TextView(getContext());
            item.setText(tool.name());
            item.setGravity(Gravity.CENTER);
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}

/*
 * Holds one annotation tool inside a square frame. init inflates the layout and gives the view
 * layout params of annotation_toolbar_size by annotation_toolbar_size pixels. loadTool replaces
 * the frame's content with the view the tool binds and records the tool's type, so callers can ask
 * which tool is shown.
 */
package com.ixlebex.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixlebex.android.R;
import com.ixlebex.android.enums.AnnotationToolType;
import com.ixlebex.android.tools.AnnotationTool;

public class AnnotationToolView extends ConstraintLayout {

    private FrameLayout frame;
    private AnnotationToolType annotationToolType;

    public AnnotationToolView(Context context) {
        super(context);
        init();
    }

    public AnnotationToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnnotationToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.annotation_tool_view, this);
        this.frame = findViewById(R.id.frame);

        // The same dimension is used for both sides. These params can be replaced when the view is
        // inflated from XML or added to a parent with explicit params.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.annotation_toolbar_size),
                getResources().getDimensionPixelSize(R.dimen.annotation_toolbar_size));

        setLayoutParams(layoutParams);
    }

    public void loadTool(AnnotationTool tool) {
        // The type stays null until the first loadTool call.
        this.annotationToolType = tool.getType();
        // The old tool's view is removed first, so the frame always holds only the latest tool's
        // view.
        this.frame.removeAllViews();
        this.frame.addView(tool.bind(getContext(), this.frame));
    }

    public AnnotationToolType getAnnotationToolType() {
        return annotationToolType;
    }
}

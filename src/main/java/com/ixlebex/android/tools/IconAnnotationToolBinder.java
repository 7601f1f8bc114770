/*
 * Inflates the icon tool layout without attaching it to the parent and sets the tool type's
 * drawable.
 */
package com.ixlebex.android.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixlebex.android.R;
import com.ixlebex.android.databinding.AnnotationToolBinding;

public class IconAnnotationToolBinder {

    @NonNull
    public View bind(@NonNull IconAnnotationTool tool, @NonNull Context context, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.annotation_tool, parent, false);
        AnnotationToolBinding binding = AnnotationToolBinding.bind(view);
        // Activation is read once, at bind time; after onClick toggles the tool, the view must be
        // bound again to reflect the change.
        view.setActivated(tool.isActivated());
        binding.imageView.setImageResource(tool.getDrawableResource());
        return view;
    }
}

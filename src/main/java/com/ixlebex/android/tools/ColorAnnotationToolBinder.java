/*
 * Inflates the color tool layout without attaching it to the parent and sets its image to the
 * current color's resource. Color changes appear only after the tool is bound again.
 */
package com.ixlebex.android.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixlebex.android.R;
import com.ixlebex.android.databinding.AnnotationColorToolBinding;

public class ColorAnnotationToolBinder {

    @NonNull
    public View bind(@NonNull ColorAnnotationTool tool, @NonNull Context context, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.annotation_color_tool, parent, false);
        AnnotationColorToolBinding binding = AnnotationColorToolBinding.bind(view);
        binding.imageView.setImageResource(tool.getColor().getImageResource());
        return view;
    }
}

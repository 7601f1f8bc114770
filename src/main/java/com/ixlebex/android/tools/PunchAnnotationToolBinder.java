/*
 * Builds a small PunchView with open status for the tool's stamp, showing activation through both
 * color and opacity.
 */
package com.ixlebex.android.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixlebex.android.R;
import com.ixlebex.android.views.PunchView;
import com.ixlebex.android.views.PunchViewModel;

public class PunchAnnotationToolBinder {

    /**
     * Full opacity when activated, 0.54 otherwise.
     */
    private static final float ACTIVATED = 1f;
    private static final float INACTIVATED = 0.54f;

    public View bind(@NonNull PunchAnnotationTool tool,
                     @NonNull Context context,
                     @NonNull ViewGroup parent) {

        // The color is resolved through the context's resources: blue when activated, black
        // otherwise.
        PunchViewModel punchViewModel = new PunchViewModel(tool.getStamp().getAcronym(),
                PunchView.Size.SMALL,
                PunchViewModel.Status.OPEN,
                context.getResources().getColor(tool.isActivated() ? R.color.autodesk_blue_500 : R.color.black));

        PunchView punchView = new PunchView(context);
        punchView.updateData(punchViewModel);
        punchView.setAlpha(tool.isActivated() ? ACTIVATED : INACTIVATED);
        return punchView;
    }
}

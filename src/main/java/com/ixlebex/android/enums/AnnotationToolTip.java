/*
 * Pairs each of three annotation tools with string resource ids for a tooltip title and body;
 * AnnotationToolType.getToolTip chooses which constant applies.
 */
package com.ixlebex.android.enums;

import com.ixlebex.android.R;

public enum AnnotationToolTip {
    CALIBRATION(R.string.calibrate, R.string.tooltip_calibrate),
    PHOTO(R.string.camera_markup, R.string.tooltip_photo),
    PUNCH(R.string.punch, R.string.tooltip_punch);

    private final int title;
    private final int body;

    AnnotationToolTip(int title, int body) {
        this.title = title;
        this.body = body;
    }

    public int getTitle() {
        return title;
    }

    public int getBody() {
        return body;
    }
}

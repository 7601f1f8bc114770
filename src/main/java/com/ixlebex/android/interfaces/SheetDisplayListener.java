/*
 * Listener for two display actions: showing a named sheet and centering on a point.
 */
package com.ixlebex.android.interfaces;

import android.graphics.PointF;

public interface SheetDisplayListener {
    void showSheet(String sheetName);
    void centerOnPoint(final PointF point, float radius);
}

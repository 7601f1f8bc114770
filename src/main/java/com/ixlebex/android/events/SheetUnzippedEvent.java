/*
 * Holds a Sheet reference given to the constructor; getSheet returns that same object.
 */
package com.ixlebex.android.events;

import com.ixlebex.android.dmodel.Sheet;

public class SheetUnzippedEvent {
    private Sheet mSheet;

    public SheetUnzippedEvent(Sheet aSheet) {
        mSheet = aSheet;
    }

    public Sheet getSheet() {
        return mSheet;
    }
}

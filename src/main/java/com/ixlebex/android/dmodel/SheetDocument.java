package com.ixlebex.android.dmodel;

import java.util.List;

/**
 * A SheetDocument holds a set of Sheets together with the sortOrder list of lists.
 */
public class SheetDocument {
    public List<Sheet> sheets;
    /**
     * Each inner list groups sheet uids, the same shape as Project.sheetOrder.
     */
    public List<List<String>> sortOrder;
}

/*
 * Base for filter sections that bind one row per filter value and tell a single optional listener
 * when a filter change calls for recalculating results.
 */
package com.ixlebex.android.adapters.filters;

import com.ixlebex.android.domain.interfaces.FilterHandler;
import com.ixlebex.android.views.FilterItemRow;

public abstract class FilterSectionAdapter {

    private OnCalculateFilterHandler onCalculateFilterHandler;

    /**
     * Does nothing when no listener is set.
     */
    void recalculateFilters() {
        if(onCalculateFilterHandler != null) onCalculateFilterHandler.calculate();
    }

    /**
     * Replaces any earlier listener; passing null turns notifications off.
     */
    public void setOnCalculateFilterHandler(OnCalculateFilterHandler handler) {
        onCalculateFilterHandler = handler;
    }

    public abstract void bindChildView(FilterItemRow row, String item, FilterHandler filterHandler);

    /** Allows external listeners to trigger their own actions to internal click events. **/
    public interface OnCalculateFilterHandler {
        void calculate();
    }
}

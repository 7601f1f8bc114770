/*
 * Chooses the section reducer for a sheet list from the current filter and sort order.
 */
package com.ixlebex.android.dmodel.transform;

import android.text.TextUtils;

import com.ixlebex.android.domain.sheets.SheetFilter;
import com.ixlebex.android.domain.sheets.SheetOrder;

public class SheetSectionsReducerFactory {

    public SheetSectionsReducer getSectionReducer(SheetFilter filter, SheetOrder order) {

        // A non-empty name or description search overrides the order, so search results use
        // SearchSheetSections even when the order is AIA_DISCIPLINE.
        if (filter != null && !TextUtils.isEmpty(filter.getNameDescFilter())) {
            return new SearchSheetSections();
        }

        // order must be non-null when no search text is set, because a switch on a null enum
        // throws NullPointerException.
        switch (order) {
            case AIA_DISCIPLINE:
                return new AIACategorySheetSections();
            default:
                return new OneNullCategorySheetSections();
        }
    }
}

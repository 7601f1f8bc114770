/*
 * Puts all sheets into one section under a null header, for lists shown without grouping.
 */
package com.ixlebex.android.dmodel.transform;

import com.ixlebex.android.core.interfaces.SectionHeader;
import com.ixlebex.android.dmodel.SearchFilterSheetRecord;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class OneNullCategorySheetSections implements SheetSectionsReducer{

    @Override
    public Map<SectionHeader, List<SearchFilterSheetRecord>> reduce(List<SearchFilterSheetRecord> sheets) {
        // The returned map is immutable, and an empty input still yields one section holding an
        // empty list.
        return Collections.singletonMap(null, sheets);
    }
}

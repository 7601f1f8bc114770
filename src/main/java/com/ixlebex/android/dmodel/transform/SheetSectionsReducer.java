/*
 * Contract for turning a flat list of sheet records into header-keyed sections; the reducer
 * factory picks an implementation per filter and order.
 */
package com.ixlebex.android.dmodel.transform;

import com.ixlebex.android.core.interfaces.SectionHeader;
import com.ixlebex.android.dmodel.SearchFilterSheetRecord;

import java.util.List;
import java.util.Map;

@FunctionalInterface
public interface SheetSectionsReducer {
    Map<SectionHeader, List<SearchFilterSheetRecord>> reduce(List<SearchFilterSheetRecord> sheets);
}

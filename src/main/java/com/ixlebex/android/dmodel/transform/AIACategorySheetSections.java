/*
 * Groups search-filter sheet records into sections keyed by AIA category, for a sectioned list.
 * reduce seeds an ordered map with every category. addSheets then files each record under its
 * category, or under a null key when the record has no AIA key. removeEmptySections copies only
 * the non-empty sections into a fresh ordered map, so the output follows enum declaration order,
 * with the null section last.
 */
package com.ixlebex.android.dmodel.transform;

import com.ixlebex.android.core.interfaces.SectionHeader;
import com.ixlebex.android.core.util.SheetDisplayUtils;
import com.ixlebex.android.dmodel.SearchFilterSheetRecord;
import com.ixlebex.android.domain.sheets.model.SheetListItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AIACategorySheetSections implements SheetSectionsReducer {

    @Override
    public Map<SectionHeader, List<SearchFilterSheetRecord>> reduce(List<SearchFilterSheetRecord> sheets) {
        // Seeding every category first fixes section order to the enum order, whatever order the
        // sheets arrive in.
        Map<SectionHeader, List<SearchFilterSheetRecord>> data = new LinkedHashMap<>();
        for (SheetDisplayUtils.AIA_CATEGORY cat : SheetDisplayUtils.AIA_CATEGORY.values()) {
            data.put(cat, new ArrayList<SearchFilterSheetRecord>());
        }
        addSheets(data, sheets);
        return removeEmptySections(data);
    }

    /**
     * Adds each sheet to the section of the AIA category derived from its AIA key;
     * sheets without an AIA key go into a section with a null header.
     */
    private void addSheets(Map<SectionHeader, List<SearchFilterSheetRecord>> data, List<SearchFilterSheetRecord> sheets) {
        for (SearchFilterSheetRecord sheet : sheets) {
            SheetDisplayUtils.AIA_CATEGORY group = null;
            SheetListItem sheetRecord = sheet.getSheet();
            if (sheetRecord.getAiaKey() != null) {
                group = SheetDisplayUtils.getAiaCategory(sheetRecord.getAiaKey());
            }
            // Every category is already a key, so only the null group can be missing here; it is
            // added on first use and, being inserted last, ends up as the final section.
            if (!data.containsKey(group)) {
                data.put(group, new ArrayList<>());
            }
            data.get(group).add(sheet);
        }
    }

    private Map<SectionHeader, List<SearchFilterSheetRecord>> removeEmptySections(Map<SectionHeader, List<SearchFilterSheetRecord>> data) {
        Map<SectionHeader, List<SearchFilterSheetRecord>> filteredData = new LinkedHashMap<>();
        for (Map.Entry<SectionHeader, List<SearchFilterSheetRecord>> entry : data.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty())
                filteredData.put(entry.getKey(), entry.getValue());
        }
        return filteredData;
    }
}

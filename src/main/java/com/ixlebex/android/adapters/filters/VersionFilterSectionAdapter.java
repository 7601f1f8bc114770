/*
 * Binds version filter rows as radio buttons, each with an item count for that version once counts
 * are known. As in the tag section, the filter value and handler ride on view tags, so one
 * listener serves every row.
 */
package com.ixlebex.android.adapters.filters;

import android.view.View;

import com.ixlebex.android.analytics.SheetFilterAnalytics;
import com.ixlebex.android.domain.interfaces.FilterHandler;
import com.ixlebex.android.views.FilterItemRow;

import java.util.Map;

public class VersionFilterSectionAdapter extends FilterSectionAdapter implements View.OnClickListener {
    private final SheetFilterAnalytics analytics;
    private final String projectUid;
    private Map<String, Long> versionCountMap;

    public VersionFilterSectionAdapter(String projectUid, SheetFilterAnalytics analytics) {
        this.analytics = analytics;
        this.projectUid = projectUid;
    }

    /**
     * The map is read only while binding, so new counts appear once rows are rebound.
     */
    public void setVersionCountMap(Map<String, Long> versionCountMap) {
        this.versionCountMap = versionCountMap;
    }

    @Override
    public void bindChildView(FilterItemRow itemRow, String filter, FilterHandler filterHandler) {
        itemRow.rightIcon.setVisibility(View.GONE);
        itemRow.useRadioButton();
        itemRow.radioButton.setTag(filter);
        itemRow.radioButton.setChecked(filterHandler != null && filterHandler.hasFilter("version", filter));
        itemRow.setTag(filterHandler);
        itemRow.setOnClickListener(this);

        // A count is shown only for versions present in the map; while the map is unset or lacks
        // the version, a spinner shows instead. For example, with counts {v2: 5}, the v2 row shows
        // 5 and a v3 row shows a spinner.
        if (versionCountMap != null && versionCountMap.containsKey(filter)) {
            long count = versionCountMap.get(filter);
            itemRow.filterCount.setVisibility(View.VISIBLE);
            itemRow.filterCount.setText(String.valueOf(count));
            itemRow.progressBar.setVisibility(View.GONE);
        } else {
            itemRow.filterCount.setVisibility(View.GONE);
            itemRow.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        FilterItemRow row = (FilterItemRow) view;
        FilterHandler filterHandler = (FilterHandler) row.getTag();

        if (filterHandler != null) {
            // Tapping the checked version clears the whole version filter, since resetFilter gets
            // no value; tapping any other version logs it to analytics and adds it as the version
            // filter.
            if (row.radioButton.isChecked()) {
                filterHandler.resetFilter("version");
            } else {
                analytics.applyVersionFilter(projectUid, (String) row.radioButton.getTag());
                filterHandler.addFilter("version", (String) row.radioButton.getTag());
            }
            row.radioButton.setChecked(!row.radioButton.isChecked());
        }

        recalculateFilters();
    }
}

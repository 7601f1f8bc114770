/*
 * Binds tag filter rows as checkboxes and toggles a tag filter on each tap. Binding stores the tag
 * value on the checkbox and the filter handler on the row, and the one shared click listener reads
 * both back, so several tags can be active at once.
 */
package com.ixlebex.android.adapters.filters;

import android.view.View;

import com.ixlebex.android.analytics.SheetFilterAnalytics;
import com.ixlebex.android.domain.interfaces.FilterHandler;
import com.ixlebex.android.views.FilterItemRow;

public class TagFilterAdapter extends FilterSectionAdapter implements View.OnClickListener {

    private final SheetFilterAnalytics analytics;
    private final String projectUid;

    public TagFilterAdapter(String projectUid, SheetFilterAnalytics analytics) {
        this.analytics = analytics;
        this.projectUid = projectUid;
    }

    @Override
    public void bindChildView(FilterItemRow itemRow, String filter, FilterHandler filterHandler) {
        itemRow.useIntermediateCheckbox();
        itemRow.checkBox.setTag(filter);
        itemRow.checkBox.setChecked(filterHandler != null && filterHandler.hasFilter("tag", filter));
        itemRow.setTag(filterHandler);
        itemRow.setOnClickListener(this);

        // Tag rows show neither a count nor a loading spinner.
        itemRow.progressBar.setVisibility(View.GONE);
        itemRow.filterCount.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        FilterItemRow row = (FilterItemRow) view;
        FilterHandler filterHandler = (FilterHandler) view.getTag();

        if (filterHandler != null) {
            // The checkbox still shows the state from before the tap. Checked means this tag was
            // active, so only this tag's filter is removed; otherwise the tag is logged to
            // analytics and then added.
            if (row.checkBox.isChecked()) {
                filterHandler.resetFilter("tag", (String) row.checkBox.getTag());
            } else {
                analytics.applyTagFilter(projectUid, (String) row.checkBox.getTag());
                filterHandler.addFilter("tag", (String) row.checkBox.getTag());
            }
            row.checkBox.setChecked(!row.checkBox.isChecked());
        }

        // Runs even when no handler was bound, so listeners hear about every tap.
        recalculateFilters();
    }
}

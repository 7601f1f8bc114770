/*
 * Backs an ExpandableListView with named filter groups. Each group holds a list of filter strings
 * and a FilterSectionAdapter that binds that group's rows. Groups are added or replaced through
 * putFilters. Headers show the group name, and child rows are FilterItemRow views whose
 * type-specific binding is handed to the group's adapter along with the shared FilterHandler. Call
 * setFilterHandler before rows are bound, otherwise the group adapters receive null.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.adapters.filters.FilterSectionAdapter;
import com.ixlebex.android.domain.interfaces.FilterHandler;
import com.ixlebex.android.views.FilterItemRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/*
 * Handles headers and rows / items for an unlimited number of filter groups.
 */
public class GroupedFilterAdapter extends BaseExpandableListAdapter {

  private final Context context;
  private final List<FilterGroup> filters = new ArrayList<>();
  private FilterHandler filterHandler;

  public GroupedFilterAdapter(Context context) {
    this.context = context;
  }

  public void putFilters(String headerTitle, List<String> filters, FilterSectionAdapter adapter) {

    synchronized (this.filters) {
      // A group with the same title is removed (two null titles also match), and the new group is
      // appended, so a replaced group moves to the end of the list.
      for (int i = 0; i < this.filters.size(); i++) {
        if (Objects.equals(this.filters.get(i).name, headerTitle)) {
          this.filters.remove(i);
          break;
        }
      }

      this.filters.add(new FilterGroup(headerTitle, filters, adapter));
    }
  }

  void resetFilters() {
    // Empties the group list without notifying the view.
    filters.clear();
  }

  @Override
  public int getGroupCount() {
    return filters.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    FilterGroup group = this.filters.get(groupPosition);

    return group != null ? group.filters.size() : 0;
  }

  @Override
  public FilterGroup getGroup(int groupPosition) {
    return filters.get(groupPosition);
  }

  @Override
  public String getChild(int groupPosition, int childPosition) {

    FilterGroup group = getGroup(groupPosition);
    return group != null ? group.filters.get(childPosition) : null;
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Group ids are positions, so a group's id changes when putFilters moves it to the end.
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    // Child ids come from the filter string's hashCode, so equal strings share an id even across
    // groups.
    return getGroup(groupPosition).filters.get(childPosition).hashCode();
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  /**
   * Every group is expanded each time its header is drawn, so groups cannot stay collapsed. The
   * parent must be an ExpandableListView for the cast.
   */
  @Override
  public View getGroupView(
      int groupPosition, boolean isExpanded, View convertView, ViewGroup parent
  ) {

    ((ExpandableListView) parent).expandGroup(groupPosition);

    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.sheet_filters_header, parent, false);
      convertView.setOnClickListener(null);
    }

    TextView titleTextView;
    // The title TextView is cached in the view tag on first use, so a recycled header skips
    // findViewById.
    if (convertView.getTag() == null) {
      titleTextView = convertView.findViewById(R.id.header_title);
      convertView.setTag(titleTextView);
    } else {
      titleTextView = (TextView) convertView.getTag();
    }

    FilterGroup group = getGroup(groupPosition);
    // A group with a null name gets a hidden header, but its children are still shown.
    if (group.name != null) {
      convertView.setVisibility(View.VISIBLE);
      titleTextView.setText(group.name);
    } else {
      convertView.setVisibility(View.GONE);
    }

    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  @Override
  public View getChildView(
      int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent
  ) {

    View view;
    FilterItemRow itemRow;
    if (convertView == null) {
      // A recycled child view is cast to FilterItemRow, the only child view type this adapter
      // creates.
      view = itemRow = new FilterItemRow(context);
    } else {
      view = convertView;
      itemRow = (FilterItemRow) convertView;
    }

    FilterGroup group = getGroup(groupPosition);
    String filterType = getChild(groupPosition, childPosition);

    itemRow.filterName.setText(filterType);
    // Reset on every bind before the group adapter runs, so a recycled row starts with the
    // progress bar hidden.
    itemRow.progressBar.setVisibility(View.GONE);

    group.adapter.bindChildView(itemRow, filterType, filterHandler);

    return view;
  }

  public void setFilterHandler(FilterHandler filterHandler) {
    this.filterHandler = filterHandler;
  }

  static class FilterGroup {

    protected final String name;
    /**
     * Stored as the caller's list itself, without a copy.
     */
    protected final List<String> filters;
    protected final FilterSectionAdapter adapter;

    FilterGroup(String name, List<String> filters, FilterSectionAdapter adapter) {
      this.name = name;
      this.filters = filters;
      this.adapter = adapter;
    }
  }
}

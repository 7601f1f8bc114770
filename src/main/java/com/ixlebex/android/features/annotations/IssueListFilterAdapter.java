/*
 * Shows one checkable row per IssueList and toggles an "issue_list" entry in the shared
 * AnnotationFilter when a row is tapped. setData replaces the held list and refreshes every row.
 * On bind, each checkbox mirrors whether the filter holds that list's uid. A tap adds or removes
 * the uid, asks the reload handler to reload annotations, then reads the filter again so the
 * checkbox shows the stored state.
 */
package com.ixlebex.android.features.annotations;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.android.R;
import com.ixlebex.android.adapters.BaseRecyclerAdapter;
import com.ixlebex.android.annotations.AnnotationFilter;
import com.ixlebex.android.databinding.IssueListFilterRowBinding;
import com.ixlebex.android.features.issues.dmodel.IssueList;

import java.util.ArrayList;
import java.util.List;

public class IssueListFilterAdapter extends BaseRecyclerAdapter<IssueListFilterAdapter.IssueListFilterHolder> {

  private final AnnotationFilter annotationFilter;
  private final AnnotationFilter.ReloadAnnotationsHandler reloadAnnotationsHandler;

  /**
   * Owned by the adapter: setData copies into it, so later changes to the caller's list are not
   * seen here.
   */
  private List<IssueList> data = new ArrayList<>();

  public IssueListFilterAdapter(Context context, AnnotationFilter annotationFilter, AnnotationFilter.ReloadAnnotationsHandler reloadAnnotationsHandler) {
    super(context);
    this.annotationFilter = annotationFilter;
    this.reloadAnnotationsHandler = reloadAnnotationsHandler;
  }

  /**
   * Passing null would make addAll throw after the old rows were already cleared, leaving the
   * adapter empty.
   */
  public void setData(List<IssueList> data) {
    this.data.clear();
    this.data.addAll(data);
    notifyDataSetChanged();
  }

  @Override
  public long getItemId(int position) {
    // Row ids come from the list's uid through getLongId, not from the row's position.
    return getLongId(data.get(position).uid);
  }

  @Override
  public void clear() {
    // Rows change only through setData; the inherited clear is blocked and throws.
    throw new IllegalStateException("Don't call this");
  }

  @Override
  public IssueListFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = getLayoutInflater().inflate(R.layout.issue_list_filter_row, parent, false);
    return new IssueListFilterHolder(view);
  }

  @Override
  public void onBindViewHolder(IssueListFilterHolder holder, int position) {
    final IssueList list = data.get(position);
    holder.title.setText(list.name);

    holder.checkBox.setChecked(annotationFilter.hasFilter("issue_list", list.uid));
    // A new listener is set on every bind, so a recycled holder always acts on the list it
    // currently shows.
    holder.view.setOnClickListener(view -> {
      if (!annotationFilter.hasFilter("issue_list", list.uid)) {
        annotationFilter.addFilter("issue_list", list.uid);
      } else {
        annotationFilter.resetFilter("issue_list", list.uid);
      }
      reloadAnnotationsHandler.reloadAnnotations();
      // The checkbox is read back from the filter rather than flipped, so it stays in step with
      // the filter.
      holder.checkBox.setChecked(annotationFilter.hasFilter("issue_list", list.uid));
    });
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  static class IssueListFilterHolder extends RecyclerView.ViewHolder {
    final View view;
    final TextView title;
    final AlloyCheckBox checkBox;

    IssueListFilterHolder(View itemView) {
      super(itemView);
      IssueListFilterRowBinding row = IssueListFilterRowBinding.bind(itemView);
      view = row.getRoot();
      title = row.getRoot().filterName;
      checkBox = row.getRoot().checkBox;
    }
  }

}

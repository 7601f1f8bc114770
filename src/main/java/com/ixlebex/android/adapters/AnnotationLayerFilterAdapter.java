/*
 * Shows a checkable row for each annotation layer label, and tapping a row toggles a "layer" entry
 * in the shared AnnotationFilter. Labels arrive through setData. Each bind reads the checkbox
 * state from the filter, not from the adapter, so the filter alone decides what is shown. After a
 * toggle the adapter asks the reload handler to reload annotations, reads the filter again to set
 * the checkbox, and reports to analytics only when the layer ended up filtered.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.analytics.AnnotationFilterAnalytics;
import com.ixlebex.android.annotations.AnnotationFilter;
import com.ixlebex.android.databinding.AnnotationLayerFilterRowBinding;
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable;

import java.util.ArrayList;
import java.util.List;

public class AnnotationLayerFilterAdapter extends
    BaseRecyclerAdapter<AnnotationLayerFilterAdapter.ViewHolder> {

  /**
   * Layer labels in display order, replaced as a whole by setData.
   */
  private final List<String> data = new ArrayList<>();

  private final AnnotationFilter annotationFilter;
  private final AnnotationFilter.ReloadAnnotationsHandler reloadAnnotationsHandler;
  private final AnnotationFilterAnalytics analytics;
  /**
   * Used only for the analytics call, and stays null until setSheet is called.
   */
  private SheetIdentifiable sheet;

  public AnnotationLayerFilterAdapter(
      Context context, AnnotationFilter annotationFilter,
      AnnotationFilter.ReloadAnnotationsHandler reloadAnnotationsHandler
  ) {
    super(context);
    this.annotationFilter = annotationFilter;
    this.reloadAnnotationsHandler = reloadAnnotationsHandler;
    this.analytics = ((IxleBexApp) context.getApplicationContext()).getAnalytics()
        .getAnnotationFilters();
  }

  public void setData(List<String> labels) {
    data.clear();
    data.addAll(labels);
    notifyDataSetChanged();
  }

  public void setSheet(SheetIdentifiable sheet) {
    this.sheet = sheet;
  }

  @Override
  public long getItemId(int position) {
    // The row id is derived from the label text, so two equal labels would get the same id.
    return getLongId(data.get(position));
  }

  @Override
  public void clear() {
    // The base clear is refused here, so change the contents through setData instead.
    throw new IllegalStateException("Don't call this");
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(getLayoutInflater()
        .inflate(R.layout.annotation_layer_filter_row, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    final String layer = data.get(position);

    holder.title.setText(layer);
    holder.checkBox.setChecked(annotationFilter.hasFilter("layer",
        layer));

    holder.view.setOnClickListener((view) -> {
      if (!annotationFilter.hasFilter("layer", layer)) {
        annotationFilter.addFilter("layer", layer);
      } else {
        annotationFilter.resetFilter("layer", layer);
      }

      // Reload runs before the checkbox is touched, and the checkbox is then set from the filter
      // rather than flipped, so it matches whatever the filter holds after the toggle.
      reloadAnnotationsHandler.reloadAnnotations();

      holder.checkBox.setChecked(annotationFilter
          .hasFilter("layer", layer));
      // Only a tap that adds the filter is reported; a tap that resets it sends nothing to
      // analytics.
      if (annotationFilter.hasFilter("layer", layer)) {
        analytics.apply(sheet, AnnotationFilterAnalytics.FilterType.layer, layer);
      }
    });
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    final View view;
    final TextView title;
    final AlloyCheckBox checkBox;

    ViewHolder(@NonNull View itemView) {
      super(itemView);

      AnnotationLayerFilterRowBinding binding =
          AnnotationLayerFilterRowBinding.bind(itemView);

      this.view = itemView;
      this.title = binding.getRoot().filterName;
      this.checkBox = binding.getRoot().checkBox;
    }
  }
}

/*
 * Lists layer names with a three-state checkbox that shows how many of the current annotations
 * carry each layer. Per-layer counts come from setLayerCounts. A layer counted on every annotation
 * shows ON, a layer with no count or a count of zero shows OFF, and anything in between shows
 * INTERMEDIATE. Tapping a row turns the layer fully on or off and reports the change through
 * AddRemoveListener.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.android.R;
import com.ixlebex.android.databinding.SingleCheckboxItemRowBinding;

import java.util.HashMap;
import java.util.Map;

public class LayerSelectionAdapter extends
    ListRecyclerAdapter<String, LayerSelectionAdapter.ViewHolder> {

  private final int totalAnnotationCount;
  /**
   * Replaced by reference in setLayerCounts, so taps and setLayerChecked write into the map the
   * caller passed in.
   */
  private Map<String, Integer> layerCounts = new HashMap<>();
  private final AddRemoveListener listener;

  public LayerSelectionAdapter(
      Context context,
      int totalAnnotationCount,
      AddRemoveListener listener
  ) {
    super(context);
    this.totalAnnotationCount = totalAnnotationCount;
    this.listener = listener;
  }

  @Override
  protected long getUniqueItemRowId(String layerName) {
    return getLongId(layerName);
  }

  @Override
  protected ViewHolder createItemViewHolder(ViewGroup parent) {
    return new ViewHolder(getLayoutInflater().inflate(R.layout.single_checkbox_item_row, parent,
        false));
  }

  @Override
  protected void bindItemViewHolder(ViewHolder holder, String layerName) {
    holder.title.setText(layerName);
    holder.checkBox.setState(getCheckedState(layerName));

    holder.root.setOnClickListener((view) -> onItemClick(holder.checkBox, layerName));
  }

  private AlloyCheckBox.State getCheckedState(String layerName) {
    // With totalAnnotationCount 5, a count of 0 or no entry gives OFF, 5 gives ON, and 3 gives
    // INTERMEDIATE.
    if (!layerCounts.containsKey(layerName) || layerCounts.get(layerName).equals(0)) {
      return AlloyCheckBox.State.OFF;
    } else if (layerCounts.get(layerName).equals(totalAnnotationCount)) {
      return AlloyCheckBox.State.ON;
    } else {
      return AlloyCheckBox.State.INTERMEDIATE;
    }
  }

  private void onItemClick(AlloyCheckBox checkBox, String layerName) {
    // Only a layer that is fully applied gets removed. An OFF or INTERMEDIATE layer is raised to
    // the full count and added, so a tap takes INTERMEDIATE to ON.
    if (layerCounts.containsKey(layerName) && layerCounts.get(layerName)
        .equals(totalAnnotationCount)) {
      removeLayer(layerName);
    } else {
      layerCounts.put(layerName, totalAnnotationCount);
      listener.addLayer(layerName);
    }
    // Updates this row's checkbox directly rather than notifying the adapter.
    checkBox.setState(getCheckedState(layerName));
  }

  /**
   * Neither this method nor setLayerChecked refreshes rows, so the new count appears on the next
   * bind.
   */
  public void removeLayer(String layerName) {
    layerCounts.put(layerName, 0);
    listener.removeLayer(layerName);
  }

  public void setLayerCounts(Map<String, Integer> layerCount) {
    this.layerCounts = layerCount;
    notifyDataSetChanged();
  }

  public void setLayerChecked(String layer) {
    layerCounts.put(layer, totalAnnotationCount);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    View root;
    TextView title;
    AlloyCheckBox checkBox;

    ViewHolder(@NonNull View itemView) {
      super(itemView);

      SingleCheckboxItemRowBinding binding =
          SingleCheckboxItemRowBinding.bind(itemView);

      this.root = binding.getRoot();
      this.title = binding.title;
      this.checkBox = binding.checkBox;
    }
  }

  public interface AddRemoveListener {
    void addLayer(String layer);

    void removeLayer(String layer);
  }
}

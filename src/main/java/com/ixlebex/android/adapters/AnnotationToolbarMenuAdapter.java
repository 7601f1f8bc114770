/*
 * Builds the annotation toolbar menu from AnnotationToolType values, using a color layout for
 * color tools and a general layout for everything else. It overrides both onCreateViewHolder and
 * onBindViewHolder of ListRecyclerAdapter, so all binding happens here rather than in the base
 * hooks. Taps are routed to the toolbar view model by kind: colors and plain tools close every
 * menu, while menu entries open a submenu.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.R;
import com.ixlebex.android.enums.AnnotationToolType;
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModel;

public class AnnotationToolbarMenuAdapter extends
    ListRecyclerAdapter<AnnotationToolType, AnnotationToolbarMenuAdapter.ViewHolder> {

  private static final int TYPE_COLOR = 1;
  private static final int TYPE_OTHER = 2;

  private final AnnotationToolbarViewModel viewModel;

  public AnnotationToolbarMenuAdapter(Context context, AnnotationToolbarViewModel viewModel) {
    super(context);
    this.viewModel = viewModel;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any view type other than TYPE_COLOR, including TYPE_OTHER, gets the general layout.
    return viewType == TYPE_COLOR ? createColorItemViewHolder(parent) : createItemViewHolder(parent);
  }

  @Override
  protected long getUniqueItemRowId(AnnotationToolType type) {
    return type.ordinal();
  }

  @Override
  public int getItemViewType(int position) {
    AnnotationToolType type = getItem(position);
    return type.isColorTool() ? TYPE_COLOR : TYPE_OTHER;
  }

  @Override
  protected ViewHolder createItemViewHolder(ViewGroup parent) {
    return new ViewHolder(getLayoutInflater().inflate(R.layout.annotation_menu_item, parent, false));
  }

  private ViewHolder createColorItemViewHolder(ViewGroup parent) {
    return new ViewHolder(getLayoutInflater().inflate(R.layout.annotation_color_menu_item, parent, false));
  }

  @Override
  protected void bindItemViewHolder(ViewHolder holder, AnnotationToolType type) { }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
    final AnnotationToolType type = getItem(position);
    ViewHolder holder = (ViewHolder) baseHolder;
    holder.imageView.setImageResource(type.getImageResource());
    holder.description.setText(type.getDescriptionResource());

    // Measurement tools on general rows are greyed out and lose their click listener while the
    // view model reports no calibration; color rows are never disabled.
    if (!viewModel.getContainsCalibration() && type.isMeasurementTool() && getItemViewType(position) == TYPE_OTHER) {
      holder.imageView.setEnabled(false);
      holder.description.setEnabled(false);
      holder.root.setOnClickListener(null);
    } else {
      // Holders are recycled, so a general row that was disabled earlier must be re-enabled here.
      // Color rows skip this because nothing disables them.
      if (getItemViewType(position) == TYPE_OTHER) {
        holder.imageView.setEnabled(true);
        holder.description.setEnabled(true);
      }

      holder.root.setOnClickListener((view) -> {
        if (type.isColorTool()) {
          viewModel.selectColor(type);
          viewModel.popAllMenus();
        } else if (type.isMenu()) {
          // Opening a submenu leaves the menu stack as it is, unlike the other two branches, which
          // pop all menus after acting.
          viewModel.onMenuSelected(type);
        } else {
          viewModel.onToolPressed(type);
          viewModel.popAllMenus();
        }
      });
    }
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    final View root;
    final ImageView imageView;
    final TextView description;

    public ViewHolder(View root) {
      super(root);
      this.root = root;
      imageView = root.findViewById(R.id.annotation_tool_button);
      description = root.findViewById(R.id.annotation_tool_description);
    }
  }
}

/*
 * Lists annotation tools as AnnotationToolView rows and passes a tap on a row to the toolbar view
 * model as a tool press. ListRecyclerAdapter holds the items and routes create, bind and id calls
 * to the hooks here.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.tools.AnnotationTool;
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModel;
import com.ixlebex.android.views.AnnotationToolView;

@UiThread
public class AnnotationToolListAdapter extends
    ListRecyclerAdapter<AnnotationTool, AnnotationToolListAdapter.ViewHolder> {

  private final AnnotationToolbarViewModel viewModel;

  public AnnotationToolListAdapter(Context context, AnnotationToolbarViewModel viewModel) {
    super(context);
    this.viewModel = viewModel;
  }

  @Override
  protected long getUniqueItemRowId(AnnotationTool annotationTool) {
    // The id is the tool type's ordinal, so ids are unique only while each type appears at most
    // once in the list.
    return annotationTool.getType().ordinal();
  }

  @Override
  protected ViewHolder createItemViewHolder(ViewGroup parent) {
    return new ViewHolder(new AnnotationToolView(getContext()));
  }

  @Override
  protected void bindItemViewHolder(final ViewHolder holder, AnnotationTool annotationTool) {
    holder.annotationToolView.loadTool(annotationTool);

    holder.annotationToolView.setOnClickListener((v) -> {
      // The type is read back from the view when tapped, so it is whichever tool was last loaded
      // into this recycled view.
      viewModel.onToolPressed(holder.annotationToolView.getAnnotationToolType());
    });
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    final AnnotationToolView annotationToolView;

    public ViewHolder(@NonNull AnnotationToolView itemView) {
      super(itemView);
      this.annotationToolView = itemView;
    }
  }
}

/*
 * Gives typed access to the fragment_dialog_search_picker layout: two dividers, a create button
 * with an image, an empty-state view, a ProgressBar named loading, a message box, a prompt frame
 * and a RecyclerView, under a LinearLayout root. inflate builds the layout and passes its root to
 * bind, which resolves all eight children and throws at the first id that is missing. The two
 * dividers are stored as BlackDividerBinding objects built from their found views, while every
 * other child is kept as the view itself.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlatImage;
import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;
import com.ixlebex.android.views.dialog.MessageBox;

public final class FragmentDialogSearchPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlackDividerBinding bottomDivider;

  @NonNull
  public final AlloyButtonFlatImage createText;

  @NonNull
  public final AlloyEmptyState emptyStateView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MessageBox promptBox;

  @NonNull
  public final LinearLayout promptFrame;

  /**
   * A plain androidx RecyclerView, unlike the AcsEpoxyRecyclerView fields of the picker bindings
   * above.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BlackDividerBinding topDivider;

  /**
   * Private; bind is the only caller and has already checked every argument for null.
   */
  private FragmentDialogSearchPickerBinding(@NonNull LinearLayout rootView,
      @NonNull BlackDividerBinding bottomDivider, @NonNull AlloyButtonFlatImage createText,
      @NonNull AlloyEmptyState emptyStateView, @NonNull ProgressBar loading,
      @NonNull MessageBox promptBox, @NonNull LinearLayout promptFrame,
      @NonNull RecyclerView recyclerView, @NonNull BlackDividerBinding topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.createText = createText;
    this.emptyStateView = emptyStateView;
    this.loading = loading;
    this.promptBox = promptBox;
    this.promptFrame = promptFrame;
    this.recyclerView = recyclerView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSearchPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSearchPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned for bind; the optional attach happens
    // separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_search_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSearchPickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks run in this order and stop at the first null, so when both the bottom divider and the
    // list are missing, only bottom_divider is named.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDider == null) {
        break missingId;
      }
      // Only a view that exists reaches BlackDividerBinding.bind; a missing one has already broken
      // out with R.id.bottom_divider.
      BlackDividerBinding bottomDivider = BlackDividerBinding.bind(bottomDider);

      id = R.id.create_text;
      AlloyButtonFlatImage createText = ViewBindings.findChildViewById(rootView, id);
      if (createText == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      AlloyEmptyState emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.promptBox;
      MessageBox promptBox = ViewBindings.findChildViewById(rootView, id);
      if (promptBox == null) {
        break missingId;
      }

      id = R.id.promptFrame;
      LinearLayout promptFrame = ViewBindings.findChildViewById(rootView, id);
      if (promptFrame == null) {
        break missingId;
      }

      // This id is camel case, while the dividers and create button use snake-case ids; each must
      // match the layout exactly.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDider = ViewBindings.findChildViewById(rootView, id);
      if (topDider == null) {
        break missingId;
      }
      BlackDividerBinding topDivider = BlackDividerBinding.bind(topDider);

      // The LinearLayout cast throws ClassCastException for a root of another type; otherwise the
      // root and all eight children go to the constructor in its parameter order.
      return new FragmentDialogSearchPickerBinding((LinearLayout) rootView, bottomDivider,
          createText, emptyStateView, loading, promptBox, promptFrame, recyclerView, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

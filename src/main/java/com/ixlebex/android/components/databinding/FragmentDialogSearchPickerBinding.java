/*
 * Binds the search-picker dialog layout: a list, a progress bar, an empty-state view, a create
 * button, a prompt frame holding a MessageBox, and two included dividers. inflate parses the
 * layout and hands it to bind, which walks the children in a fixed order. Each divider is an
 * included layout, so the view found for it is wrapped in its own BlackDividerBinding rather than
 * stored raw. A missing child anywhere in that sequence makes bind throw with that child's
 * resource name.
 */
package com.ixlebex.android.components.databinding;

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
import com.ixlebex.android.components.R;
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;
import com.ixlebex.android.views.dialog.MessageBox;

public final class FragmentDialogSearchPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored as a nested binding, so the divider view itself is reached through that binding's
   * getRoot rather than as a View field here.
   */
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

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BlackDividerBinding topDivider;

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
    // The parent supplies layout params with attachToRoot false; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_dialog_search_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSearchPickerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      // The nested bind runs as soon as the divider is found, so any failure inside it surfaces
      // before create_text and the later ids are checked.
      BlackDividerBinding binding_bottomDivider = BlackDividerBinding.bind(bottomDivider);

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

      // promptBox above was searched from the root, not from promptFrame, so that lookup does not
      // depend on which container holds the message box.
      id = R.id.promptFrame;
      LinearLayout promptFrame = ViewBindings.findChildViewById(rootView, id);
      if (promptFrame == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      // top_divider is checked last, so if both dividers are missing the error names
      // bottom_divider.
      BlackDividerBinding binding_topDivider = BlackDividerBinding.bind(topDivider);

      return new FragmentDialogSearchPickerBinding((LinearLayout) rootView,
          binding_bottomDivider, createText, emptyStateView, loading, promptBox, promptFrame,
          recyclerView, binding_topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resolved name; a missing progress bar, for
    // example, yields the full resource name of R.id.loading.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

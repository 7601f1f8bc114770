/*
 * Holds typed references to the views of the search picker spec dialog layout, so callers need no
 * repeated id lookups. A caller gets an instance from inflate, which builds the layout and then
 * delegates to bind, or from bind on a root that is already inflated. bind finds each required
 * child by id in a fixed order and wraps the two divider views in their own binding objects. It
 * throws on the first id it cannot find, and the constructor only stores the results, so every
 * field stays tied to the one view tree it came from.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlatImage;
import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.android.R;
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView;
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;
import com.ixlebex.android.views.dialog.MessageBox;

public final class FragmentDialogSearchPickerSpecBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts it to LinearLayout only after every child lookup has
   * passed, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding for an included divider. It is built from the found child view rather
   * than stored as a raw View.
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
  public final AcsEpoxyRecyclerView recyclerView;

  @NonNull
  public final BlackDividerBinding topDivider;

  private FragmentDialogSearchPickerSpecBinding(@NonNull LinearLayout rootView,
      @NonNull BlackDividerBinding bottomDivider, @NonNull AlloyButtonFlatImage createText,
      @NonNull AlloyEmptyState emptyStateView, @NonNull ProgressBar loading,
      @NonNull MessageBox promptBox, @NonNull LinearLayout promptFrame,
      @NonNull AcsEpoxyRecyclerView recyclerView, @NonNull BlackDividerBinding topDivider) {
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

  /**
   * Returns the root stored at bind time. The return type is narrowed to LinearLayout because bind
   * already cast it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent. Use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentDialogSearchPickerSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSearchPickerSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so inflate returns the new root
    // rather than the parent, while a given parent still supplies layout params. The view is then
    // added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_search_picker_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSearchPickerSpecBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, and id then still holds the
    // id that was not found. Only a full run of all eight lookups reaches the return.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      BlackDividerBinding bottomDivider_;
      bottomDivider_ = BlackDividerBinding.bind(bottomDivider);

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

      id = R.id.recyclerView;
      AcsEpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      BlackDividerBinding topDivider_;
      topDivider_ = BlackDividerBinding.bind(topDivider);

      // The root is not looked up by id. It is cast directly and becomes rootView.
      return new FragmentDialogSearchPickerSpecBinding((LinearLayout) rootView, bottomDivider_,
          createText, emptyStateView, loading, promptBox, promptFrame, recyclerView, topDivider_);
    }
    // Example: if promptBox is absent, the four lookups before it succeed, id is R.id.promptBox
    // here, and the message ends with its resource name in package:id/promptBox form. The lookups
    // after it are never made, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the text creator dialog layout: a list, an empty-state text view, a text creator row and
 * two dividers, each divider held as its own binding. inflate builds the layout and passes the
 * root to bind. bind resolves the five children by id, wraps each divider as soon as it is found,
 * and builds the instance only when all five are present. The first missing child raises
 * NullPointerException naming its resource.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.genericviews.databinding.BlackDividerBinding;
import com.ixlebex.android.views.TextCreatorRow;

public final class FragmentDialogTextCreatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlackDividerBinding bottomDivider;

  /**
   * Stored alongside list. This binding sets no visibility on either view.
   */
  @NonNull
  public final AlloyTextView empty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextCreatorRow textCreator;

  @NonNull
  public final BlackDividerBinding topDivider;

  /**
   * The constructor is private and only stores values that bind has already checked, so no field
   * is ever null.
   */
  private FragmentDialogTextCreatorBinding(@NonNull LinearLayout rootView,
      @NonNull BlackDividerBinding bottomDivider, @NonNull AlloyTextView empty,
      @NonNull RecyclerView list, @NonNull TextCreatorRow textCreator,
      @NonNull BlackDividerBinding topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.empty = empty;
    this.list = list;
    this.textCreator = textCreator;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTextCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTextCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false keeps the returned view as the layout root while
    // applying the parent's layout params. The manual addView requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_text_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTextCreatorBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run bottom divider, empty, list, text creator, then top divider. Each divider view
    // is wrapped right after it is found, before the next lookup.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      BlackDividerBinding bottomDivider_;
      bottomDivider_ = BlackDividerBinding.bind(bottomDivider);

      id = R.id.empty;
      AlloyTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.text_creator;
      TextCreatorRow textCreator = ViewBindings.findChildViewById(rootView, id);
      if (textCreator == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      BlackDividerBinding topDivider_;
      topDivider_ = BlackDividerBinding.bind(topDivider);

      // The root is cast to LinearLayout only here, after all five lookups succeed.
      return new FragmentDialogTextCreatorBinding((LinearLayout) rootView, bottomDivider_, empty,
          list, textCreator, topDivider_);
    }
    // Example: if text_creator is missing, id is R.id.text_creator when the block is left, and
    // top_divider is never searched. So only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

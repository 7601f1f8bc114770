/*
 * Binds a header row whose root is a LinearLayout holding a divider and a name text. The inflate
 * overloads create the layout, optionally attach it to parent, and call bind. bind finds the
 * divider child and wraps it in a BlackDividerBinding, then finds the name text. It throws a
 * NullPointerException naming the first missing ID.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class SingleLineHeaderTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; its root is the child found under R.id.divider.
   */
  @NonNull
  public final BlackDividerBinding divider;

  @NonNull
  public final AlloyTextView name;

  private SingleLineHeaderTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull BlackDividerBinding divider, @NonNull AlloyTextView name) {
    this.rootView = rootView;
    this.divider = divider;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLineHeaderTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleLineHeaderTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.single_line_header_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleLineHeaderTextItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so a break reports the missing view; a missing divider is
    // reported before name is even searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Runs before the name lookup, so any failure inside BlackDividerBinding.bind propagates
      // ahead of a missing-name error.
      BlackDividerBinding binding_divider = BlackDividerBinding.bind(divider);

      id = R.id.name;
      AlloyTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout.
      return new SingleLineHeaderTextItemBinding((LinearLayout) rootView, binding_divider, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

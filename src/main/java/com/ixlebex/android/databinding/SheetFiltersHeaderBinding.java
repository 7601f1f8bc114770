/*
 * Inflates the filters header layout or wraps a view inflated from it, and exposes the title text
 * view and the header's root LinearLayout. Both inflate overloads end in bind, which finds the
 * title by id. If the title is absent, bind throws a NullPointerException that names the missing
 * resource.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class SheetFiltersHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView headerTitle;

  @NonNull
  public final LinearLayout sheetFilterHeaderLayout;

  /**
   * The constructor is private, so bind is the only way to build an instance.
   */
  private SheetFiltersHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyTextView headerTitle, @NonNull LinearLayout sheetFilterHeaderLayout) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.sheetFilterHeaderLayout = sheetFilterHeaderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetFiltersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent applies no parent layout parameters and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetFiltersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false so that root is the layout's own
    // root, and it is added to the parent separately. If attachToParent is true and parent is
    // null, addView throws.
    View root = inflater.inflate(R.layout.sheet_filters_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetFiltersHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the return and falls through to the error path, with
    // id holding the lookup that failed.
    missingId: {
      id = R.id.header_title;
      AlloyTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The header layout field is the root itself. A root that is not a LinearLayout fails at
      // this cast.
      LinearLayout sheetFilterHeaderLayout = (LinearLayout) rootView;

      return new SheetFiltersHeaderBinding((LinearLayout) rootView, headerTitle,
          sheetFilterHeaderLayout);
    }
    // getResourceName turns the numeric id into its qualified resource name, so the message
    // identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

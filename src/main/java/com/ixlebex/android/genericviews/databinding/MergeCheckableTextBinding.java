/*
 * Binds a layout that is inflated straight into a caller's parent, so the parent itself becomes
 * the root. inflate adds the layout's views to parent and calls bind on parent. bind looks up
 * checkBox and title below it and throws a NullPointerException naming the first one missing.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class MergeCheckableTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyCheckBox checkBox;

  @NonNull
  public final AlloyTextView title;

  private MergeCheckableTextBinding(@NonNull View rootView, @NonNull AlloyCheckBox checkBox,
      @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without parent, since the views need a parent to be added to.
   */
  @NonNull
  public static MergeCheckableTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the views land in parent, and bind
    // must search parent, not the return value.
    inflater.inflate(R.layout.merge_checkable_text, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeCheckableTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      AlloyCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MergeCheckableTextBinding(rootView, checkBox, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

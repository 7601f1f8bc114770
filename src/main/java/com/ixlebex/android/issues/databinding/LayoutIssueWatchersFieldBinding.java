/*
 * Binds the watchers input layout, in which the root widget is the watchers field. Either inflate
 * overload produces the view and passes it to bind. bind null-checks and casts it, then stores it
 * as both the root and watchers.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.android.issues.R;

public final class LayoutIssueWatchersFieldBinding implements ViewBinding {
  private final AlloyInputLayoutOutlineWithEditText rootView;

  /**
   * Same instance as rootView.
   */
  public final AlloyInputLayoutOutlineWithEditText watchers;

  private LayoutIssueWatchersFieldBinding(AlloyInputLayoutOutlineWithEditText rootView,
      AlloyInputLayoutOutlineWithEditText watchers) {
    this.rootView = rootView;
    this.watchers = watchers;
  }

  @Override
  public AlloyInputLayoutOutlineWithEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIssueWatchersFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIssueWatchersFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters without adding the
    // view. The addView below does the attaching, so true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.layout_issue_watchers_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIssueWatchersFieldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the field; a root that is not this widget type throws ClassCastException.
    AlloyInputLayoutOutlineWithEditText watchers = (AlloyInputLayoutOutlineWithEditText) rootView;

    return new LayoutIssueWatchersFieldBinding((AlloyInputLayoutOutlineWithEditText) rootView, watchers);
  }
}

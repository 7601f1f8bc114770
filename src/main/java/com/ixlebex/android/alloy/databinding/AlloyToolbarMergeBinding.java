/*
 * Resolves the three views that the alloy_toolbar_merge layout adds to a host: a decorator
 * ViewStub, a title and a subtitle. inflate puts the layout's views into the required parent and
 * binds against it, so the binding's root is that parent. bind fails fast with a
 * NullPointerException naming the first id it cannot find.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class AlloyToolbarMergeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub decoratorViewStub;

  @NonNull
  public final AlloyTextView toolbarSubtitle;

  @NonNull
  public final AlloyTextView toolbarTitle;

  private AlloyToolbarMergeBinding(@NonNull View rootView,
      @NonNull ViewStub decoratorViewStub, @NonNull AlloyTextView toolbarSubtitle,
      @NonNull AlloyTextView toolbarTitle) {
    this.rootView = rootView;
    this.decoratorViewStub = decoratorViewStub;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyToolbarMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views land directly in parent, so parent is both the search root for bind and the value
    // getRoot returns.
    inflater.inflate(R.layout.alloy_toolbar_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyToolbarMergeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run stub, subtitle, title. Each miss breaks with id still set to the view just
    // searched.
    missingId: {
      // A ViewStub leaves the hierarchy once inflated, so bind must run while the decorator stub
      // is still uninflated, or this lookup returns null.
      id = R.id.decorator_view_stub;
      ViewStub decoratorViewStub = ViewBindings.findChildViewById(rootView, id);
      if (decoratorViewStub == null) {
        break missingId;
      }

      id = R.id.toolbarSubtitle;
      AlloyTextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AlloyTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new AlloyToolbarMergeBinding(rootView, decoratorViewStub, toolbarSubtitle, toolbarTitle);
    }
    // Converts the failing id to its resource name so the exception states which view the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the include_alloy_top_nav_search_edittext layout, whose root is a TextInputLayout wrapping
 * one AlloySearchEditText. The inflate overloads build the tree and pass its root to bind. bind
 * checks for the edit text by id and throws, naming that id, when it is absent.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloySearchEditText;
import com.ixlebex.android.alloy.R;

public final class IncludeAlloyTopNavSearchEdittextBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  /**
   * This is the same object as the root view, exposed under its layout name.
   */
  @NonNull
  public final TextInputLayout searchContainer;

  @NonNull
  public final AlloySearchEditText searchEditText;

  private IncludeAlloyTopNavSearchEdittextBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout searchContainer, @NonNull AlloySearchEditText searchEditText) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAlloyTopNavSearchEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAlloyTopNavSearchEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind receives the inflated root. A given parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.include_alloy_top_nav_search_edittext, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAlloyTopNavSearchEdittextBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The container is the root itself, so a root that is not a TextInputLayout throws
      // ClassCastException before any lookup runs.
      TextInputLayout searchContainer = (TextInputLayout) rootView;
      id = R.id.searchEditText;
      AlloySearchEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      return new IncludeAlloyTopNavSearchEdittextBinding((TextInputLayout) rootView, searchContainer, searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the search_dialog_title layout, whose root is a LinearLayout that also
 * serves as titleLayout. inflate builds the tree and passes its root to bind. bind looks up the
 * framework SearchView and the AlloyTextView title beneath it and fails with a
 * NullPointerException naming the first id it cannot find.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.core.R;

public final class SearchDialogTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AlloyTextView title;

  @NonNull
  public final LinearLayout titleLayout;

  private SearchDialogTitleBinding(@NonNull LinearLayout rootView, @NonNull SearchView searchView,
      @NonNull AlloyTextView title, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout's own root comes back; when attachToParent is true
    // the root is added to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.search_dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDialogTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // titleLayout is the root itself, not a child lookup, so getRoot and titleLayout return the
      // same object; the cast throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout titleLayout = (LinearLayout) rootView;

      return new SearchDialogTitleBinding((LinearLayout) rootView, searchView, title, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

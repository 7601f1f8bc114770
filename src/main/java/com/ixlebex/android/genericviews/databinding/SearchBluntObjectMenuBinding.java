/*
 * Binds a search bar layout rooted at a ConstraintLayout with a cancel button, a background image
 * and a query text. The inflate overloads create the layout, optionally attach it to parent, and
 * pass its root to bind. bind looks up cancel_button, query_bar_background and query_text in that
 * order below the root. It throws a NullPointerException naming the first one not found.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class SearchBluntObjectMenuBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout so getRoot needs no cast; bind supplies it by casting the given view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final ImageView queryBarBackground;

  @NonNull
  public final AlloyTextView queryText;

  private SearchBluntObjectMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancelButton, @NonNull ImageView queryBarBackground,
      @NonNull AlloyTextView queryText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.queryBarBackground = queryBarBackground;
    this.queryText = queryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBluntObjectMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBluntObjectMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout attributes without adding the
    // view. The addView below attaches it when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.search_blunt_object_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBluntObjectMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. Example: if cancel_button is present but query_bar_background
    // is absent, the break leaves id at R.id.query_bar_background and the message ends in
    // id/query_bar_background.
    missingId: {
      id = R.id.cancel_button;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.query_bar_background;
      ImageView queryBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (queryBarBackground == null) {
        break missingId;
      }

      id = R.id.query_text;
      AlloyTextView queryText = ViewBindings.findChildViewById(rootView, id);
      if (queryText == null) {
        break missingId;
      }

      // Requires the bound view to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new SearchBluntObjectMenuBinding((ConstraintLayout) rootView, cancelButton,
          queryBarBackground, queryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the seven required children of the hidden_isolated_objects_view
 * layout, whose root is a ConstraintLayout. The inflate overloads inflate that layout and then
 * call bind, which checks each id in order and throws a NullPointerException naming the first one
 * missing. FragmentLmvBinding binds this class twice, once for each of two included containers, so
 * each instance is tied to the root it was bound from.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.lmv.R;

public final class HiddenIsolatedObjectsViewBinding implements ViewBinding {
  /**
   * The root given to bind, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final LinearLayout headerContainer;

  /**
   * The list inside this container; nothing here attaches an adapter or layout manager, so whoever
   * holds the binding must do that.
   */
  @NonNull
  public final RecyclerView objectsRecycler;

  @NonNull
  public final View separatorBar;

  @NonNull
  public final TextView showAllText;

  @NonNull
  public final View topSeparator;

  private HiddenIsolatedObjectsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull View bottomSeparator,
      @NonNull LinearLayout headerContainer, @NonNull RecyclerView objectsRecycler,
      @NonNull View separatorBar, @NonNull TextView showAllText, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bottomSeparator = bottomSeparator;
    this.headerContainer = headerContainer;
    this.objectsRecycler = objectsRecycler;
    this.separatorBar = separatorBar;
    this.showAllText = showAllText;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiddenIsolatedObjectsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root to parent only when asked, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static HiddenIsolatedObjectsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hidden_isolated_objects_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent id and leaves it in id. For example, with arrow and bottomSeparator
   * present but headerContainer missing, the throw names headerContainer and the remaining four
   * ids are never looked up.
   */
  @NonNull
  public static HiddenIsolatedObjectsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.objectsRecycler;
      RecyclerView objectsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (objectsRecycler == null) {
        break missingId;
      }

      id = R.id.separatorBar;
      View separatorBar = ViewBindings.findChildViewById(rootView, id);
      if (separatorBar == null) {
        break missingId;
      }

      id = R.id.showAllText;
      TextView showAllText = ViewBindings.findChildViewById(rootView, id);
      if (showAllText == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new HiddenIsolatedObjectsViewBinding((ConstraintLayout) rootView, arrow,
          bottomSeparator, headerContainer, objectsRecycler, separatorBar, showAllText,
          topSeparator);
    }
    // Reached only through a break from the block above, so id is always the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

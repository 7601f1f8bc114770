/*
 * Inflates or wraps the comment icon layout and exposes its single image view under a LinearLayout
 * root. bind throws a NullPointerException naming the ID when that view is absent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;

public final class CommentIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView formsCommentIcon;

  private CommentIconLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView formsCommentIcon) {
    this.rootView = rootView;
    this.formsCommentIcon = formsCommentIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens by hand below and needs a
    // non-null parent when it is requested.
    View root = inflater.inflate(R.layout.comment_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentIconLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its ID.
    int id;
    missingId: {
      // findChildViewById searches below the root, not the root itself, so the icon must be a view
      // inside the LinearLayout.
      id = R.id.forms_comment_icon;
      ImageView formsCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (formsCommentIcon == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new CommentIconLayoutBinding((LinearLayout) rootView, formsCommentIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the acs_action_layout_comment layout to a typed holder. inflate creates the view tree and
 * then delegates to bind. bind looks up the single required child, the comment ImageView, and
 * wraps it together with the root LinearLayout.
 */
package com.ixlebex.android.forms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.forms.R;

public final class AcsActionLayoutCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView formsCommentIcon;

  private AcsActionLayoutCommentBinding(@NonNull LinearLayout rootView,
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
  public static AcsActionLayoutCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsActionLayoutCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false still lets the parent supply layout parameters.
    // Attaching is done separately below, and parent must be non-null when attachToParent is true,
    // or addView fails.
    View root = inflater.inflate(R.layout.acs_action_layout_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsActionLayoutCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the icon is not found, the labeled block is left early, and the resource name of the
    // missing ID is put into the exception message.
    missingId: {
      id = R.id.forms_comment_icon;
      ImageView formsCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (formsCommentIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view tree whose root is any other type
      // throws ClassCastException.
      return new AcsActionLayoutCommentBinding((LinearLayout) rootView, formsCommentIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the issue_details_delete_fragment layout: a LinearLayout root with an outlined text input
 * for a comment and a divider. inflate inflates the layout and delegates to bind. bind finds both
 * children by ID and throws a NullPointerException naming the missing one if either is absent.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyDivider;
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.android.issues.R;

public final class IssueDetailsDeleteFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once bind returns, since bind checks it before building the binding.
   */
  @NonNull
  public final AlloyInputLayoutOutlineWithEditText commentText;

  @NonNull
  public final AlloyDivider divider;

  private IssueDetailsDeleteFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyInputLayoutOutlineWithEditText commentText, @NonNull AlloyDivider divider) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueDetailsDeleteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueDetailsDeleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the view is added to it only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.issue_details_delete_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueDetailsDeleteFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If comment_text is missing, the divider is never looked up and the message names
      // comment_text, even if the divider is missing too.
      id = R.id.comment_text;
      AlloyInputLayoutOutlineWithEditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.divider;
      AlloyDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new IssueDetailsDeleteFragmentBinding((LinearLayout) rootView, commentText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

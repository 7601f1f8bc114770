/*
 * Binds the description field layout: a LinearLayout root holding an outlined input and a flat
 * button. The root doubles as descriptionLayout. inflate inflates the layout and passes the root
 * to bind. bind looks up the two children and reuses the root for the layout field. If a child is
 * missing, bind throws with that child's resource name instead of building a partial binding.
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

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.android.issues.R;

public final class LayoutIssueFieldDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText description;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final AlloyButtonFlat showMoreButton;

  private LayoutIssueFieldDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyInputLayoutOutlineWithEditText description,
      @NonNull LinearLayout descriptionLayout, @NonNull AlloyButtonFlat showMoreButton) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.showMoreButton = showMoreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIssueFieldDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIssueFieldDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; adding to it happens below when attachToParent is
    // true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_issue_field_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIssueFieldDescriptionBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error message.
    int id;
    // description is looked up first, so if both children are absent the message names
    // description.
    missingId: {
      id = R.id.description;
      AlloyInputLayoutOutlineWithEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // descriptionLayout is the root itself, so it needs no lookup and cannot be missing. It sits
      // between the two searches without touching id, so a later break still reports
      // showMoreButton correctly. A root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout descriptionLayout = (LinearLayout) rootView;

      id = R.id.showMoreButton;
      AlloyButtonFlat showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      return new LayoutIssueFieldDescriptionBinding((LinearLayout) rootView, description,
          descriptionLayout, showMoreButton);
    }
    // id always holds the last looked-up id when a break occurs, so the resource name matches the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

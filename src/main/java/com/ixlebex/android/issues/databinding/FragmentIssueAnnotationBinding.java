/*
 * Holds typed references to the views of the fragment_issue_annotation layout: a title text view,
 * a divider, an auto-complete type field and the text input layout around it, all under a
 * LinearLayout root. The inflate overloads inflate the layout and pass it to bind, which looks up
 * each child by ID and builds the binding, or throws if any child is absent.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.issues.R;

public final class FragmentIssueAnnotationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView title;

  @NonNull
  public final View titleTypeDivider;

  @NonNull
  public final AutoCompleteTextView type;

  @NonNull
  public final TextInputLayout typeLayout;

  private FragmentIssueAnnotationBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyTextView title, @NonNull View titleTypeDivider,
      @NonNull AutoCompleteTextView type, @NonNull TextInputLayout typeLayout) {
    this.rootView = rootView;
    this.title = title;
    this.titleTypeDivider = titleTypeDivider;
    this.type = type;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssueAnnotationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root of the layout XML cannot be
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueAnnotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the parent only supplies layout params; attaching is
    // done by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_issue_annotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssueAnnotationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, when a lookup returns null and breaks out of the
      // labeled block, it still holds the ID of the view that was missing.
      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_type_divider;
      View titleTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleTypeDivider == null) {
        break missingId;
      }

      id = R.id.type;
      AutoCompleteTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_layout;
      TextInputLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise, not the missing-view exception.
      return new FragmentIssueAnnotationBinding((LinearLayout) rootView, title, titleTypeDivider,
          type, typeLayout);
    }
    // Turns the numeric ID left in id into its resource name, which has the form package:id/entry,
    // so the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

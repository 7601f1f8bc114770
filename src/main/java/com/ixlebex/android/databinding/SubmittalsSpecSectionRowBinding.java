/*
 * Binds the submittals_spec_section_row layout: a LinearLayout row with a checkbox, a title and a
 * subtitle. inflate builds the tree and hands the root to bind. bind finds the checkbox, reuses
 * the root as the public root field, then finds subtitle1 and title. Any missing child makes bind
 * throw a NullPointerException naming that resource ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class SubmittalsSpecSectionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AlloyTextView subtitle1;

  @NonNull
  public final AlloyTextView title;

  private SubmittalsSpecSectionRowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull LinearLayout root, @NonNull AlloyTextView subtitle1,
      @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.root = root;
    this.subtitle1 = subtitle1;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmittalsSpecSectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmittalsSpecSectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the attach step below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.submittals_spec_section_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmittalsSpecSectionRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The checkbox is looked up first, so if it is absent the error names it even when other
      // children are also missing.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The public root field and getRoot return the same view; a non-LinearLayout root throws
      // ClassCastException here, after the checkbox lookup succeeds.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.subtitle1;
      AlloyTextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.title;
      // title is the last required child; only after it is found does bind build the binding.
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SubmittalsSpecSectionRowBinding((LinearLayout) rootView, checkbox, root, subtitle1,
          title);
    }
    // Converts the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the section layout by finding its expandable description view and its text view under a
 * LinearLayout root. The inflate overloads create the layout and pass it to bind, which looks up
 * both children by id and throws if either is missing.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.RecyclableExpandableAlloyTextView;

public final class PgfElementSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclableExpandableAlloyTextView sectionDescription;

  @NonNull
  public final AlloyTextView sectionText;

  private PgfElementSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclableExpandableAlloyTextView sectionDescription,
      @NonNull AlloyTextView sectionText) {
    this.rootView = rootView;
    this.sectionDescription = sectionDescription;
    this.sectionText = sectionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The root is added to parent afterward only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.pgf_element_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementSectionBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so the error after the block names the child
    // that was not found.
    missingId: {
      id = R.id.section_description;
      RecyclableExpandableAlloyTextView sectionDescription = 
          ViewBindings.findChildViewById(rootView, id);
      if (sectionDescription == null) {
        break missingId;
      }

      id = R.id.section_text;
      AlloyTextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view with a different root type throws
      // ClassCastException.
      return new PgfElementSectionBinding((LinearLayout) rootView, sectionDescription, sectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException whose message carries the resource name of the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

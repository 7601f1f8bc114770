/*
 * Inflates or wraps the section title layout used in review mode. It keeps typed references to the
 * ConstraintLayout root, which is also exposed as rootLayout, the title AlloyTextView and a
 * send-back AlloyCheckBox. Both inflate overloads end in bind. bind looks up the text view and
 * then the check box, and throws a NullPointerException that names the first one missing.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class PgfElementSectionTitleSectionReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under the name rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AlloyTextView sectionText;

  @NonNull
  public final AlloyCheckBox sendBackCheckBox;

  private PgfElementSectionTitleSectionReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull AlloyTextView sectionText,
      @NonNull AlloyCheckBox sendBackCheckBox) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.sectionText = sectionText;
    this.sendBackCheckBox = sendBackCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementSectionTitleSectionReviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementSectionTitleSectionReviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout root. Attaching
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pgf_element_section_title_section_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementSectionTitleSectionReviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // rootLayout is a cast of the root, not a lookup. A root of any other type throws
      // ClassCastException before either child is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.section_text;
      AlloyTextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      // The check box is looked up only after section_text is found; a layout missing both reports
      // section_text.
      id = R.id.sendBackCheckBox;
      AlloyCheckBox sendBackCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sendBackCheckBox == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object.
      return new PgfElementSectionTitleSectionReviewBinding((ConstraintLayout) rootView, rootLayout,
          sectionText, sendBackCheckBox);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the section title layout used in edit mode. It keeps typed references to the
 * ConstraintLayout root, a solid complete-section button and the title AlloyTextView. Both inflate
 * overloads end in bind, which checks the button and then the text view. If either is absent, bind
 * throws a NullPointerException naming the first missing resource. rootLayout is the root view
 * itself, not a separate child.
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

import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class PgfElementSectionTitleSectionEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyButtonSolid completeSectionButton;

  /**
   * Refers to the same object as rootView; it is exposed under the name rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AlloyTextView sectionText;

  private PgfElementSectionTitleSectionEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyButtonSolid completeSectionButton, @NonNull ConstraintLayout rootLayout,
      @NonNull AlloyTextView sectionText) {
    this.rootView = rootView;
    this.completeSectionButton = completeSectionButton;
    this.rootLayout = rootLayout;
    this.sectionText = sectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementSectionTitleSectionEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementSectionTitleSectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout root. Attaching
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pgf_element_section_title_section_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementSectionTitleSectionEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // The button is checked first, so a layout missing both views reports completeSectionButton.
      id = R.id.completeSectionButton;
      AlloyButtonSolid completeSectionButton = ViewBindings.findChildViewById(rootView, id);
      if (completeSectionButton == null) {
        break missingId;
      }

      // rootLayout comes from casting the root, not from a lookup, so it needs no null check and
      // does not change id. If the root is not a ConstraintLayout, this throws ClassCastException
      // before section_text is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.section_text;
      AlloyTextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object here.
      return new PgfElementSectionTitleSectionEditBinding((ConstraintLayout) rootView,
          completeSectionButton, rootLayout, sectionText);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the section title layout used in the other mode. It keeps typed references to
 * the ConstraintLayout root, which is also exposed as rootLayout, and the title AlloyTextView.
 * Both inflate overloads end in bind. The only lookup is the text view; if it is absent, bind
 * throws a NullPointerException naming section_text.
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

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class PgfElementSectionTitleSectionOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under the name rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AlloyTextView sectionText;

  private PgfElementSectionTitleSectionOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull AlloyTextView sectionText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.sectionText = sectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementSectionTitleSectionOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementSectionTitleSectionOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout root. Attaching
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pgf_element_section_title_section_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementSectionTitleSectionOtherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // rootLayout is a cast of the root, not a child lookup. It needs no null check, but a root
      // of any other type throws ClassCastException before the text view is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.section_text;
      AlloyTextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object.
      return new PgfElementSectionTitleSectionOtherBinding((ConstraintLayout) rootView, rootLayout,
          sectionText);
    }
    // section_text is the only id that can reach this point, so it is always the name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

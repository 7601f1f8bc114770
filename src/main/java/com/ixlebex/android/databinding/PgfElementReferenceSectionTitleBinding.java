/*
 * View binding for the pgf_element_reference_section_title layout: a ConstraintLayout root,
 * exposed again as rootLayout, with one AlloyTextView child, sectionText. inflate passes the new
 * root to bind. bind casts the root and looks up sectionText, throwing a NullPointerException that
 * carries the resource name if sectionText is absent.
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

public final class PgfElementReferenceSectionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AlloyTextView sectionText;

  private PgfElementReferenceSectionTitleBinding(@NonNull ConstraintLayout rootView,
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
  public static PgfElementReferenceSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementReferenceSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. It must be non-null when attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.pgf_element_reference_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementReferenceSectionTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of the wrong type fails with a
      // ClassCastException first. id is still unassigned here, but the only break comes after id
      // is set below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.section_text;
      AlloyTextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      return new PgfElementReferenceSectionTitleBinding((ConstraintLayout) rootView, rootLayout,
          sectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

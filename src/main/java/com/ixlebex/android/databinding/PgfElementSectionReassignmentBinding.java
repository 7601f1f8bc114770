/*
 * Inflates or wraps the reassignment row layout and keeps typed references to its ConstraintLayout
 * root, three AlloyTextViews and a chevron AlloyImageView. Both inflate overloads end in bind.
 * bind looks up the four children in a fixed order and stops at the first one missing, then throws
 * a NullPointerException that names that view's resource.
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

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class PgfElementSectionReassignmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView actionLabel;

  @NonNull
  public final AlloyTextView assigneeHeader;

  @NonNull
  public final AlloyTextView assigneeName;

  @NonNull
  public final AlloyImageView chevron;

  private PgfElementSectionReassignmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView actionLabel, @NonNull AlloyTextView assigneeHeader,
      @NonNull AlloyTextView assigneeName, @NonNull AlloyImageView chevron) {
    this.rootView = rootView;
    this.actionLabel = actionLabel;
    this.assigneeHeader = assigneeHeader;
    this.assigneeName = assigneeName;
    this.chevron = chevron;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementSectionReassignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementSectionReassignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned view is the layout root. Attaching
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pgf_element_section_reassignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementSectionReassignmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // Each lookup writes its id into id before searching, so a break leaves the id of the first
    // missing view. The order is actionLabel, assigneeHeader, assigneeName, chevron.
    missingId: {
      id = R.id.actionLabel;
      AlloyTextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        // Breaking out skips the remaining lookups and the constructor, and jumps straight to the
        // error.
        break missingId;
      }

      id = R.id.assigneeHeader;
      AlloyTextView assigneeHeader = ViewBindings.findChildViewById(rootView, id);
      if (assigneeHeader == null) {
        break missingId;
      }

      id = R.id.assigneeName;
      AlloyTextView assigneeName = ViewBindings.findChildViewById(rootView, id);
      if (assigneeName == null) {
        break missingId;
      }

      id = R.id.chevron;
      // The chevron is looked up last; it is reported only if the three text views were all found.
      AlloyImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PgfElementSectionReassignmentBinding((ConstraintLayout) rootView, actionLabel,
          assigneeHeader, assigneeName, chevron);
    }
    // getResourceName gives the full package:type/entry name; a missing chevron, for example, is
    // reported with the entry name chevron.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the footer of the meeting detail list, which holds a summary section header and the
 * summary text. inflate loads the layout and passes the root to bind, which looks up the text view
 * first and then the section header, and builds the binding only when both exist; otherwise it
 * throws with the resource name of the first one not found.
 */
package com.ixlebex.android.meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloySectionHeaderLarge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.meetings.R;

public final class ItemMeetingDetailListComponentFooterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AlloyTextView meetingSummary;

  public final AlloySectionHeaderLarge meetingSummaryLabel;

  private ItemMeetingDetailListComponentFooterBinding(ConstraintLayout rootView,
      AlloyTextView meetingSummary, AlloySectionHeaderLarge meetingSummaryLabel) {
    this.rootView = rootView;
    this.meetingSummary = meetingSummary;
    this.meetingSummaryLabel = meetingSummaryLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMeetingDetailListComponentFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMeetingDetailListComponentFooterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as this layout's root instead of parent; a
    // true attachToParent adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_meeting_detail_list_component_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMeetingDetailListComponentFooterBinding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.meetingSummary;
      AlloyTextView meetingSummary = ViewBindings.findChildViewById(rootView, id);
      if (meetingSummary == null) {
        break missingId;
      }

      // Runs only after meetingSummary is found, so a layout missing both children reports
      // meetingSummary.
      id = R.id.meetingSummaryLabel;
      AlloySectionHeaderLarge meetingSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingSummaryLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after both
      // children have been found.
      return new ItemMeetingDetailListComponentFooterBinding((ConstraintLayout) rootView,
          meetingSummary, meetingSummaryLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

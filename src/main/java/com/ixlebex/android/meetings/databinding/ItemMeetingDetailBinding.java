/*
 * Binds a single meeting detail item layout to typed fields for its title, date, status badge and
 * separator. inflate loads the layout and hands the root to bind, which exposes the root a second
 * time as containerLayout and then checks for the four children in a fixed order: date, separator,
 * badge, title. A binding exists only when every lookup succeeds, so callers can use its fields
 * without null checks.
 */
package com.ixlebex.android.meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.meetings.R;

public final class ItemMeetingDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout containerLayout;

  public final AlloyTextView dateTextView;

  public final View separator;

  public final AlloyBadge statusBadge;

  public final AlloyTextView titleTextView;

  private ItemMeetingDetailBinding(ConstraintLayout rootView, ConstraintLayout containerLayout,
      AlloyTextView dateTextView, View separator, AlloyBadge statusBadge,
      AlloyTextView titleTextView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.dateTextView = dateTextView;
    this.separator = separator;
    this.statusBadge = statusBadge;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMeetingDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMeetingDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns this item's root; adding it to parent is done
    // separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_meeting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMeetingDetailBinding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      // containerLayout aliases the root, so this cast already requires a ConstraintLayout root
      // before any child lookup runs.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.dateTextView;
      AlloyTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      AlloyBadge statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ItemMeetingDetailBinding((ConstraintLayout) rootView, containerLayout,
          dateTextView, separator, statusBadge, titleTextView);
    }
    // id names the lookup that broke out: if only titleTextView is absent, the first three lookups
    // succeed and the message reports the titleTextView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

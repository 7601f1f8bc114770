/*
 * Binds the meeting log row layout to typed fields for its date and title texts, status badge and
 * separator. Either inflate builds the layout and passes its root to bind, which resolves the
 * children by id in a fixed order and builds the binding only if all are found. A missing child
 * ends bind with a NullPointerException naming that id, so no partly filled binding is ever
 * returned.
 */
package com.ixlebex.android.meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.meetings.R;

public final class ItemMeetingLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, obtained by a cast in bind rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AlloyTextView dateTextView;

  @NonNull
  public final View separator;

  @NonNull
  public final AlloyBadge statusBadge;

  @NonNull
  public final AlloyTextView titleTextView;

  private ItemMeetingLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull AlloyTextView dateTextView,
      @NonNull View separator, @NonNull AlloyBadge statusBadge,
      @NonNull AlloyTextView titleTextView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.dateTextView = dateTextView;
    this.separator = separator;
    this.statusBadge = statusBadge;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout params declared on the root in XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meeting_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingLogBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id in "id".
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // If both dateTextView and titleTextView are absent, the error names dateTextView, because
      // it is looked up first.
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

      return new ItemMeetingLogBinding((ConstraintLayout) rootView, containerLayout, dateTextView,
          separator, statusBadge, titleTextView);
    }
    // Reached only through break; getResourceName turns the stored integer id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

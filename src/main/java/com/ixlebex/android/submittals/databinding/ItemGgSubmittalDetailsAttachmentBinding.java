/*
 * Binds the item_gg_submittal_details_attachment row layout into nine fields: the root, the same
 * root again as containerLayout, and seven children found by id. The children are two text views,
 * a separator, a state frame with an icon and a progress bar, and a type icon. Both inflate
 * overloads inflate detached, optionally attach to the parent, then call bind. bind casts the root
 * first, then finds each child in a fixed order. The first child it cannot find stops binding with
 * an exception naming that id.
 */
package com.ixlebex.android.submittals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.submittals.R;

public final class ItemGgSubmittalDetailsAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from one cast of the root view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AlloyTextView infoTextView;

  @NonNull
  public final View separator;

  /**
   * stateFrame, stateIcon and stateProgress are separate required fields, so callers can change
   * either the icon or the progress bar without looking inside the frame.
   */
  @NonNull
  public final FrameLayout stateFrame;

  @NonNull
  public final AlloyImageView stateIcon;

  @NonNull
  public final ProgressBar stateProgress;

  @NonNull
  public final AlloyTextView titleTextView;

  @NonNull
  public final AlloyImageView typeIcon;

  /**
   * Private; only bind creates instances, once every child lookup has succeeded.
   */
  private ItemGgSubmittalDetailsAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull AlloyTextView infoTextView,
      @NonNull View separator, @NonNull FrameLayout stateFrame, @NonNull AlloyImageView stateIcon,
      @NonNull ProgressBar stateProgress, @NonNull AlloyTextView titleTextView,
      @NonNull AlloyImageView typeIcon) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.infoTextView = infoTextView;
    this.separator = separator;
    this.stateFrame = stateFrame;
    this.stateIcon = stateIcon;
    this.stateProgress = stateProgress;
    this.titleTextView = titleTextView;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGgSubmittalDetailsAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGgSubmittalDetailsAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the row itself rather than the parent.
    View root = inflater.inflate(R.layout.item_gg_submittal_details_attachment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGgSubmittalDetailsAttachmentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup for the error message. It is not assigned by the root
    // cast below, only by the lookups.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails at once with
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // Lookups run in this order: info, separator, state frame, state icon, state progress,
      // title, type icon. If, say, both stateIcon and typeIcon are absent, the exception names
      // stateIcon.
      id = R.id.infoTextView;
      AlloyTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.stateFrame;
      FrameLayout stateFrame = ViewBindings.findChildViewById(rootView, id);
      if (stateFrame == null) {
        break missingId;
      }

      id = R.id.stateIcon;
      AlloyImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.stateProgress;
      ProgressBar stateProgress = ViewBindings.findChildViewById(rootView, id);
      if (stateProgress == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.typeIcon;
      AlloyImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as containerLayout.
      return new ItemGgSubmittalDetailsAttachmentBinding((ConstraintLayout) rootView,
          containerLayout, infoTextView, separator, stateFrame, stateIcon, stateProgress,
          titleTextView, typeIcon);
    }
    // Resolves the numeric id to its resource name; only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the formatting bar layout to eight flat buttons, so callers can attach handlers without
 * their own lookups. Either inflate builds the layout and hands its root to bind, which resolves
 * each button by id and builds the binding only once all eight are found. The first missing button
 * stops bind with a NullPointerException naming its id. The root must be a ConstraintLayout, which
 * only the cast at construction checks.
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

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.meetings.R;

/**
 * All fields are final and set once by the private constructor, which only bind calls.
 */
public final class ViewMeetingItemEditBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyButtonFlat buttonBold;

  @NonNull
  public final AlloyButtonFlat buttonIndent;

  @NonNull
  public final AlloyButtonFlat buttonItalic;

  @NonNull
  public final AlloyButtonFlat buttonListOrdered;

  @NonNull
  public final AlloyButtonFlat buttonListUnordered;

  @NonNull
  public final AlloyButtonFlat buttonOutdent;

  @NonNull
  public final AlloyButtonFlat buttonUnderline;

  @NonNull
  public final AlloyButtonFlat buttonX;

  private ViewMeetingItemEditBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyButtonFlat buttonBold, @NonNull AlloyButtonFlat buttonIndent,
      @NonNull AlloyButtonFlat buttonItalic, @NonNull AlloyButtonFlat buttonListOrdered,
      @NonNull AlloyButtonFlat buttonListUnordered, @NonNull AlloyButtonFlat buttonOutdent,
      @NonNull AlloyButtonFlat buttonUnderline, @NonNull AlloyButtonFlat buttonX) {
    this.rootView = rootView;
    this.buttonBold = buttonBold;
    this.buttonIndent = buttonIndent;
    this.buttonItalic = buttonItalic;
    this.buttonListOrdered = buttonListOrdered;
    this.buttonListUnordered = buttonListUnordered;
    this.buttonOutdent = buttonOutdent;
    this.buttonUnderline = buttonUnderline;
    this.buttonX = buttonX;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeetingItemEditBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; layout params declared on the root in XML
    // are then not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeetingItemEditBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps inflating and attaching separate;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_meeting_item_edit_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeetingItemEditBarBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id in "id".
    int id;
    missingId: {
      // The order of lookups decides which id is reported: with buttonItalic and buttonX both
      // missing, only buttonItalic appears in the message.
      id = R.id.buttonBold;
      AlloyButtonFlat buttonBold = ViewBindings.findChildViewById(rootView, id);
      if (buttonBold == null) {
        break missingId;
      }

      id = R.id.buttonIndent;
      AlloyButtonFlat buttonIndent = ViewBindings.findChildViewById(rootView, id);
      if (buttonIndent == null) {
        break missingId;
      }

      id = R.id.buttonItalic;
      AlloyButtonFlat buttonItalic = ViewBindings.findChildViewById(rootView, id);
      if (buttonItalic == null) {
        break missingId;
      }

      id = R.id.buttonListOrdered;
      AlloyButtonFlat buttonListOrdered = ViewBindings.findChildViewById(rootView, id);
      if (buttonListOrdered == null) {
        break missingId;
      }

      id = R.id.buttonListUnordered;
      AlloyButtonFlat buttonListUnordered = ViewBindings.findChildViewById(rootView, id);
      if (buttonListUnordered == null) {
        break missingId;
      }

      id = R.id.buttonOutdent;
      AlloyButtonFlat buttonOutdent = ViewBindings.findChildViewById(rootView, id);
      if (buttonOutdent == null) {
        break missingId;
      }

      id = R.id.buttonUnderline;
      AlloyButtonFlat buttonUnderline = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnderline == null) {
        break missingId;
      }

      id = R.id.buttonX;
      AlloyButtonFlat buttonX = ViewBindings.findChildViewById(rootView, id);
      if (buttonX == null) {
        break missingId;
      }

      // The cast is the only check of the root type; it runs after all eight lookups, so missing
      // buttons are reported before a wrong root type.
      return new ViewMeetingItemEditBarBinding((ConstraintLayout) rootView, buttonBold, buttonIndent,
          buttonItalic, buttonListOrdered, buttonListUnordered, buttonOutdent, buttonUnderline,
          buttonX);
    }
    // Reached only through break, with id still holding the button that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

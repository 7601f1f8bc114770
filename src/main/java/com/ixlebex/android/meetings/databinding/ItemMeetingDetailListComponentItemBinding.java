/*
 * Binds the meeting detail list entry that shows one item, giving typed access to its nine child
 * views. Both inflate overloads create the layout and route it through bind. bind finds each child
 * beneath the root in field order and builds the instance only when all of them are present. The
 * required views include the constraint Barrier and the rich editor widget, so removing either
 * from the layout makes bind throw.
 */
package com.ixlebex.android.meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyBadge;
import com.ixlebex.alloy.widget.AlloyButtonFlatImage;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.avatar.AlloyAvatarGroupView;
import com.ixlebex.android.meetings.R;
import com.ixlebex.android.richeditor.RichEditor;

/**
 * Holds final references set once by the private constructor; one instance belongs to one inflated
 * item view.
 */
public final class ItemMeetingDetailListComponentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyAvatarGroupView assigneesGroup;

  /**
   * A ConstraintLayout helper rather than a visible widget, yet it is looked up and required like
   * the other views.
   */
  @NonNull
  public final Barrier descriptionBarrier;

  @NonNull
  public final AlloyTextView dueDate;

  @NonNull
  public final AlloyImageView flag;

  @NonNull
  public final AlloyTextView itemDescription;

  @NonNull
  public final AlloyTextView itemNumber;

  /**
   * Here references is a flat image button, not the text-plus-container group used by the
   * information binding.
   */
  @NonNull
  public final AlloyButtonFlatImage references;

  /**
   * The type comes from the rich editor package rather than from the widget library used by the
   * other fields.
   */
  @NonNull
  public final RichEditor richTextEditor;

  @NonNull
  public final AlloyBadge statusBadge;

  /**
   * The parameter order mirrors the call in bind. dueDate, itemDescription and itemNumber share
   * one type, so a reordering would compile and bind the wrong views.
   */
  private ItemMeetingDetailListComponentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyAvatarGroupView assigneesGroup, @NonNull Barrier descriptionBarrier,
      @NonNull AlloyTextView dueDate, @NonNull AlloyImageView flag,
      @NonNull AlloyTextView itemDescription, @NonNull AlloyTextView itemNumber,
      @NonNull AlloyButtonFlatImage references, @NonNull RichEditor richTextEditor,
      @NonNull AlloyBadge statusBadge) {
    this.rootView = rootView;
    this.assigneesGroup = assigneesGroup;
    this.descriptionBarrier = descriptionBarrier;
    this.dueDate = dueDate;
    this.flag = flag;
    this.itemDescription = itemDescription;
    this.itemNumber = itemNumber;
    this.references = references;
    this.richTextEditor = richTextEditor;
    this.statusBadge = statusBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingDetailListComponentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingDetailListComponentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at inflation so the inflated root itself is returned. When
    // attachToParent is true, parent must be non-null because addView is called on it below.
    View root = inflater.inflate(R.layout.item_meeting_detail_list_component_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingDetailListComponentItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the view that was null.
    // Example: if flag is missing, the three views before it were found and id is R.id.flag.
    missingId: {
      id = R.id.assigneesGroup;
      AlloyAvatarGroupView assigneesGroup = ViewBindings.findChildViewById(rootView, id);
      if (assigneesGroup == null) {
        break missingId;
      }

      id = R.id.descriptionBarrier;
      Barrier descriptionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBarrier == null) {
        break missingId;
      }

      id = R.id.dueDate;
      AlloyTextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.flag;
      AlloyImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.itemDescription;
      AlloyTextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.itemNumber;
      AlloyTextView itemNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemNumber == null) {
        break missingId;
      }

      id = R.id.references;
      AlloyButtonFlatImage references = ViewBindings.findChildViewById(rootView, id);
      if (references == null) {
        break missingId;
      }

      id = R.id.richTextEditor;
      RichEditor richTextEditor = ViewBindings.findChildViewById(rootView, id);
      if (richTextEditor == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      AlloyBadge statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups, so a root of the wrong type surfaces as a
      // ClassCastException, not as a missing-view error.
      return new ItemMeetingDetailListComponentItemBinding((ConstraintLayout) rootView,
          assigneesGroup, descriptionBarrier, dueDate, flag, itemDescription, itemNumber, references,
          richTextEditor, statusBadge);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

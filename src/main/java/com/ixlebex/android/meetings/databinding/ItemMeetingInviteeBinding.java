/*
 * Binds the views of the invitee row layout to typed fields, so callers reach the check button,
 * checkbox, name and company texts, separator and avatar without their own lookups. Either inflate
 * builds the layout and hands its root to bind, which resolves each child by id and builds the
 * binding only when all of them are present. If a child is absent, bind throws a
 * NullPointerException naming the first id it could not find. All fields are final, so a binding
 * keeps the same view references for its whole life.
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

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView;
import com.ixlebex.android.meetings.R;

public final class ItemMeetingInviteeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyImageView checkButton;

  @NonNull
  public final AlloyCheckBox checkbox;

  @NonNull
  public final AlloyTextView companyTextView;

  /**
   * Same object as the root, not a separate child; bind takes it by casting the root.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AlloyTextView nameTextView;

  @NonNull
  public final View separator;

  @NonNull
  public final AlloySingleAvatarView userAvatarImageView;

  private ItemMeetingInviteeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyImageView checkButton, @NonNull AlloyCheckBox checkbox,
      @NonNull AlloyTextView companyTextView, @NonNull ConstraintLayout containerLayout,
      @NonNull AlloyTextView nameTextView, @NonNull View separator,
      @NonNull AlloySingleAvatarView userAvatarImageView) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.checkbox = checkbox;
    this.companyTextView = companyTextView;
    this.containerLayout = containerLayout;
    this.nameTextView = nameTextView;
    this.separator = separator;
    this.userAvatarImageView = userAvatarImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingInviteeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params declared on the root in XML are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingInviteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent to supplying layout params only; attaching happens next, and
    // needs a non-null parent when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_meeting_invitee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingInviteeBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id in "id".
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several children are missing the error names the
      // earliest one: with checkbox and separator both absent, only checkbox is reported.
      id = R.id.checkButton;
      AlloyImageView checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AlloyCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.companyTextView;
      AlloyTextView companyTextView = ViewBindings.findChildViewById(rootView, id);
      if (companyTextView == null) {
        break missingId;
      }

      // Cast instead of lookup; a root that is not a ConstraintLayout throws ClassCastException
      // here, but only after the three lookups above succeed.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.nameTextView;
      AlloyTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.userAvatarImageView;
      AlloySingleAvatarView userAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImageView == null) {
        break missingId;
      }

      return new ItemMeetingInviteeBinding((ConstraintLayout) rootView, checkButton, checkbox,
          companyTextView, containerLayout, nameTextView, separator, userAvatarImageView);
    }
    // Reached only through break; the stored integer id is turned into its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

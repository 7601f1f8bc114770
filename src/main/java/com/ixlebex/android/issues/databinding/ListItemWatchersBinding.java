/*
 * Holds the views of one list_item_watchers row: a LinearLayout root with a stateHeader and a
 * stateUser container, a header text and divider, a selected check box, and a user avatar, name
 * and company text. inflate builds the tree and hands it to bind, which resolves all eight
 * children in the listed order and builds the binding only when each is present. The binding sets
 * no content or visibility; callers fill and toggle the public fields.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyCheckBox;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView;
import com.ixlebex.android.issues.R;

public final class ListItemWatchersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView header;

  /**
   * Plain View type, so bind accepts any view class under id header_divider.
   */
  @NonNull
  public final View headerDivider;

  /**
   * Unlike the check boxes in the other item bindings, this one is found under the id selected.
   */
  @NonNull
  public final AlloyCheckBox selected;

  @NonNull
  public final LinearLayout stateHeader;

  @NonNull
  public final ConstraintLayout stateUser;

  @NonNull
  public final AlloySingleAvatarView userAvatar;

  @NonNull
  public final AlloyTextView userCompany;

  @NonNull
  public final AlloyTextView userName;

  private ListItemWatchersBinding(@NonNull LinearLayout rootView, @NonNull AlloyTextView header,
      @NonNull View headerDivider, @NonNull AlloyCheckBox selected,
      @NonNull LinearLayout stateHeader, @NonNull ConstraintLayout stateUser,
      @NonNull AlloySingleAvatarView userAvatar, @NonNull AlloyTextView userCompany,
      @NonNull AlloyTextView userName) {
    this.rootView = rootView;
    this.header = header;
    this.headerDivider = headerDivider;
    this.selected = selected;
    this.stateHeader = stateHeader;
    this.stateUser = stateUser;
    this.userAvatar = userAvatar;
    this.userCompany = userCompany;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWatchersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the row stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWatchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this row rather than parent. The row is attached below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_watchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWatchersBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id at the lookup that failed. With selected and user_name both absent, the
    // message names selected, since it comes first.
    missingId: {
      id = R.id.header;
      AlloyTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.selected;
      AlloyCheckBox selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.state_header;
      LinearLayout stateHeader = ViewBindings.findChildViewById(rootView, id);
      if (stateHeader == null) {
        break missingId;
      }

      id = R.id.state_user;
      ConstraintLayout stateUser = ViewBindings.findChildViewById(rootView, id);
      if (stateUser == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AlloySingleAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_company;
      AlloyTextView userCompany = ViewBindings.findChildViewById(rootView, id);
      if (userCompany == null) {
        break missingId;
      }

      id = R.id.user_name;
      AlloyTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ListItemWatchersBinding((LinearLayout) rootView, header, headerDivider, selected,
          stateHeader, stateUser, userAvatar, userCompany, userName);
    }
    // The name comes back in package:id/entry form and is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of one list_item_user_role_company row: a LinearLayout root with three
 * containers, stateHeader, stateUser and stateRoleCompany, and the text, avatar, divider and check
 * box views bind finds under it. inflate builds the tree, and bind resolves all twelve children
 * before the private constructor runs, so each field refers to a found view for the whole life of
 * the binding. Nothing here sets content or decides which container is visible; callers do that
 * through the public fields.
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

public final class ListItemUserRoleCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyCheckBox checkBox;

  /**
   * checkBox and checkBoxRole are separate views under the distinct ids checkBox and
   * checkBox_role, and both must exist for bind to succeed.
   */
  @NonNull
  public final AlloyCheckBox checkBoxRole;

  @NonNull
  public final AlloyTextView header;

  /**
   * Typed as plain View, so any view class with id header_divider satisfies bind. The other fields
   * fail with ClassCastException when the view found is not of their declared class.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final AlloySingleAvatarView roleCompanyAvatar;

  @NonNull
  public final AlloyTextView roleCompanyName;

  /**
   * All three state containers are required, so a layout that lacks one makes bind throw,
   * whichever container a row would show.
   */
  @NonNull
  public final LinearLayout stateHeader;

  @NonNull
  public final ConstraintLayout stateRoleCompany;

  @NonNull
  public final ConstraintLayout stateUser;

  @NonNull
  public final AlloySingleAvatarView userAvatar;

  @NonNull
  public final AlloyTextView userCompany;

  @NonNull
  public final AlloyTextView userName;

  private ListItemUserRoleCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyCheckBox checkBox, @NonNull AlloyCheckBox checkBoxRole,
      @NonNull AlloyTextView header, @NonNull View headerDivider,
      @NonNull AlloySingleAvatarView roleCompanyAvatar, @NonNull AlloyTextView roleCompanyName,
      @NonNull LinearLayout stateHeader, @NonNull ConstraintLayout stateRoleCompany,
      @NonNull ConstraintLayout stateUser, @NonNull AlloySingleAvatarView userAvatar,
      @NonNull AlloyTextView userCompany, @NonNull AlloyTextView userName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBoxRole = checkBoxRole;
    this.header = header;
    this.headerDivider = headerDivider;
    this.roleCompanyAvatar = roleCompanyAvatar;
    this.roleCompanyName = roleCompanyName;
    this.stateHeader = stateHeader;
    this.stateRoleCompany = stateRoleCompany;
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
  public static ListItemUserRoleCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate applies no container layout params and the row stays detached until
    // a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUserRoleCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the row instead of parent. When attachToParent is true
    // the row is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.list_item_user_role_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUserRoleCompanyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Twelve lookups run in the order of the fields. Each break leaves id at the failing lookup,
    // so with header and user_name both missing the message names header.
    missingId: {
      id = R.id.checkBox;
      AlloyCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBox_role;
      AlloyCheckBox checkBoxRole = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRole == null) {
        break missingId;
      }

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

      id = R.id.role_company_avatar;
      AlloySingleAvatarView roleCompanyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roleCompanyAvatar == null) {
        break missingId;
      }

      id = R.id.role_company_name;
      AlloyTextView roleCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (roleCompanyName == null) {
        break missingId;
      }

      id = R.id.state_header;
      LinearLayout stateHeader = ViewBindings.findChildViewById(rootView, id);
      if (stateHeader == null) {
        break missingId;
      }

      id = R.id.state_role_company;
      ConstraintLayout stateRoleCompany = ViewBindings.findChildViewById(rootView, id);
      if (stateRoleCompany == null) {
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

      // Throws ClassCastException when the root view is not a LinearLayout.
      return new ListItemUserRoleCompanyBinding((LinearLayout) rootView, checkBox, checkBoxRole,
          header, headerDivider, roleCompanyAvatar, roleCompanyName, stateHeader, stateRoleCompany,
          stateUser, userAvatar, userCompany, userName);
    }
    // getResourceName yields the package-qualified form, package:id/entry, so the message shows
    // which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a list item for a user entry. Its ConstraintLayout root holds a Flow helper, an avatar,
 * name, company and youText text views, and a selection checkmark. The inflate overloads inflate
 * the item and hand it to bind. bind resolves six children by id, takes the root itself as the
 * root field, and throws naming the first child it cannot find.
 */
package com.ixlebex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView;
import com.ixlebex.core.R;

/**
 * View Binding class of item_pg_users_list_drill_down.xml layout file.
 */
public final class ItemPgUsersListDrillDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint helper that is still a View in the hierarchy, so it is found by id like the other
   * children.
   */
  @NonNull
  public final Flow flowHelper;

  /**
   * Same object as rootView; bind gets it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView selectedCheckmark;

  @NonNull
  public final AlloySingleAvatarView userAvatar;

  @NonNull
  public final AlloyTextView userCompany;

  @NonNull
  public final AlloyTextView userName;

  @NonNull
  public final AlloyTextView youText;

  private ItemPgUsersListDrillDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull Flow flowHelper, @NonNull ConstraintLayout root, @NonNull ImageView selectedCheckmark,
      @NonNull AlloySingleAvatarView userAvatar, @NonNull AlloyTextView userCompany,
      @NonNull AlloyTextView userName, @NonNull AlloyTextView youText) {
    this.rootView = rootView;
    this.flowHelper = flowHelper;
    this.root = root;
    this.selectedCheckmark = selectedCheckmark;
    this.userAvatar = userAvatar;
    this.userCompany = userCompany;
    this.userName = userName;
    this.youText = youText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPgUsersListDrillDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPgUsersListDrillDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lends layout params; attaching is done separately so bind gets the
    // item root, not parent.
    View root = inflater.inflate(R.layout.item_pg_users_list_drill_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPgUsersListDrillDownBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // Flow is looked up before the root cast, so a missing flow_helper is reported even when the
      // root has the wrong type.
      id = R.id.flow_helper;
      Flow flowHelper = ViewBindings.findChildViewById(rootView, id);
      if (flowHelper == null) {
        break missingId;
      }

      // Throws ClassCastException if the item root is not a ConstraintLayout, and this happens
      // before the remaining lookups.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The resource ids use snake_case names while the fields use camelCase; for example,
      // R.id.selected_checkmark feeds selectedCheckmark. An error message shows the snake_case
      // name.
      id = R.id.selected_checkmark;
      ImageView selectedCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckmark == null) {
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

      id = R.id.you_text;
      AlloyTextView youText = ViewBindings.findChildViewById(rootView, id);
      if (youText == null) {
        break missingId;
      }

      // root and the cast rootView are the same instance, passed twice.
      return new ItemPgUsersListDrillDownBinding((ConstraintLayout) rootView, flowHelper, root,
          selectedCheckmark, userAvatar, userCompany, userName, youText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a user row laid out in a ConstraintLayout: name and role text, an avatar, a badge, a
 * selection icon, a separator, spacer views above and below, and two barriers. Both inflate
 * overloads go through bind. bind looks up ten children in a fixed order, reuses the root as
 * containerLayout, and throws with the resource name of the first absent child. Each field is set
 * once in the constructor and is final.
 */
package com.ixlebex.core.databinding;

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
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView;
import com.ixlebex.core.R;

/**
 * View Binding class of item_users_list_drill_down.xml layout file.
 */
public final class ItemUsersListDrillDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers placed as views, so bind fails if one is missing, as
   * with any other child.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * A plain View used as a spacer; bind checks only that it is present.
   */
  @NonNull
  public final View bottomPadding;

  /**
   * Same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AlloyTextView nameTextView;

  @NonNull
  public final AlloyTextView roleTextView;

  @NonNull
  public final AlloyImageView selectedIcon;

  @NonNull
  public final View separator;

  @NonNull
  public final View topPadding;

  @NonNull
  public final AlloyBadge userBadge;

  @NonNull
  public final AlloySingleAvatarView userImage;

  @NonNull
  public final Barrier verticalBarrier;

  private ItemUsersListDrillDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View bottomPadding,
      @NonNull ConstraintLayout containerLayout, @NonNull AlloyTextView nameTextView,
      @NonNull AlloyTextView roleTextView, @NonNull AlloyImageView selectedIcon,
      @NonNull View separator, @NonNull View topPadding, @NonNull AlloyBadge userBadge,
      @NonNull AlloySingleAvatarView userImage, @NonNull Barrier verticalBarrier) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomPadding = bottomPadding;
    this.containerLayout = containerLayout;
    this.nameTextView = nameTextView;
    this.roleTextView = roleTextView;
    this.selectedIcon = selectedIcon;
    this.separator = separator;
    this.topPadding = topPadding;
    this.userBadge = userBadge;
    this.userImage = userImage;
    this.verticalBarrier = verticalBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsersListDrillDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsersListDrillDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row root; parent only lends layout params and must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_users_list_drill_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsersListDrillDownBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Checks run in the order barrier, bottomPadding, nameTextView, roleTextView, selectedIcon,
    // separator, topPadding, userBadge, userImage, verticalBarrier. For example, with both
    // separator and userImage missing, the message names separator.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottomPadding;
      View bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      // The root cast runs after two lookups, so a wrong root type shows up as ClassCastException
      // only if barrier and bottomPadding are found.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.nameTextView;
      AlloyTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.roleTextView;
      AlloyTextView roleTextView = ViewBindings.findChildViewById(rootView, id);
      if (roleTextView == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      AlloyImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.topPadding;
      View topPadding = ViewBindings.findChildViewById(rootView, id);
      if (topPadding == null) {
        break missingId;
      }

      id = R.id.userBadge;
      AlloyBadge userBadge = ViewBindings.findChildViewById(rootView, id);
      if (userBadge == null) {
        break missingId;
      }

      id = R.id.userImage;
      AlloySingleAvatarView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.verticalBarrier;
      Barrier verticalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarrier == null) {
        break missingId;
      }

      return new ItemUsersListDrillDownBinding((ConstraintLayout) rootView, barrier, bottomPadding,
          containerLayout, nameTextView, roleTextView, selectedIcon, separator, topPadding,
          userBadge, userImage, verticalBarrier);
    }
    // id here is the last one assigned, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

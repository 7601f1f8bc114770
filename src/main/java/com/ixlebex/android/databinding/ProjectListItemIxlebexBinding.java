/*
 * Gives callers typed references to the views of one project list row, so they can fill the row
 * without repeated lookups. Both inflate overloads create the row from its layout and pass the new
 * root to bind. bind can also be called directly on a row that is already inflated. bind looks up
 * each child id in a fixed order and builds an instance only after every lookup has succeeded. The
 * root must be a LinearLayout, and getRoot and the public rootView field both end up holding that
 * same root object.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

/**
 * Typed references to the views of project_list_item_ixlebex. Instances come only from bind(),
 * which throws before construction if any required view is absent, so no field is ever null.
 */
public final class ProjectListItemIxlebexBinding implements ViewBinding {
  /**
   * Same object as the public rootView field, because bind passes the cast root into both
   * constructor slots.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ProgressBar binaryProgressBar;

  @NonNull
  public final AlloyImageView dotMenu;

  @NonNull
  public final ProgressBar indeterminateProgressBar;

  @NonNull
  public final ConstraintLayout notificationBar;

  @NonNull
  public final AlloyTextView notificationEvent;

  @NonNull
  public final AlloyTextView permissionLevel;

  @NonNull
  public final AlloyTextView projectDate;

  @NonNull
  public final AlloyImageView projectIcon;

  @NonNull
  public final AlloyTextView projectName;

  @NonNull
  public final AlloyTextView projectSheetCount;

  @NonNull
  public final Guideline propertyGuideline;

  @NonNull
  public final AlloyImageView redBadge;

  /**
   * Holds the root itself, not a child. bind casts the root instead of looking up an id for it, so
   * this view can never be the one reported as missing.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView userAvatar;

  private ProjectListItemIxlebexBinding(@NonNull LinearLayout rootView_,
      @NonNull ProgressBar binaryProgressBar, @NonNull AlloyImageView dotMenu,
      @NonNull ProgressBar indeterminateProgressBar, @NonNull ConstraintLayout notificationBar,
      @NonNull AlloyTextView notificationEvent, @NonNull AlloyTextView permissionLevel,
      @NonNull AlloyTextView projectDate, @NonNull AlloyImageView projectIcon,
      @NonNull AlloyTextView projectName, @NonNull AlloyTextView projectSheetCount,
      @NonNull Guideline propertyGuideline, @NonNull AlloyImageView redBadge,
      @NonNull LinearLayout rootView, @NonNull RoundedImageView userAvatar) {
    this.rootView_ = rootView_;
    this.binaryProgressBar = binaryProgressBar;
    this.dotMenu = dotMenu;
    this.indeterminateProgressBar = indeterminateProgressBar;
    this.notificationBar = notificationBar;
    this.notificationEvent = notificationEvent;
    this.permissionLevel = permissionLevel;
    this.projectDate = projectDate;
    this.projectIcon = projectIcon;
    this.projectName = projectName;
    this.projectSheetCount = projectSheetCount;
    this.propertyGuideline = propertyGuideline;
    this.redBadge = redBadge;
    this.rootView = rootView;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ProjectListItemIxlebexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectListItemIxlebexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row's own root rather than parent, while a
    // non-null parent still supplies matching layout params. Attaching is done separately below so
    // that bind receives the row root.
    View root = inflater.inflate(R.layout.project_list_item_ixlebex, parent, false);
    // A true value needs a non-null parent, because addView is then called on it. The inflate call
    // above never attaches, so the root is added exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added above stays in parent.
    return bind(root);
  }

  /**
   * Finds every required child below rootView, casts the root, and either returns a fully
   * populated binding or throws naming one missing id.
   */
  @NonNull
  public static ProjectListItemIxlebexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id still set to that lookup's id, so the
    // exception names the first absent view in this order. For example, a row that has
    // binaryProgressBar but lacks dotMenu fails with the resource name of R.id.dotMenu.
    missingId: {
      id = R.id.binaryProgressBar;
      ProgressBar binaryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (binaryProgressBar == null) {
        break missingId;
      }

      id = R.id.dotMenu;
      AlloyImageView dotMenu = ViewBindings.findChildViewById(rootView, id);
      if (dotMenu == null) {
        break missingId;
      }

      id = R.id.indeterminateProgressBar;
      ProgressBar indeterminateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateProgressBar == null) {
        break missingId;
      }

      id = R.id.notificationBar;
      ConstraintLayout notificationBar = ViewBindings.findChildViewById(rootView, id);
      if (notificationBar == null) {
        break missingId;
      }

      id = R.id.notificationEvent;
      AlloyTextView notificationEvent = ViewBindings.findChildViewById(rootView, id);
      if (notificationEvent == null) {
        break missingId;
      }

      id = R.id.permissionLevel;
      AlloyTextView permissionLevel = ViewBindings.findChildViewById(rootView, id);
      if (permissionLevel == null) {
        break missingId;
      }

      id = R.id.projectDate;
      AlloyTextView projectDate = ViewBindings.findChildViewById(rootView, id);
      if (projectDate == null) {
        break missingId;
      }

      id = R.id.projectIcon;
      AlloyImageView projectIcon = ViewBindings.findChildViewById(rootView, id);
      if (projectIcon == null) {
        break missingId;
      }

      id = R.id.projectName;
      AlloyTextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.projectSheetCount;
      AlloyTextView projectSheetCount = ViewBindings.findChildViewById(rootView, id);
      if (projectSheetCount == null) {
        break missingId;
      }

      id = R.id.propertyGuideline;
      Guideline propertyGuideline = ViewBindings.findChildViewById(rootView, id);
      if (propertyGuideline == null) {
        break missingId;
      }

      id = R.id.redBadge;
      AlloyImageView redBadge = ViewBindings.findChildViewById(rootView, id);
      if (redBadge == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout fails here with
      // ClassCastException, before userAvatar is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.userAvatar;
      RoundedImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The first argument and
      // rootView_ are the same cast root.
      return new ProjectListItemIxlebexBinding((LinearLayout) rootView, binaryProgressBar,
          dotMenu, indeterminateProgressBar, notificationBar, notificationEvent, permissionLevel,
          projectDate, projectIcon, projectName, projectSheetCount, propertyGuideline, redBadge,
          rootView_, userAvatar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // error is raised as a NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

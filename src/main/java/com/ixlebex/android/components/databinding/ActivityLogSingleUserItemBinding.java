/*
 * Binds the activity_log_single_user_item layout to typed fields: a title, an arrow image, a Flow
 * group, and two parallel sets of container, avatar, text view and baseline text view, one for the
 * old user and one for the new. Both inflate overloads end in bind, and callers can also call bind
 * directly on a view they already inflated. bind looks up every child by id in a fixed order. It
 * builds the binding only if all lookups succeed; otherwise it throws a NullPointerException
 * naming the first id it could not find. Every field is final and is set once by the private
 * constructor.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView;
import com.ixlebex.android.components.R;

/**
 * An instance can only be created by bind, so each public view field refers to a view that bind
 * actually found under the root.
 */
public final class ActivityLogSingleUserItemBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final Flow contentGroup;

  /**
   * The old-user and new-user fields form matching sets of four (container, avatar, text,
   * baseline), and bind resolves each one by its own id.
   */
  @NonNull
  public final AlloySingleAvatarView newUserAvatarImageView;

  @NonNull
  public final AlloyTextView newUserBaseline;

  @NonNull
  public final ConstraintLayout newUserContainer;

  @NonNull
  public final AlloyTextView newUserTextView;

  @NonNull
  public final AlloySingleAvatarView oldUserAvatarImageView;

  @NonNull
  public final AlloyTextView oldUserBaseline;

  @NonNull
  public final ConstraintLayout oldUserContainer;

  @NonNull
  public final AlloyTextView oldUserTextView;

  @NonNull
  public final AlloyTextView titleTextView;

  /**
   * Stores the references without checking them, so it relies on bind to pass only views that were
   * found.
   */
  private ActivityLogSingleUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImage, @NonNull Flow contentGroup,
      @NonNull AlloySingleAvatarView newUserAvatarImageView, @NonNull AlloyTextView newUserBaseline,
      @NonNull ConstraintLayout newUserContainer, @NonNull AlloyTextView newUserTextView,
      @NonNull AlloySingleAvatarView oldUserAvatarImageView, @NonNull AlloyTextView oldUserBaseline,
      @NonNull ConstraintLayout oldUserContainer, @NonNull AlloyTextView oldUserTextView,
      @NonNull AlloyTextView titleTextView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.contentGroup = contentGroup;
    this.newUserAvatarImageView = newUserAvatarImageView;
    this.newUserBaseline = newUserBaseline;
    this.newUserContainer = newUserContainer;
    this.newUserTextView = newUserTextView;
    this.oldUserAvatarImageView = oldUserAvatarImageView;
    this.oldUserBaseline = oldUserBaseline;
    this.oldUserContainer = oldUserContainer;
    this.oldUserTextView = oldUserTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent type to build layout params from, and
   * the root is left detached.
   */
  @NonNull
  public static ActivityLogSingleUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogSingleUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater with attachToRoot false so the root's layout params match
    // parent's type; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_log_single_user_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown while the
    // inflated root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids, not only one produced by inflate. The
   * lookups run in field order, so when several ids are absent the message names the earliest one;
   * for example, arrowImage is reported before titleTextView.
   */
  @NonNull
  public static ActivityLogSingleUserItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block instead of returning, which leaves id set to the
    // id that failed so the code after the block can report it.
    missingId: {
      id = R.id.arrowImage;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Flow contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.newUserAvatarImageView;
      AlloySingleAvatarView newUserAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (newUserAvatarImageView == null) {
        break missingId;
      }

      id = R.id.newUserBaseline;
      AlloyTextView newUserBaseline = ViewBindings.findChildViewById(rootView, id);
      if (newUserBaseline == null) {
        break missingId;
      }

      id = R.id.newUserContainer;
      ConstraintLayout newUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (newUserContainer == null) {
        break missingId;
      }

      id = R.id.newUserTextView;
      AlloyTextView newUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (newUserTextView == null) {
        break missingId;
      }

      id = R.id.oldUserAvatarImageView;
      AlloySingleAvatarView oldUserAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (oldUserAvatarImageView == null) {
        break missingId;
      }

      id = R.id.oldUserBaseline;
      AlloyTextView oldUserBaseline = ViewBindings.findChildViewById(rootView, id);
      if (oldUserBaseline == null) {
        break missingId;
      }

      id = R.id.oldUserContainer;
      ConstraintLayout oldUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (oldUserContainer == null) {
        break missingId;
      }

      id = R.id.oldUserTextView;
      AlloyTextView oldUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (oldUserTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AlloyTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException only when every child was found.
      return new ActivityLogSingleUserItemBinding((ConstraintLayout) rootView, arrowImage,
          contentGroup, newUserAvatarImageView, newUserBaseline, newUserContainer, newUserTextView,
          oldUserAvatarImageView, oldUserBaseline, oldUserContainer, oldUserTextView, titleTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

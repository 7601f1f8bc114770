/*
 * Binds the comment list item layout, giving typed access to its root and eight child views, among
 * them a constraint Group. bind looks the children up one after another and throws on the first
 * absent one. rootLayout is not looked up at all but is the root itself, so rootLayout and
 * getRoot() return the same object. inflate only produces the view tree and leaves everything else
 * to bind.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormCommentListItemModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AlloyImageView chevron;

  @NonNull
  public final AlloyTextView commentCount;

  @NonNull
  public final AlloyImageView commentIcon;

  @NonNull
  public final ImageView commentIconBadge;

  /**
   * A ConstraintLayout Group holds no content of its own; visibility and elevation set on it apply
   * to the views it references.
   */
  @NonNull
  public final Group commentViews;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AlloyTextView schemaTitle;

  @NonNull
  public final View sectionSpacer;

  private FormCommentListItemModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull AlloyImageView chevron,
      @NonNull AlloyTextView commentCount, @NonNull AlloyImageView commentIcon,
      @NonNull ImageView commentIconBadge, @NonNull Group commentViews,
      @NonNull ConstraintLayout rootLayout, @NonNull AlloyTextView schemaTitle,
      @NonNull View sectionSpacer) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.chevron = chevron;
    this.commentCount = commentCount;
    this.commentIcon = commentIcon;
    this.commentIconBadge = commentIconBadge;
    this.commentViews = commentViews;
    this.rootLayout = rootLayout;
    this.schemaTitle = schemaTitle;
    this.sectionSpacer = sectionSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCommentListItemModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCommentListItemModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the item's root rather than parent; addView
    // then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.form_comment_list_item_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCommentListItemModelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order; with seven views present and only section_spacer missing, every
    // earlier lookup succeeds and the message names section_spacer.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.chevron;
      AlloyImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.comment_count;
      AlloyTextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      AlloyImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.comment_icon_badge;
      ImageView commentIconBadge = ViewBindings.findChildViewById(rootView, id);
      if (commentIconBadge == null) {
        break missingId;
      }

      id = R.id.comment_views;
      Group commentViews = ViewBindings.findChildViewById(rootView, id);
      if (commentViews == null) {
        break missingId;
      }

      // No lookup and no id change here: the root view doubles as rootLayout, so there is no
      // missing-view case for it.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.schema_title;
      AlloyTextView schemaTitle = ViewBindings.findChildViewById(rootView, id);
      if (schemaTitle == null) {
        break missingId;
      }

      id = R.id.section_spacer;
      View sectionSpacer = ViewBindings.findChildViewById(rootView, id);
      if (sectionSpacer == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same reference, and both casts require the layout's
      // root to be a ConstraintLayout.
      return new FormCommentListItemModelBinding((ConstraintLayout) rootView, bottomDivider, chevron,
          commentCount, commentIcon, commentIconBadge, commentViews, rootLayout, schemaTitle,
          sectionSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

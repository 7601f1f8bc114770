/*
 * View binding for the pgf_element_reference_field layout, rooted at a QuestionWithErrorLayout and
 * exposing seventeen child views found by id, plus the root again as rootLayout. inflate creates
 * the root view and passes it to bind. bind looks up each child in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names it. The binding only holds
 * references: it sets no text, visibility or listeners, so callers fill the views through the
 * public fields.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.views.QuestionWithErrorLayout;

public final class PgfElementReferenceFieldBinding implements ViewBinding {
  @NonNull
  private final QuestionWithErrorLayout rootView;

  @NonNull
  public final AlloyImageView arrowRight;

  @NonNull
  public final AlloyTextView attachmentsCount;

  @NonNull
  public final ImageView attachmentsImageView;

  /**
   * Typed as plain View, so any widget carrying this id is accepted.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AlloyTextView issueCount;

  @NonNull
  public final ImageView issueImageView;

  /**
   * Typed as Space, so the view with this id must be a Space or a subclass, or the assignment in
   * bind fails.
   */
  @NonNull
  public final Space itemLevelImageStart;

  @NonNull
  public final ImageView linkImage;

  @NonNull
  public final AlloyTextView notesCount;

  @NonNull
  public final ImageView notesImageView;

  @NonNull
  public final AlloyTextView photoCount;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final AlloyTextView referenceAction;

  @NonNull
  public final ConstraintLayout referenceLayoutHolder;

  @NonNull
  public final AlloyTextView referencesRequiredFlag;

  @NonNull
  public final AlloyTextView referencesTitle;

  /**
   * The root view again under a second name. bind sets it by casting, not by a lookup.
   */
  @NonNull
  public final QuestionWithErrorLayout rootLayout;

  @NonNull
  public final View topDivider;

  /**
   * Private, so bind is the only way to build an instance, and every field is filled with a view
   * that was already found.
   */
  private PgfElementReferenceFieldBinding(@NonNull QuestionWithErrorLayout rootView,
      @NonNull AlloyImageView arrowRight, @NonNull AlloyTextView attachmentsCount,
      @NonNull ImageView attachmentsImageView, @NonNull View bottomDivider,
      @NonNull AlloyTextView issueCount, @NonNull ImageView issueImageView,
      @NonNull Space itemLevelImageStart, @NonNull ImageView linkImage,
      @NonNull AlloyTextView notesCount, @NonNull ImageView notesImageView,
      @NonNull AlloyTextView photoCount, @NonNull ImageView photoImageView,
      @NonNull AlloyTextView referenceAction, @NonNull ConstraintLayout referenceLayoutHolder,
      @NonNull AlloyTextView referencesRequiredFlag, @NonNull AlloyTextView referencesTitle,
      @NonNull QuestionWithErrorLayout rootLayout, @NonNull View topDivider) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.attachmentsCount = attachmentsCount;
    this.attachmentsImageView = attachmentsImageView;
    this.bottomDivider = bottomDivider;
    this.issueCount = issueCount;
    this.issueImageView = issueImageView;
    this.itemLevelImageStart = itemLevelImageStart;
    this.linkImage = linkImage;
    this.notesCount = notesCount;
    this.notesImageView = notesImageView;
    this.photoCount = photoCount;
    this.photoImageView = photoImageView;
    this.referenceAction = referenceAction;
    this.referenceLayoutHolder = referenceLayoutHolder;
    this.referencesRequiredFlag = referencesRequiredFlag;
    this.referencesTitle = referencesTitle;
    this.rootLayout = rootLayout;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public QuestionWithErrorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgfElementReferenceFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgfElementReferenceFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The attach happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pgf_element_reference_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgfElementReferenceFieldBinding bind(@NonNull View rootView) {
    int id;
    // Example: if notes_count is absent, the first eight lookups succeed, id is left at
    // R.id.notes_count, and the break skips the rest. The message then names notes_count. Later
    // views are never checked, so only the first absent view is reported.
    missingId: {
      id = R.id.arrow_right;
      // findChildViewById is generic, so a view that has the right id but the wrong class fails
      // with a ClassCastException at this assignment, not with the missing-id message.
      AlloyImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.attachments_count;
      AlloyTextView attachmentsCount = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsCount == null) {
        break missingId;
      }

      id = R.id.attachments_image_view;
      ImageView attachmentsImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsImageView == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.issue_count;
      AlloyTextView issueCount = ViewBindings.findChildViewById(rootView, id);
      if (issueCount == null) {
        break missingId;
      }

      id = R.id.issue_image_view;
      ImageView issueImageView = ViewBindings.findChildViewById(rootView, id);
      if (issueImageView == null) {
        break missingId;
      }

      id = R.id.item_level_image_start;
      Space itemLevelImageStart = ViewBindings.findChildViewById(rootView, id);
      if (itemLevelImageStart == null) {
        break missingId;
      }

      id = R.id.link_image;
      ImageView linkImage = ViewBindings.findChildViewById(rootView, id);
      if (linkImage == null) {
        break missingId;
      }

      id = R.id.notes_count;
      AlloyTextView notesCount = ViewBindings.findChildViewById(rootView, id);
      if (notesCount == null) {
        break missingId;
      }

      id = R.id.notes_image_view;
      ImageView notesImageView = ViewBindings.findChildViewById(rootView, id);
      if (notesImageView == null) {
        break missingId;
      }

      id = R.id.photo_count;
      AlloyTextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      id = R.id.photo_image_view;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.reference_action;
      AlloyTextView referenceAction = ViewBindings.findChildViewById(rootView, id);
      if (referenceAction == null) {
        break missingId;
      }

      id = R.id.reference_layout_holder;
      ConstraintLayout referenceLayoutHolder = ViewBindings.findChildViewById(rootView, id);
      if (referenceLayoutHolder == null) {
        break missingId;
      }

      id = R.id.references_required_flag;
      AlloyTextView referencesRequiredFlag = ViewBindings.findChildViewById(rootView, id);
      if (referencesRequiredFlag == null) {
        break missingId;
      }

      id = R.id.references_title;
      AlloyTextView referencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (referencesTitle == null) {
        break missingId;
      }

      // The cast sits in lookup order but can never break the block. A root that is not a
      // QuestionWithErrorLayout throws a ClassCastException here.
      QuestionWithErrorLayout rootLayout = (QuestionWithErrorLayout) rootView;

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root is passed twice, as rootView
      // and as rootLayout.
      return new PgfElementReferenceFieldBinding((QuestionWithErrorLayout) rootView, arrowRight,
          attachmentsCount, attachmentsImageView, bottomDivider, issueCount, issueImageView,
          itemLevelImageStart, linkImage, notesCount, notesImageView, photoCount, photoImageView,
          referenceAction, referenceLayoutHolder, referencesRequiredFlag, referencesTitle,
          rootLayout, topDivider);
    }
    // Gives the id as a resource name, for example com.ixlebex.android:id/top_divider, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException even though the cause is an absent view, so the message,
    // not the type, tells which view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

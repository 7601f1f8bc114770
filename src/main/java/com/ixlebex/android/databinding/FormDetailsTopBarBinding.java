/*
 * Wraps the form_details_top_bar layout so callers get typed references to its ten child views:
 * four AlloyButtonFlatImage buttons, a badge ImageView, four divider views and a Barrier, all
 * under a ConstraintLayout root. Both inflate overloads create the view tree and hand it to bind,
 * which looks up each child by id and builds an instance only when all ten are found. bind can
 * also be called directly on a view inflated elsewhere. All fields are final and set once, so an
 * instance always refers to one fixed tree.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlatImage;
import com.ixlebex.android.R;

public final class FormDetailsTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier buttonGroup;

  @NonNull
  public final AlloyButtonFlatImage commentButton;

  @NonNull
  public final ImageView commentButtonBadge;

  @NonNull
  public final View commentDivider;

  @NonNull
  public final AlloyButtonFlatImage copyButton;

  @NonNull
  public final View copyDivider;

  @NonNull
  public final View deleteArchiveDivider;

  @NonNull
  public final AlloyButtonFlatImage exportButton;

  @NonNull
  public final View topBarBottomDivider;

  @NonNull
  public final AlloyButtonFlatImage trashCanButton;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private FormDetailsTopBarBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier buttonGroup,
      @NonNull AlloyButtonFlatImage commentButton, @NonNull ImageView commentButtonBadge,
      @NonNull View commentDivider, @NonNull AlloyButtonFlatImage copyButton,
      @NonNull View copyDivider, @NonNull View deleteArchiveDivider,
      @NonNull AlloyButtonFlatImage exportButton, @NonNull View topBarBottomDivider,
      @NonNull AlloyButtonFlatImage trashCanButton) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.commentButton = commentButton;
    this.commentButtonBadge = commentButtonBadge;
    this.commentDivider = commentDivider;
    this.copyButton = copyButton;
    this.copyDivider = copyDivider;
    this.deleteArchiveDivider = deleteArchiveDivider;
    this.exportButton = exportButton;
    this.topBarBottomDivider = topBarBottomDivider;
    this.trashCanButton = trashCanButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root rather than the parent;
    // parent is still passed so the root gets layout params suited to that container.
    View root = inflater.inflate(R.layout.form_details_top_bar, parent, false);
    // Attaching is done here instead, so attachToParent true requires a non-null parent for
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsTopBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the id that failed; for
      // example, if copy_button is absent, the five later lookups are skipped and the message
      // names copy_button.
      id = R.id.button_group;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup.
      Barrier buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.comment_button;
      AlloyButtonFlatImage commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.comment_button_badge;
      ImageView commentButtonBadge = ViewBindings.findChildViewById(rootView, id);
      if (commentButtonBadge == null) {
        break missingId;
      }

      id = R.id.comment_divider;
      View commentDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentDivider == null) {
        break missingId;
      }

      id = R.id.copy_button;
      AlloyButtonFlatImage copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.copy_divider;
      View copyDivider = ViewBindings.findChildViewById(rootView, id);
      if (copyDivider == null) {
        break missingId;
      }

      id = R.id.delete_archive_divider;
      View deleteArchiveDivider = ViewBindings.findChildViewById(rootView, id);
      if (deleteArchiveDivider == null) {
        break missingId;
      }

      id = R.id.export_button;
      AlloyButtonFlatImage exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.top_bar_bottom_divider;
      View topBarBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (topBarBottomDivider == null) {
        break missingId;
      }

      id = R.id.trash_can_button;
      AlloyButtonFlatImage trashCanButton = ViewBindings.findChildViewById(rootView, id);
      if (trashCanButton == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other view type passed to bind throws
      // ClassCastException here, after all lookups succeed.
      return new FormDetailsTopBarBinding((ConstraintLayout) rootView, buttonGroup, commentButton,
          commentButtonBadge, commentDivider, copyButton, copyDivider, deleteArchiveDivider,
          exportButton, topBarBottomDivider, trashCanButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

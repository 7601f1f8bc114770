/*
 * Binds the item_document_link_display layout, rooted at a CardView, to typed references for
 * twelve required children. These are a title, a description, two dividers, and text views for who
 * added and edited the item and when. Both inflate overloads hand the inflated root to bind, which
 * checks every child before building the binding, so a returned instance has no null field. A
 * missing child ends the call with a NullPointerException naming that child's resource.
 */
package com.ixlebex.android.annotations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.annotations.R;

public final class ItemDocumentLinkDisplayBinding implements ViewBinding {
  /**
   * Root of the bound layout, typed as CardView by the cast in bind and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AlloyTextView addedBy;

  @NonNull
  public final AlloyTextView addedByText;

  @NonNull
  public final AlloyTextView addedOn;

  @NonNull
  public final AlloyTextView addedOnText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AlloyTextView editedBy;

  @NonNull
  public final AlloyTextView editedByText;

  @NonNull
  public final AlloyTextView editedOn;

  @NonNull
  public final AlloyTextView editedOnText;

  @NonNull
  public final AlloyTextView linkDescription;

  @NonNull
  public final AlloyTextView linkTitle;

  @NonNull
  public final View topDivider;

  /**
   * Only bind calls this, and only once every lookup has succeeded; the public fields are final
   * and never change afterwards.
   */
  private ItemDocumentLinkDisplayBinding(@NonNull CardView rootView, @NonNull AlloyTextView addedBy,
      @NonNull AlloyTextView addedByText, @NonNull AlloyTextView addedOn,
      @NonNull AlloyTextView addedOnText, @NonNull View bottomDivider,
      @NonNull AlloyTextView editedBy, @NonNull AlloyTextView editedByText,
      @NonNull AlloyTextView editedOn, @NonNull AlloyTextView editedOnText,
      @NonNull AlloyTextView linkDescription, @NonNull AlloyTextView linkTitle,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.addedBy = addedBy;
    this.addedByText = addedByText;
    this.addedOn = addedOn;
    this.addedOnText = addedOnText;
    this.bottomDivider = bottomDivider;
    this.editedBy = editedBy;
    this.editedByText = editedByText;
    this.editedOn = editedOn;
    this.editedOnText = editedOnText;
    this.linkDescription = linkDescription;
    this.linkTitle = linkTitle;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentLinkDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentLinkDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through the explicit addView
    // below. With attachToParent true, parent has to be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_document_link_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentLinkDisplayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Checks follow alphabetical order of the ID names. When several children are absent, only
      // the first in that order is reported, for example addedOn before editedOn.
      id = R.id.addedBy;
      AlloyTextView addedBy = ViewBindings.findChildViewById(rootView, id);
      if (addedBy == null) {
        break missingId;
      }

      id = R.id.addedByText;
      AlloyTextView addedByText = ViewBindings.findChildViewById(rootView, id);
      if (addedByText == null) {
        break missingId;
      }

      id = R.id.addedOn;
      AlloyTextView addedOn = ViewBindings.findChildViewById(rootView, id);
      if (addedOn == null) {
        break missingId;
      }

      id = R.id.addedOnText;
      AlloyTextView addedOnText = ViewBindings.findChildViewById(rootView, id);
      if (addedOnText == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.editedBy;
      AlloyTextView editedBy = ViewBindings.findChildViewById(rootView, id);
      if (editedBy == null) {
        break missingId;
      }

      id = R.id.editedByText;
      AlloyTextView editedByText = ViewBindings.findChildViewById(rootView, id);
      if (editedByText == null) {
        break missingId;
      }

      id = R.id.editedOn;
      AlloyTextView editedOn = ViewBindings.findChildViewById(rootView, id);
      if (editedOn == null) {
        break missingId;
      }

      id = R.id.editedOnText;
      AlloyTextView editedOnText = ViewBindings.findChildViewById(rootView, id);
      if (editedOnText == null) {
        break missingId;
      }

      id = R.id.linkDescription;
      AlloyTextView linkDescription = ViewBindings.findChildViewById(rootView, id);
      if (linkDescription == null) {
        break missingId;
      }

      id = R.id.linkTitle;
      AlloyTextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException, which is reached
      // only when all twelve children exist.
      return new ItemDocumentLinkDisplayBinding((CardView) rootView, addedBy, addedByText, addedOn,
          addedOnText, bottomDivider, editedBy, editedByText, editedOn, editedOnText,
          linkDescription, linkTitle, topDivider);
    }
    // Resolves the ID left by the failed lookup to its full resource name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a document detail row with a ConstraintLayout root to eleven child views: name,
 * description and created-date texts, a PDF icon, an overflow image, a more text, and a link row
 * with two card links, each with its own text view. inflate inflates without attaching, optionally
 * adds the root to the parent, and calls bind. bind resolves the children in field order, stops at
 * the first null lookup and throws with that view's resource name. Only when all eleven are found
 * does it cast the root and construct the binding.
 */
package com.ixlebex.android.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.components.R;

public final class DocumentDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView attachmentDescription;

  @NonNull
  public final AlloyTextView attachmentName;

  @NonNull
  public final AlloyTextView documentCreatedDate;

  /**
   * The card and its label text are separate fields found by separate IDs, so each must exist in
   * the layout on its own.
   */
  @NonNull
  public final CardView link1;

  @NonNull
  public final TextView link1Text;

  @NonNull
  public final CardView link2;

  @NonNull
  public final TextView link2Text;

  /**
   * linkRow is required as well, even though link1 and link2 are found by searching from the root
   * rather than through it.
   */
  @NonNull
  public final LinearLayout linkRow;

  @NonNull
  public final AlloyTextView more;

  @NonNull
  public final AlloyImageView overflow;

  @NonNull
  public final AlloyImageView pdfIcon;

  private DocumentDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView attachmentDescription, @NonNull AlloyTextView attachmentName,
      @NonNull AlloyTextView documentCreatedDate, @NonNull CardView link1,
      @NonNull TextView link1Text, @NonNull CardView link2, @NonNull TextView link2Text,
      @NonNull LinearLayout linkRow, @NonNull AlloyTextView more,
      @NonNull AlloyImageView overflow, @NonNull AlloyImageView pdfIcon) {
    this.rootView = rootView;
    this.attachmentDescription = attachmentDescription;
    this.attachmentName = attachmentName;
    this.documentCreatedDate = documentCreatedDate;
    this.link1 = link1;
    this.link1Text = link1Text;
    this.link2 = link2;
    this.link2Text = link2Text;
    this.linkRow = linkRow;
    this.more = more;
    this.overflow = overflow;
    this.pdfIcon = pdfIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned root is always the inflated
    // item and never the parent.
    View root = inflater.inflate(R.layout.document_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for a chain of early returns: every failed lookup breaks out to
    // the single throw after it, with id already set to the failing ID.
    missingId: {
      id = R.id.attachment_description;
      AlloyTextView attachmentDescription = ViewBindings.findChildViewById(rootView, id);
      if (attachmentDescription == null) {
        break missingId;
      }

      id = R.id.attachment_name;
      AlloyTextView attachmentName = ViewBindings.findChildViewById(rootView, id);
      if (attachmentName == null) {
        break missingId;
      }

      id = R.id.document_created_date;
      AlloyTextView documentCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (documentCreatedDate == null) {
        break missingId;
      }

      // From here, IDs are searched in the order link1, link1_text, link2, link2_text, link_row;
      // for a layout missing both link2 and link_row, the error names link2.
      id = R.id.link1;
      CardView link1 = ViewBindings.findChildViewById(rootView, id);
      if (link1 == null) {
        break missingId;
      }

      id = R.id.link1_text;
      TextView link1Text = ViewBindings.findChildViewById(rootView, id);
      if (link1Text == null) {
        break missingId;
      }

      id = R.id.link2;
      CardView link2 = ViewBindings.findChildViewById(rootView, id);
      if (link2 == null) {
        break missingId;
      }

      id = R.id.link2_text;
      TextView link2Text = ViewBindings.findChildViewById(rootView, id);
      if (link2Text == null) {
        break missingId;
      }

      id = R.id.link_row;
      LinearLayout linkRow = ViewBindings.findChildViewById(rootView, id);
      if (linkRow == null) {
        break missingId;
      }

      id = R.id.more;
      AlloyTextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.overflow;
      AlloyImageView overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      id = R.id.pdf_icon;
      AlloyImageView pdfIcon = ViewBindings.findChildViewById(rootView, id);
      if (pdfIcon == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, which matches the @NonNull
      // contract on every field.
      return new DocumentDetailItemBinding((ConstraintLayout) rootView, attachmentDescription,
          attachmentName, documentCreatedDate, link1, link1Text, link2, link2Text, linkRow, more,
          overflow, pdfIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

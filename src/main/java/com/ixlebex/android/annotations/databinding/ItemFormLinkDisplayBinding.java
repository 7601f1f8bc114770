/*
 * Binds the item_form_link_display layout, rooted at a CardView, to typed references for fourteen
 * required children. One of them, statusLayout, is an included layout wrapped in its own
 * FormStatusBinding rather than held as a plain view. The inflate overloads and direct calls all
 * end in bind, which looks children up one by one and builds the nested binding as soon as its
 * root is found. It constructs this binding only after every lookup has succeeded. A missing child
 * raises a NullPointerException naming its resource.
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
import com.ixlebex.android.components.databinding.FormStatusBinding;

public final class ItemFormLinkDisplayBinding implements ViewBinding {
  /**
   * Root CardView, obtained by casting the view passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AlloyTextView createdBy;

  @NonNull
  public final AlloyTextView createdByText;

  @NonNull
  public final AlloyTextView formDate;

  @NonNull
  public final AlloyTextView formDateText;

  @NonNull
  public final AlloyTextView lastUpdated;

  @NonNull
  public final AlloyTextView lastUpdatedBy;

  @NonNull
  public final AlloyTextView lastUpdatedByText;

  @NonNull
  public final AlloyTextView lastUpdatedText;

  @NonNull
  public final AlloyTextView linkDescription;

  @NonNull
  public final AlloyTextView linkTitle;

  @NonNull
  public final AlloyTextView status;

  /**
   * Holds the nested binding built from the included view; that view itself is not stored as a
   * field of this class.
   */
  @NonNull
  public final FormStatusBinding statusLayout;

  @NonNull
  public final View topDivider;

  /**
   * Private, and bind is the only caller, so every field is non-null once an instance exists.
   */
  private ItemFormLinkDisplayBinding(@NonNull CardView rootView, @NonNull View bottomDivider,
      @NonNull AlloyTextView createdBy, @NonNull AlloyTextView createdByText,
      @NonNull AlloyTextView formDate, @NonNull AlloyTextView formDateText,
      @NonNull AlloyTextView lastUpdated, @NonNull AlloyTextView lastUpdatedBy,
      @NonNull AlloyTextView lastUpdatedByText, @NonNull AlloyTextView lastUpdatedText,
      @NonNull AlloyTextView linkDescription, @NonNull AlloyTextView linkTitle,
      @NonNull AlloyTextView status, @NonNull FormStatusBinding statusLayout,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.createdBy = createdBy;
    this.createdByText = createdByText;
    this.formDate = formDate;
    this.formDateText = formDateText;
    this.lastUpdated = lastUpdated;
    this.lastUpdatedBy = lastUpdatedBy;
    this.lastUpdatedByText = lastUpdatedByText;
    this.lastUpdatedText = lastUpdatedText;
    this.linkDescription = linkDescription;
    this.linkTitle = linkTitle;
    this.status = status;
    this.statusLayout = statusLayout;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormLinkDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no container supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormLinkDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below instead of by the inflater; passing true with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_form_link_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormLinkDisplayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Lookup order is alphabetical by ID name, so among several absent children the earliest in
      // that order is the one reported.
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.createdBy;
      AlloyTextView createdBy = ViewBindings.findChildViewById(rootView, id);
      if (createdBy == null) {
        break missingId;
      }

      id = R.id.createdByText;
      AlloyTextView createdByText = ViewBindings.findChildViewById(rootView, id);
      if (createdByText == null) {
        break missingId;
      }

      id = R.id.formDate;
      AlloyTextView formDate = ViewBindings.findChildViewById(rootView, id);
      if (formDate == null) {
        break missingId;
      }

      id = R.id.formDateText;
      AlloyTextView formDateText = ViewBindings.findChildViewById(rootView, id);
      if (formDateText == null) {
        break missingId;
      }

      id = R.id.lastUpdated;
      AlloyTextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.lastUpdatedBy;
      AlloyTextView lastUpdatedBy = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedBy == null) {
        break missingId;
      }

      id = R.id.lastUpdatedByText;
      AlloyTextView lastUpdatedByText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedByText == null) {
        break missingId;
      }

      id = R.id.lastUpdatedText;
      AlloyTextView lastUpdatedText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedText == null) {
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

      id = R.id.status;
      AlloyTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      View statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }
      // Runs before topDivider is checked, so any exception from the nested bind surfaces even
      // when topDivider is also missing. statusLayout itself is found the same way as the other
      // children.
      FormStatusBinding binding_statusLayout = FormStatusBinding.bind(statusLayout);

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException, reached only after
      // all fourteen lookups.
      return new ItemFormLinkDisplayBinding((CardView) rootView, bottomDivider, createdBy,
          createdByText, formDate, formDateText, lastUpdated, lastUpdatedBy, lastUpdatedByText,
          lastUpdatedText, linkDescription, linkTitle, status, binding_statusLayout, topDivider);
    }
    // id holds the failed lookup's ID, which is statusLayout when the included layout is absent;
    // getResourceName gives its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

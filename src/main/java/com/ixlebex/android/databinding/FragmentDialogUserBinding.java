/*
 * Binds the fragment_dialog_user layout. inflate builds the view tree from the layout resource,
 * and bind resolves fourteen child views by id into final fields kept next to the RelativeLayout
 * root. Every child is required, so a binding exists only when all of them were found; otherwise
 * bind throws and names the first missing id. Callers read the public fields directly once inflate
 * or bind returns.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FragmentDialogUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlloyTextView company;

  @NonNull
  public final AlloyImageView contactEmailIcon;

  @NonNull
  public final AlloyImageView contactPhoneIcon;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final AlloyTextView emailAddress;

  @NonNull
  public final ConstraintLayout emailRow;

  @NonNull
  public final AlloyTextView emailTitle;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final AlloyTextView name;

  @NonNull
  public final AlloyTextView phoneNumber;

  @NonNull
  public final ConstraintLayout phoneRow;

  @NonNull
  public final AlloyTextView phoneTitle;

  @NonNull
  public final AlloyTextView title;

  /**
   * The constructor is private so instances come only from bind, which has already checked that
   * every argument was found and is non-null.
   */
  private FragmentDialogUserBinding(@NonNull RelativeLayout rootView,
      @NonNull AlloyTextView company, @NonNull AlloyImageView contactEmailIcon,
      @NonNull AlloyImageView contactPhoneIcon, @NonNull LinearLayout contentView,
      @NonNull AlloyTextView emailAddress, @NonNull ConstraintLayout emailRow,
      @NonNull AlloyTextView emailTitle, @NonNull LinearLayout errorView,
      @NonNull RoundedImageView image, @NonNull AlloyTextView name,
      @NonNull AlloyTextView phoneNumber, @NonNull ConstraintLayout phoneRow,
      @NonNull AlloyTextView phoneTitle, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.company = company;
    this.contactEmailIcon = contactEmailIcon;
    this.contactPhoneIcon = contactPhoneIcon;
    this.contentView = contentView;
    this.emailAddress = emailAddress;
    this.emailRow = emailRow;
    this.emailTitle = emailTitle;
    this.errorView = errorView;
    this.image = image;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.phoneRow = phoneRow;
    this.phoneTitle = phoneTitle;
    this.title = title;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to produce LayoutParams from,
   * and nothing is attached.
   */
  @NonNull
  public static FragmentDialogUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive LayoutParams for the root. Attaching is done below
    // rather than by the inflater because an attaching inflate returns the parent, and bind needs
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_dialog_user, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogUserBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so only the earliest missing view is reported. For
      // example, if image and title are both absent, the message names image.
      id = R.id.company;
      AlloyTextView company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.contact_email_icon;
      AlloyImageView contactEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailIcon == null) {
        break missingId;
      }

      id = R.id.contact_phone_icon;
      AlloyImageView contactPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneIcon == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.email_address;
      AlloyTextView emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.email_row;
      ConstraintLayout emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      id = R.id.email_title;
      AlloyTextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      AlloyTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone_number;
      AlloyTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_row;
      ConstraintLayout phoneRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }

      id = R.id.phone_title;
      AlloyTextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeeded. The root cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentDialogUserBinding((RelativeLayout) rootView, company, contactEmailIcon,
          contactPhoneIcon, contentView, emailAddress, emailRow, emailTitle, errorView, image,
          name, phoneNumber, phoneRow, phoneTitle, title);
    }
    // Each id is assigned just before its lookup, so id still holds the id of the failed lookup.
    // getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails right at bind time, instead of when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

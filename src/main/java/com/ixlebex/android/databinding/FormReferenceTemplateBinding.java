/*
 * Binds the form_reference_template layout, exposing an add icon, an image and a title, with the
 * root ConstraintLayout available both as getRoot and as templateHolder. inflate always finishes
 * in bind, which finds each child by id and throws a NullPointerException that names the first id
 * it cannot find.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormReferenceTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView templateAdd;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout templateHolder;

  @NonNull
  public final AlloyImageView templateImage;

  @NonNull
  public final AlloyTextView templateTitle;

  private FormReferenceTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView templateAdd, @NonNull ConstraintLayout templateHolder,
      @NonNull AlloyImageView templateImage, @NonNull AlloyTextView templateTitle) {
    this.rootView = rootView;
    this.templateAdd = templateAdd;
    this.templateHolder = templateHolder;
    this.templateImage = templateImage;
    this.templateTitle = templateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormReferenceTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormReferenceTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating so the returned root is the inflated view; attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.form_reference_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormReferenceTemplateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If templateAdd and templateTitle were both absent, the loop of checks stops at templateAdd
    // and only that name is reported.
    missingId: {
      id = R.id.templateAdd;
      ImageView templateAdd = ViewBindings.findChildViewById(rootView, id);
      if (templateAdd == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even when templateImage is also missing.
      ConstraintLayout templateHolder = (ConstraintLayout) rootView;

      id = R.id.templateImage;
      AlloyImageView templateImage = ViewBindings.findChildViewById(rootView, id);
      if (templateImage == null) {
        break missingId;
      }

      id = R.id.templateTitle;
      AlloyTextView templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      return new FormReferenceTemplateBinding((ConstraintLayout) rootView, templateAdd,
          templateHolder, templateImage, templateTitle);
    }
    // id holds the failed lookup's id; its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

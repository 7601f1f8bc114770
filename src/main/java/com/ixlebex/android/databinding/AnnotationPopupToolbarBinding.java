/*
 * Binds the annotation popup toolbar, exposing its color view, five action buttons and a spacing
 * view as typed fields. Unlike most neighbouring bindings, inflate has no detached form: it
 * inflates the layout straight into the given parent and then binds the parent itself. The parent
 * therefore becomes the root, and the toolbar's views are searched for beneath it. bind checks the
 * seven IDs in a fixed order and throws on the first one it cannot find, naming that ID.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.R;

public final class AnnotationPopupToolbarBinding implements ViewBinding {
  /**
   * Kept as a plain View because the root is whatever container bind was handed, such as the
   * parent passed to inflate.
   */
  @NonNull
  private final View rootView;

  /**
   * buttonColor is typed as ImageView, while the other five buttons are ImageButton.
   */
  @NonNull
  public final ImageView buttonColor;

  @NonNull
  public final ImageButton buttonCopy;

  @NonNull
  public final ImageButton buttonEdit;

  @NonNull
  public final ImageButton buttonLayers;

  @NonNull
  public final ImageButton buttonPublish;

  @NonNull
  public final ImageButton buttonRemove;

  @NonNull
  public final View spacing;

  private AnnotationPopupToolbarBinding(@NonNull View rootView, @NonNull ImageView buttonColor,
      @NonNull ImageButton buttonCopy, @NonNull ImageButton buttonEdit,
      @NonNull ImageButton buttonLayers, @NonNull ImageButton buttonPublish,
      @NonNull ImageButton buttonRemove, @NonNull View spacing) {
    this.rootView = rootView;
    this.buttonColor = buttonColor;
    this.buttonCopy = buttonCopy;
    this.buttonEdit = buttonEdit;
    this.buttonLayers = buttonLayers;
    this.buttonPublish = buttonPublish;
    this.buttonRemove = buttonRemove;
    this.spacing = spacing;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationPopupToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException naming the argument
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated content to parent,
    // so there is no separate root view to return.
    inflater.inflate(R.layout.annotation_popup_toolbar, parent);
    // Binds against parent because the toolbar's views now live inside it.
    return bind(parent);
  }

  @NonNull
  public static AnnotationPopupToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Lookups run in field order. If several views are missing, only the first absent one is
    // reported, starting with buttonColor.
    missingId: {
      id = R.id.buttonColor;
      ImageView buttonColor = ViewBindings.findChildViewById(rootView, id);
      if (buttonColor == null) {
        break missingId;
      }

      id = R.id.buttonCopy;
      ImageButton buttonCopy = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.buttonEdit;
      ImageButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.buttonLayers;
      ImageButton buttonLayers = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayers == null) {
        break missingId;
      }

      id = R.id.buttonPublish;
      ImageButton buttonPublish = ViewBindings.findChildViewById(rootView, id);
      if (buttonPublish == null) {
        break missingId;
      }

      id = R.id.buttonRemove;
      ImageButton buttonRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemove == null) {
        break missingId;
      }

      id = R.id.spacing;
      View spacing = ViewBindings.findChildViewById(rootView, id);
      if (spacing == null) {
        break missingId;
      }

      return new AnnotationPopupToolbarBinding(rootView, buttonColor, buttonCopy, buttonEdit,
          buttonLayers, buttonPublish, buttonRemove, spacing);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

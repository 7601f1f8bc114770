/*
 * Gives typed access to the views of the link detail layout, whose root is a ScrollView. The two
 * inflate overloads inflate fragment_link_detail and delegate to bind. bind resolves each required
 * child in turn, wraps three included sub-layouts in nested bindings, and throws if any child is
 * missing, so the constructor only ever receives found views.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixlebex.alloy.widget.AlloyButtonSolid;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.views.DetailAnnotationView;
import com.ixlebex.android.views.DetailSheetView;

/**
 * Instances are fixed once built: every field is final and set once in the constructor.
 */
public final class FragmentLinkDetailBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as the public root field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DetailAnnotationView annotations;

  @NonNull
  public final AlloyButtonSolid changeLink;

  @NonNull
  public final AlloyTextView createdBy;

  @NonNull
  public final DetailButtonBarBinding detailButtonBar;

  @NonNull
  public final JumpToSheetTileBinding jumpToSheet;

  @NonNull
  public final TextInputEditText label;

  @NonNull
  public final TextInputLayout labelLayout;

  @NonNull
  public final LayerListDetailBinding layerListDetail;

  @NonNull
  public final AlloyTextView linkDestination;

  @NonNull
  public final TextInputEditText notes;

  @NonNull
  public final TextInputLayout notesLayout;

  @NonNull
  public final ScrollView root;

  @NonNull
  public final DetailSheetView sheetView;

  @NonNull
  public final CheckBox showBorder;

  /**
   * Only bind calls this. Several parameters share a type (two TextInputEditText, two
   * TextInputLayout, two AlloyTextView), so a swapped argument in bind would still compile and
   * bind the wrong widgets.
   */
  private FragmentLinkDetailBinding(@NonNull ScrollView rootView,
      @NonNull DetailAnnotationView annotations, @NonNull AlloyButtonSolid changeLink,
      @NonNull AlloyTextView createdBy, @NonNull DetailButtonBarBinding detailButtonBar,
      @NonNull JumpToSheetTileBinding jumpToSheet, @NonNull TextInputEditText label,
      @NonNull TextInputLayout labelLayout, @NonNull LayerListDetailBinding layerListDetail,
      @NonNull AlloyTextView linkDestination, @NonNull TextInputEditText notes,
      @NonNull TextInputLayout notesLayout, @NonNull ScrollView root,
      @NonNull DetailSheetView sheetView, @NonNull CheckBox showBorder) {
    this.rootView = rootView;
    this.annotations = annotations;
    this.changeLink = changeLink;
    this.createdBy = createdBy;
    this.detailButtonBar = detailButtonBar;
    this.jumpToSheet = jumpToSheet;
    this.label = label;
    this.labelLayout = labelLayout;
    this.layerListDetail = layerListDetail;
    this.linkDestination = linkDestination;
    this.notes = notes;
    this.notesLayout = notesLayout;
    this.root = root;
    this.sheetView = sheetView;
    this.showBorder = showBorder;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since it receives addView.
   */
  @NonNull
  public static FragmentLinkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view and returning parent; the inflated root is
    // attached manually below so that bind gets the layout root.
    View root = inflater.inflate(R.layout.fragment_link_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ScrollView carrying these IDs; another root type throws
   * ClassCastException at the cast below.
   */
  @NonNull
  public static FragmentLinkDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any null lookup breaks out of this block with id still set to the failing ID, which the
    // error path after the block reports.
    missingId: {
      id = R.id.annotations;
      DetailAnnotationView annotations = ViewBindings.findChildViewById(rootView, id);
      if (annotations == null) {
        break missingId;
      }

      // ID names here are not always the field names: change_link is stored as changeLink, and
      // created_by as createdBy.
      id = R.id.change_link;
      AlloyButtonSolid changeLink = ViewBindings.findChildViewById(rootView, id);
      if (changeLink == null) {
        break missingId;
      }

      id = R.id.created_by;
      AlloyTextView createdBy = ViewBindings.findChildViewById(rootView, id);
      if (createdBy == null) {
        break missingId;
      }

      // Included layouts are null-checked as plain View, then wrapped right away by their own
      // binding's bind.
      id = R.id.detailButtonBar;
      View detailButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (detailButtonBar == null) {
        break missingId;
      }
      DetailButtonBarBinding binding_detailButtonBar =
          DetailButtonBarBinding.bind(detailButtonBar);

      id = R.id.jumpToSheet;
      View jumpToSheet = ViewBindings.findChildViewById(rootView, id);
      if (jumpToSheet == null) {
        break missingId;
      }
      JumpToSheetTileBinding binding_jumpToSheet = JumpToSheetTileBinding.bind(jumpToSheet);

      id = R.id.label;
      TextInputEditText label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_layout;
      TextInputLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.layerListDetail;
      View layerListDetail = ViewBindings.findChildViewById(rootView, id);
      if (layerListDetail == null) {
        break missingId;
      }
      LayerListDetailBinding binding_layerListDetail =
          LayerListDetailBinding.bind(layerListDetail);

      id = R.id.link_destination;
      AlloyTextView linkDestination = ViewBindings.findChildViewById(rootView, id);
      if (linkDestination == null) {
        break missingId;
      }

      id = R.id.notes;
      TextInputEditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.notes_layout;
      TextInputLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      // The root comes from a cast, not a lookup; it runs after the earlier lookups, so a missing
      // view among those is reported before a wrong root type.
      ScrollView root = (ScrollView) rootView;

      id = R.id.sheetView;
      DetailSheetView sheetView = ViewBindings.findChildViewById(rootView, id);
      if (sheetView == null) {
        break missingId;
      }

      id = R.id.show_border;
      CheckBox showBorder = ViewBindings.findChildViewById(rootView, id);
      if (showBorder == null) {
        break missingId;
      }

      // rootView is cast again for the private field; it and root are the same object.
      return new FragmentLinkDetailBinding((ScrollView) rootView, annotations, changeLink,
          createdBy, binding_detailButtonBar, binding_jumpToSheet, label, labelLayout,
          binding_layerListDetail, linkDestination, notes, notesLayout, root, sheetView, showBorder);
    }
    // Converts the failing numeric ID to its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

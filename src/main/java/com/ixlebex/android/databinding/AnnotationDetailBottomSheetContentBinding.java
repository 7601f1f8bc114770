/*
 * Gives typed access to the content of the annotation detail bottom sheet, a layout merged
 * directly into a caller-supplied parent rather than inflated under its own root. The only inflate
 * overload therefore requires a parent. It inflates the layout into that parent and binds the
 * parent itself, so getRoot returns the parent and the seven child fields are found among its
 * descendants. bind looks the children up in a fixed order, from the recycler view to the title,
 * and throws a NullPointerException naming the first one absent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.views.popup.AnnotationPopupToolbar;

public final class AnnotationDetailBottomSheetContentBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever parent received the content, not a view of a fixed
   * class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView annotationDetailBottomSheetRecyclerView;

  @NonNull
  public final LinearLayout annotationHeader;

  @NonNull
  public final AlloyImageView chevron;

  @NonNull
  public final AlloyImageView icon;

  @NonNull
  public final AnnotationPopupToolbar popupToolbar;

  @NonNull
  public final AlloyButtonFlat selectAll;

  @NonNull
  public final AlloyTextView title;

  private AnnotationDetailBottomSheetContentBinding(@NonNull View rootView,
      @NonNull RecyclerView annotationDetailBottomSheetRecyclerView,
      @NonNull LinearLayout annotationHeader, @NonNull AlloyImageView chevron,
      @NonNull AlloyImageView icon, @NonNull AnnotationPopupToolbar popupToolbar,
      @NonNull AlloyButtonFlat selectAll, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.annotationDetailBottomSheetRecyclerView = annotationDetailBottomSheetRecyclerView;
    this.annotationHeader = annotationHeader;
    this.chevron = chevron;
    this.icon = icon;
    this.popupToolbar = popupToolbar;
    this.selectAll = selectAll;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationDetailBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the content has no root of its own to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the content to it, so the children
    // land directly inside the parent; there is no attach flag to choose.
    inflater.inflate(R.layout.annotation_detail_bottom_sheet_content, parent);
    // The parent is bound, not the value inflate returns; when attaching, inflate returns that
    // same parent.
    return bind(parent);
  }

  @NonNull
  public static AnnotationDetailBottomSheetContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.annotationDetailBottomSheetRecyclerView;
      // Children are checked in this order, so when several are absent the recycler view is the
      // one reported first.
      RecyclerView annotationDetailBottomSheetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (annotationDetailBottomSheetRecyclerView == null) {
        break missingId;
      }

      id = R.id.annotationHeader;
      LinearLayout annotationHeader = ViewBindings.findChildViewById(rootView, id);
      if (annotationHeader == null) {
        break missingId;
      }

      id = R.id.chevron;
      AlloyImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.icon;
      AlloyImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.popupToolbar;
      AnnotationPopupToolbar popupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (popupToolbar == null) {
        break missingId;
      }

      id = R.id.selectAll;
      AlloyButtonFlat selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is applied, so any parent type can host the content.
      return new AnnotationDetailBottomSheetContentBinding(rootView,
          annotationDetailBottomSheetRecyclerView, annotationHeader, chevron, icon, popupToolbar,
          selectAll, title);
    }
    // getResourceName yields the full name, such as "com.ixlebex.android:id/title" when only the
    // title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

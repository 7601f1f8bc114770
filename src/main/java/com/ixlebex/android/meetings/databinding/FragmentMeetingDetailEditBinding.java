/*
 * Binds the meeting detail edit layout to typed fields: inflate builds the view tree from
 * R.layout.fragment_meeting_detail_edit and optionally adds it to a parent, and bind looks up the
 * eight required child views by id. bind throws a NullPointerException naming the first id it
 * cannot find, so an instance exists only when every view was found. The root is cast to
 * LinearLayout and kept privately, reachable through getRoot.
 */
package com.ixlebex.android.meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText;
import com.ixlebex.alloy.widget.AlloySectionHeaderLarge;
import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.AlloyBadgeWithOutLineAndLabelView;
import com.ixlebex.android.meetings.R;

/**
 * Holds one final reference per required view; all of them are set once in the private
 * constructor, which only bind calls.
 */
public final class FragmentMeetingDetailEditBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, which returns it as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final NestedScrollView detailsContainer;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText editLocationView;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText editStartDateView;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText editStartTimeView;

  @NonNull
  public final AlloyBadgeWithOutLineAndLabelView editStatusView;

  @NonNull
  public final AlloyInputLayoutOutlineWithEditText editTitleView;

  @NonNull
  public final AlloySectionHeaderLarge informationHeaderTextView;

  private FragmentMeetingDetailEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull NestedScrollView detailsContainer,
      @NonNull AlloyInputLayoutOutlineWithEditText editLocationView,
      @NonNull AlloyInputLayoutOutlineWithEditText editStartDateView,
      @NonNull AlloyInputLayoutOutlineWithEditText editStartTimeView,
      @NonNull AlloyBadgeWithOutLineAndLabelView editStatusView,
      @NonNull AlloyInputLayoutOutlineWithEditText editTitleView,
      @NonNull AlloySectionHeaderLarge informationHeaderTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.detailsContainer = detailsContainer;
    this.editLocationView = editLocationView;
    this.editStartDateView = editStartDateView;
    this.editStartTimeView = editStartTimeView;
    this.editStatusView = editStatusView;
    this.editTitleView = editTitleView;
    this.informationHeaderTextView = informationHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout root's own layout_ attributes are not turned into
   * LayoutParams and nothing is attached.
   */
  @NonNull
  public static FragmentMeetingDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attachToRoot
    // is false because attaching, if wanted, is done on the next line.
    View root = inflater.inflate(R.layout.fragment_meeting_detail_edit, parent, false);
    // The parent must be non-null whenever attachToParent is true, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingDetailEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Views are checked in this fixed order, so if both editStartDateView and editTitleView were
      // absent, the error would name editStartDateView.
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      NestedScrollView detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.editLocationView;
      AlloyInputLayoutOutlineWithEditText editLocationView = ViewBindings.findChildViewById(rootView, id);
      if (editLocationView == null) {
        break missingId;
      }

      id = R.id.editStartDateView;
      AlloyInputLayoutOutlineWithEditText editStartDateView = ViewBindings.findChildViewById(rootView, id);
      if (editStartDateView == null) {
        break missingId;
      }

      id = R.id.editStartTimeView;
      AlloyInputLayoutOutlineWithEditText editStartTimeView = ViewBindings.findChildViewById(rootView, id);
      if (editStartTimeView == null) {
        break missingId;
      }

      id = R.id.editStatusView;
      AlloyBadgeWithOutLineAndLabelView editStatusView = ViewBindings.findChildViewById(rootView, id);
      if (editStatusView == null) {
        break missingId;
      }

      id = R.id.editTitleView;
      AlloyInputLayoutOutlineWithEditText editTitleView = ViewBindings.findChildViewById(rootView, id);
      if (editTitleView == null) {
        break missingId;
      }

      id = R.id.informationHeaderTextView;
      AlloySectionHeaderLarge informationHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (informationHeaderTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast assumes the layout root is a
      // LinearLayout, and any other root type raises a ClassCastException.
      return new FragmentMeetingDetailEditBinding((LinearLayout) rootView, appBarLayout,
          detailsContainer, editLocationView, editStartDateView, editStartTimeView, editStatusView,
          editTitleView, informationHeaderTextView);
    }
    // Turns the numeric id into its resource name, in package:type/name form, so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

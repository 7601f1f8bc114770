/*
 * Binds the files_bottom_sheet layout, a CoordinatorLayout root, to typed fields for its item
 * icon, title, permission and updated-at text, and a download setting switch with its progress
 * ring. inflate builds the view tree and passes it to bind, which looks up each child by ID. The
 * binding is only constructed once all six are found, so every public field is non-null. A missing
 * view ends in a NullPointerException naming that ID's resource.
 */
package com.ixlebex.android.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorRing;
import com.ixlebex.android.files.R;

public final class FilesBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AlloyImageView bottomSheetItemIcon;

  @NonNull
  public final AlloyTextView bottomSheetItemTitle;

  @NonNull
  public final AlloyTextView bottomSheetPermission;

  @NonNull
  public final TextView bottomSheetUpdatedAt;

  @NonNull
  public final AlloyProgressIndicatorRing downloadSettingSpinner;

  @NonNull
  public final SwitchCompat downloadSettingSwitch;

  private FilesBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AlloyImageView bottomSheetItemIcon, @NonNull AlloyTextView bottomSheetItemTitle,
      @NonNull AlloyTextView bottomSheetPermission, @NonNull TextView bottomSheetUpdatedAt,
      @NonNull AlloyProgressIndicatorRing downloadSettingSpinner,
      @NonNull SwitchCompat downloadSettingSwitch) {
    this.rootView = rootView;
    this.bottomSheetItemIcon = bottomSheetItemIcon;
    this.bottomSheetItemTitle = bottomSheetItemTitle;
    this.bottomSheetPermission = bottomSheetPermission;
    this.bottomSheetUpdatedAt = bottomSheetUpdatedAt;
    this.downloadSettingSpinner = downloadSettingSpinner;
    this.downloadSettingSwitch = downloadSettingSwitch;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.files_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a shared failure exit: each lookup stores its ID in id before
    // searching, so a break leaves id holding the first ID not found, for example
    // bottomSheetPermission when the icon and title exist but it does not.
    missingId: {
      id = R.id.bottomSheetItemIcon;
      AlloyImageView bottomSheetItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetItemIcon == null) {
        break missingId;
      }

      id = R.id.bottomSheetItemTitle;
      AlloyTextView bottomSheetItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetItemTitle == null) {
        break missingId;
      }

      id = R.id.bottomSheetPermission;
      AlloyTextView bottomSheetPermission = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPermission == null) {
        break missingId;
      }

      id = R.id.bottomSheetUpdatedAt;
      TextView bottomSheetUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetUpdatedAt == null) {
        break missingId;
      }

      id = R.id.downloadSettingSpinner;
      AlloyProgressIndicatorRing downloadSettingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (downloadSettingSpinner == null) {
        break missingId;
      }

      id = R.id.downloadSettingSwitch;
      SwitchCompat downloadSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (downloadSettingSwitch == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast assumes the layout's root is a
      // CoordinatorLayout.
      return new FilesBottomSheetBinding((CoordinatorLayout) rootView, bottomSheetItemIcon,
          bottomSheetItemTitle, bottomSheetPermission, bottomSheetUpdatedAt,
          downloadSettingSpinner, downloadSettingSwitch);
    }
    // getResourceName turns the numeric ID into its full resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

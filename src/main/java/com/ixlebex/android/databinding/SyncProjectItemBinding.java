/*
 * Binds sync_project_item, a ConstraintLayout row whose root is also exposed as
 * bottomSheetContainer, plus two images and two text views found by id. inflate creates the row
 * detached, adds it to parent when attachToParent is true, and passes it to bind. bind returns a
 * binding only when every child is present; otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class SyncProjectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as getRoot(); no separate view is looked up for it.
   */
  @NonNull
  public final ConstraintLayout bottomSheetContainer;

  @NonNull
  public final AlloyImageView syncArrow;

  @NonNull
  public final AlloyImageView syncIcon;

  @NonNull
  public final AlloyTextView text;

  @NonNull
  public final AlloyTextView title;

  private SyncProjectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetContainer, @NonNull AlloyImageView syncArrow,
      @NonNull AlloyImageView syncIcon, @NonNull AlloyTextView text, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
    this.syncArrow = syncArrow;
    this.syncIcon = syncIcon;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sync_project_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncProjectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here, even if every child id would also be missing.
      ConstraintLayout bottomSheetContainer = (ConstraintLayout) rootView;

      // These resource ids are snake_case (sync_arrow, sync_icon) while the fields are camelCase;
      // the lookup order decides which id is reported when several are absent.
      id = R.id.sync_arrow;
      AlloyImageView syncArrow = ViewBindings.findChildViewById(rootView, id);
      if (syncArrow == null) {
        break missingId;
      }

      id = R.id.sync_icon;
      AlloyImageView syncIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncIcon == null) {
        break missingId;
      }

      id = R.id.text;
      AlloyTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SyncProjectItemBinding((ConstraintLayout) rootView, bottomSheetContainer,
          syncArrow, syncIcon, text, title);
    }
    // If sync_icon and title are both absent, the message names sync_icon, because it is checked
    // first and its id is still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

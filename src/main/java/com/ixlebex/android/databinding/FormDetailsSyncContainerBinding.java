/*
 * Binds the form_details_sync_container layout. It exposes a text view for the last sync, an
 * AlloyImageView icon and a platform ProgressBar. inflate produces the view tree and passes its
 * root to bind, which looks up the three children in turn. Binding stops at the first one that is
 * missing, with an exception naming its id; otherwise the holder keeps final references to all
 * three and the ConstraintLayout root.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FormDetailsSyncContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView lastSyncText;

  @NonNull
  public final AlloyImageView offlineSyncIcon;

  /**
   * A standard platform ProgressBar rather than an Alloy widget, so only the platform API applies
   * to it.
   */
  @NonNull
  public final ProgressBar syncProgressBar;

  private FormDetailsSyncContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView lastSyncText, @NonNull AlloyImageView offlineSyncIcon,
      @NonNull ProgressBar syncProgressBar) {
    this.rootView = rootView;
    this.lastSyncText = lastSyncText;
    this.offlineSyncIcon = offlineSyncIcon;
    this.syncProgressBar = syncProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsSyncContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDetailsSyncContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Passing false makes inflate return the layout
    // root instead of the parent.
    View root = inflater.inflate(R.layout.form_details_sync_container, parent, false);
    // addView on a null parent would throw, so a parent must accompany attachToParent set to true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsSyncContainerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so whichever lookup returns null leaves its own id behind
    // for the message below.
    missingId: {
      id = R.id.last_sync_text;
      AlloyTextView lastSyncText = ViewBindings.findChildViewById(rootView, id);
      if (lastSyncText == null) {
        break missingId;
      }

      id = R.id.offline_sync_icon;
      AlloyImageView offlineSyncIcon = ViewBindings.findChildViewById(rootView, id);
      if (offlineSyncIcon == null) {
        break missingId;
      }

      id = R.id.sync_progress_bar;
      ProgressBar syncProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (syncProgressBar == null) {
        break missingId;
      }

      // Reached once all three views resolve. The root must be a ConstraintLayout for this cast.
      return new FormDetailsSyncContainerBinding((ConstraintLayout) rootView, lastSyncText,
          offlineSyncIcon, syncProgressBar);
    }
    // For a missing sync_progress_bar, the message ends with the qualified name ending in
    // "id/sync_progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

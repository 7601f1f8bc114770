/*
 * Wraps the assets_nfc_list_empty_state layout, a RelativeLayout root containing one
 * AlloyEmptyState with id assetsNfcListEmptyState. inflate creates the layout and passes it to
 * bind, which finds that child and builds the binding. If the child is absent, bind throws a
 * NullPointerException with the id's resource name, and a root of another type fails the cast.
 */
package com.ixlebex.assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyEmptyState;
import com.ixlebex.assets.R;

public final class AssetsNfcListEmptyStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null on every built binding, since bind throws rather than constructing when the lookup
   * returns null.
   */
  @NonNull
  public final AlloyEmptyState assetsNfcListEmptyState;

  private AssetsNfcListEmptyStateBinding(@NonNull RelativeLayout rootView,
      @NonNull AlloyEmptyState assetsNfcListEmptyState) {
    this.rootView = rootView;
    this.assetsNfcListEmptyState = assetsNfcListEmptyState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetsNfcListEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetsNfcListEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment is left to the explicit addView.
    View root = inflater.inflate(R.layout.assets_nfc_list_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetsNfcListEmptyStateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // There is a single required child, so a break here always reports assetsNfcListEmptyState.
    missingId: {
      id = R.id.assetsNfcListEmptyState;
      AlloyEmptyState assetsNfcListEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (assetsNfcListEmptyState == null) {
        break missingId;
      }

      return new AssetsNfcListEmptyStateBinding((RelativeLayout) rootView, assetsNfcListEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose only view is a tile icons view, which serves as both root and
 * accessoryIcons. Inflation never attaches directly: the overloads add the view to the parent
 * afterwards if asked, then bind null-checks and casts it.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.tile.AlloyTileIconsView;
import com.ixlebex.android.alloy.R;

@SuppressWarnings("ALL")
public final class AlloyTablerowAccessoryIconsBinding implements ViewBinding {
  @NonNull
  private final AlloyTileIconsView rootView;

  /**
   * This shares its instance with rootView, since the icons view is the whole layout.
   */
  @NonNull
  public final AlloyTileIconsView accessoryIcons;

  private AlloyTablerowAccessoryIconsBinding(@NonNull AlloyTileIconsView rootView,
      @NonNull AlloyTileIconsView accessoryIcons) {
    this.rootView = rootView;
    this.accessoryIcons = accessoryIcons;
  }

  @Override
  @NonNull
  public AlloyTileIconsView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTablerowAccessoryIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless overload; the result is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlloyTablerowAccessoryIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching depends solely on attachToParent, which requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.alloy_tablerow_accessory_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlloyTablerowAccessoryIconsBinding bind(@NonNull View rootView) {
    // This checks for null before casting; a view of another type throws ClassCastException at the
    // cast to AlloyTileIconsView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AlloyTablerowAccessoryIconsBinding((AlloyTileIconsView) rootView,
        (AlloyTileIconsView) rootView);
  }
}

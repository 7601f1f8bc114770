/*
 * Binds the jump_to_sheet_tile layout, a CardView root with one AlloyButtonFlat. inflate creates
 * the layout and passes the root to bind, which resolves the button and fails with its resource
 * name if it is absent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.R;

public final class JumpToSheetTileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AlloyButtonFlat jumpTo;

  private JumpToSheetTileBinding(@NonNull CardView rootView, @NonNull AlloyButtonFlat jumpTo) {
    this.rootView = rootView;
    this.jumpTo = jumpTo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JumpToSheetTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JumpToSheetTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the CardView; a true attachToParent then
    // adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.jump_to_sheet_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JumpToSheetTileBinding bind(@NonNull View rootView) {
    int id = R.id.jump_to;
    // The button is searched for only among rootView's descendants.
    AlloyButtonFlat jumpTo = (AlloyButtonFlat) ViewBindings.findChildViewById(rootView, id);
    if (jumpTo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a CardView, or this cast throws ClassCastException.
    return new JumpToSheetTileBinding((CardView) rootView, jumpTo);
  }
}

/*
 * Exposes the two title text views of a tile description layout as typed fields. inflate adds the
 * layout into a parent and binds that parent, so the parent is the root. bind requires both titles
 * and throws with the missing one's resource name if either is absent.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class AlloyTileDescriptionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyTextView primaryTitle;

  @NonNull
  public final AlloyTextView secondaryTitle;

  private AlloyTileDescriptionViewBinding(@NonNull View rootView,
      @NonNull AlloyTextView primaryTitle, @NonNull AlloyTextView secondaryTitle) {
    this.rootView = rootView;
    this.primaryTitle = primaryTitle;
    this.secondaryTitle = secondaryTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyTileDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nothing to attach to or search, so the call stops with an
    // exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With parent as root the title views are added to parent, and bind is then run on parent
    // itself.
    inflater.inflate(R.layout.alloy_tile_description_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyTileDescriptionViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // primaryTitle is checked first, so when both titles are missing the message names the primary
    // one.
    missingId: {
      id = R.id.primaryTitle;
      AlloyTextView primaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (primaryTitle == null) {
        break missingId;
      }

      id = R.id.secondaryTitle;
      AlloyTextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      return new AlloyTileDescriptionViewBinding(rootView, primaryTitle, secondaryTitle);
    }
    // Converts the numeric id left in id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

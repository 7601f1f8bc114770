/*
 * Wraps the filtering_card layout, a CardView root holding an icon and a text. inflate creates the
 * tree without attaching it, adds it to the parent when asked and calls bind. bind resolves
 * filteringIcon and then filteringText and builds the holder, or throws a NullPointerException
 * with the name of the first ID it could not find.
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

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class FilteringCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AlloyImageView filteringIcon;

  @NonNull
  public final AlloyTextView filteringText;

  private FilteringCardBinding(@NonNull CardView rootView, @NonNull AlloyImageView filteringIcon,
      @NonNull AlloyTextView filteringText) {
    this.rootView = rootView;
    this.filteringIcon = filteringIcon;
    this.filteringText = filteringText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilteringCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilteringCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; the add is a separate step, so the returned root
    // is the card and not the parent.
    View root = inflater.inflate(R.layout.filtering_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilteringCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filteringIcon;
      AlloyImageView filteringIcon = ViewBindings.findChildViewById(rootView, id);
      if (filteringIcon == null) {
        break missingId;
      }

      id = R.id.filteringText;
      AlloyTextView filteringText = ViewBindings.findChildViewById(rootView, id);
      if (filteringText == null) {
        break missingId;
      }

      // The root must be a CardView; otherwise this cast throws ClassCastException rather than the
      // missing-ID error.
      return new FilteringCardBinding((CardView) rootView, filteringIcon, filteringText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the stamp_default_list_item layout, giving typed access to the edit icon, the name text,
 * the stamp icon and the root row. inflate creates the tree and calls bind, which finds the three
 * children by ID and reuses the root LinearLayout as stampDefaultSummary. A missing child makes
 * bind throw a NullPointerException with that child's resource name. getRoot and
 * stampDefaultSummary return the same view.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlatImage;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;
import com.ixlebex.android.views.PunchView;

public final class StampDefaultListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyButtonFlatImage stampDefaultListItemEditIcon;

  @NonNull
  public final AlloyTextView stampDefaultName;

  @NonNull
  public final LinearLayout stampDefaultSummary;

  @NonNull
  public final PunchView stampIcon;

  private StampDefaultListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyButtonFlatImage stampDefaultListItemEditIcon,
      @NonNull AlloyTextView stampDefaultName, @NonNull LinearLayout stampDefaultSummary,
      @NonNull PunchView stampIcon) {
    this.rootView = rootView;
    this.stampDefaultListItemEditIcon = stampDefaultListItemEditIcon;
    this.stampDefaultName = stampDefaultName;
    this.stampDefaultSummary = stampDefaultSummary;
    this.stampIcon = stampIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StampDefaultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StampDefaultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; nothing is
    // attached here.
    View root = inflater.inflate(R.layout.stamp_default_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StampDefaultListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.stamp_default_list_item_edit_icon;
      AlloyButtonFlatImage stampDefaultListItemEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (stampDefaultListItemEditIcon == null) {
        break missingId;
      }

      id = R.id.stamp_default_name;
      AlloyTextView stampDefaultName = ViewBindings.findChildViewById(rootView, id);
      if (stampDefaultName == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself; a non-LinearLayout root throws
      // ClassCastException at this point, after the first two lookups.
      LinearLayout stampDefaultSummary = (LinearLayout) rootView;

      id = R.id.stamp_icon;
      PunchView stampIcon = ViewBindings.findChildViewById(rootView, id);
      if (stampIcon == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as stampDefaultSummary.
      return new StampDefaultListItemBinding((LinearLayout) rootView,
          stampDefaultListItemEditIcon, stampDefaultName, stampDefaultSummary, stampIcon);
    }
    // Only reachable by a break, so id holds the last attempted lookup, which is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

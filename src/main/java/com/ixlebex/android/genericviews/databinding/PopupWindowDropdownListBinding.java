/*
 * Binds a dropdown list layout whose root is a CardView. Either inflate overload creates the
 * layout, optionally adds it to parent, and passes the new root to bind. bind looks up six
 * children below the root, wraps the divider child in a BlackDividerBinding, and returns the root
 * typed as CardView. It throws a NullPointerException naming the first child ID it cannot find.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.android.genericviews.R;

public final class PopupWindowDropdownListBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns it without a cast; bind establishes the type by casting
   * the view it is given.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final BlackDividerBinding bottomDivider;

  @NonNull
  public final AlloyButtonFlat clearTypeFilter;

  @NonNull
  public final RelativeLayout dropDownButtonsContainer;

  @NonNull
  public final RelativeLayout dropDownContainer;

  @NonNull
  public final AlloyButtonFlat emptyButton;

  @NonNull
  public final RecyclerView list;

  private PopupWindowDropdownListBinding(@NonNull CardView rootView,
      @NonNull BlackDividerBinding bottomDivider, @NonNull AlloyButtonFlat clearTypeFilter,
      @NonNull RelativeLayout dropDownButtonsContainer, @NonNull RelativeLayout dropDownContainer,
      @NonNull AlloyButtonFlat emptyButton, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.clearTypeFilter = clearTypeFilter;
    this.dropDownButtonsContainer = dropDownButtonsContainer;
    this.dropDownContainer = dropDownContainer;
    this.emptyButton = emptyButton;
    this.list = list;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout attributes are not resolved
   * against any parent.
   */
  @NonNull
  public static PopupWindowDropdownListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowDropdownListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout attributes are read against it; false keeps
    // inflate from attaching and leaves that to the explicit addView below. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_window_dropdown_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowDropdownListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the child that was missing.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      // The divider is found as a plain View and handed to BlackDividerBinding.bind, which runs
      // before the later lookups.
      BlackDividerBinding binding_bottomDivider = BlackDividerBinding.bind(bottomDivider);

      id = R.id.clearTypeFilter;
      AlloyButtonFlat clearTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearTypeFilter == null) {
        break missingId;
      }

      id = R.id.dropDownButtonsContainer;
      RelativeLayout dropDownButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dropDownButtonsContainer == null) {
        break missingId;
      }

      id = R.id.dropDownContainer;
      RelativeLayout dropDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (dropDownContainer == null) {
        break missingId;
      }

      id = R.id.emptyButton;
      AlloyButtonFlat emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a CardView; any other root type ends in a
      // ClassCastException even after all children are found.
      return new PopupWindowDropdownListBinding((CardView) rootView, binding_bottomDivider,
          clearTypeFilter, dropDownButtonsContainer, dropDownContainer, emptyButton, list);
    }
    // Example: with bottom_divider and clearTypeFilter present but dropDownButtonsContainer
    // missing, id holds R.id.dropDownButtonsContainer and the message ends in
    // id/dropDownButtonsContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

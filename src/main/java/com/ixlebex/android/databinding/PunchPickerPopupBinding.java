/*
 * Binds a popup that holds a RecyclerView, a bottom toolbar with a done button, and create and
 * edit image buttons, all under a LinearLayout root. inflate builds the layout and hands the new
 * root to bind. bind looks up the five children in a fixed order and constructs the binding only
 * after all of them are found. If any child is missing, the exception names the first missing id.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyButtonFlatImage;
import com.ixlebex.android.R;

public final class PunchPickerPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds this list and sets no adapter on it, so any adapter has to be attached by the
   * caller.
   */
  @NonNull
  public final RecyclerView stampDefaultList;

  @NonNull
  public final AlloyButtonFlat stampListScreenBottomDone;

  /**
   * Looked up from the root independently of the done button it contains, so each of them is
   * checked for presence on its own.
   */
  @NonNull
  public final LinearLayout stampListScreenBottomToolbar;

  @NonNull
  public final AlloyButtonFlatImage stampNavCreateButton;

  @NonNull
  public final AlloyButtonFlatImage stampNavEditButton;

  private PunchPickerPopupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView stampDefaultList,
      @NonNull AlloyButtonFlat stampListScreenBottomDone,
      @NonNull LinearLayout stampListScreenBottomToolbar,
      @NonNull AlloyButtonFlatImage stampNavCreateButton,
      @NonNull AlloyButtonFlatImage stampNavEditButton) {
    this.rootView = rootView;
    this.stampDefaultList = stampDefaultList;
    this.stampListScreenBottomDone = stampListScreenBottomDone;
    this.stampListScreenBottomToolbar = stampListScreenBottomToolbar;
    this.stampNavCreateButton = stampNavCreateButton;
    this.stampNavEditButton = stampNavEditButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchPickerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchPickerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the popup root rather than parent, while a non-null
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.punch_picker_popup, parent, false);
    // A true value needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchPickerPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves the block with id set to that child's id. For example, if only the
    // edit button is missing, the first four lookups succeed and id ends at
    // R.id.stamp_nav_edit_button.
    missingId: {
      id = R.id.stamp_default_list;
      RecyclerView stampDefaultList = ViewBindings.findChildViewById(rootView, id);
      if (stampDefaultList == null) {
        break missingId;
      }

      id = R.id.stamp_list_screen_bottom_done;
      AlloyButtonFlat stampListScreenBottomDone = ViewBindings.findChildViewById(rootView, id);
      if (stampListScreenBottomDone == null) {
        break missingId;
      }

      id = R.id.stamp_list_screen_bottom_toolbar;
      LinearLayout stampListScreenBottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (stampListScreenBottomToolbar == null) {
        break missingId;
      }

      id = R.id.stamp_nav_create_button;
      AlloyButtonFlatImage stampNavCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (stampNavCreateButton == null) {
        break missingId;
      }

      id = R.id.stamp_nav_edit_button;
      AlloyButtonFlatImage stampNavEditButton = ViewBindings.findChildViewById(rootView, id);
      if (stampNavEditButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after every child
      // has been found.
      return new PunchPickerPopupBinding((LinearLayout) rootView, stampDefaultList,
          stampListScreenBottomDone, stampListScreenBottomToolbar, stampNavCreateButton,
          stampNavEditButton);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

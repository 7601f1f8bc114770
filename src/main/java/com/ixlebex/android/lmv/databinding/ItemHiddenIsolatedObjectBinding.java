/*
 * Holds typed references to the five required views of the item_hidden_isolated_object layout: a
 * name text, a separator, and an icon with its container and line image. Callers get an instance
 * from an inflate overload, which inflates the layout and then binds it, or by passing an already
 * inflated view to bind. bind checks the ids in order and throws a NullPointerException naming the
 * first one it cannot find, so a returned binding always has every field set.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.lmv.R;

public final class ItemHiddenIsolatedObjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView objectNameText;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView visibilityIcon;

  @NonNull
  public final FrameLayout visibilityIconContainer;

  @NonNull
  public final ImageView visibilityIconLine;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ItemHiddenIsolatedObjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView objectNameText, @NonNull View separator,
      @NonNull ImageView visibilityIcon, @NonNull FrameLayout visibilityIconContainer,
      @NonNull ImageView visibilityIconLine) {
    this.rootView = rootView;
    this.objectNameText = objectNameText;
    this.separator = separator;
    this.visibilityIcon = visibilityIcon;
    this.visibilityIconContainer = visibilityIconContainer;
    this.visibilityIconLine = visibilityIconLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root's XML layout params are not applied and the view stays detached
   * until a caller adds it.
   */
  @NonNull
  public static ItemHiddenIsolatedObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires parent to be non-null, because addView is called on it directly
   * after inflating with attachToRoot false.
   */
  @NonNull
  public static ItemHiddenIsolatedObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hidden_isolated_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up objectNameText, separator, visibilityIcon, visibilityIconContainer and
   * visibilityIconLine in that order. If visibilityIcon is the first one absent, id holds
   * R.id.visibilityIcon at the break and the message names it.
   */
  @NonNull
  public static ItemHiddenIsolatedObjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.objectNameText;
      TextView objectNameText = ViewBindings.findChildViewById(rootView, id);
      if (objectNameText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.visibilityIcon;
      ImageView visibilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (visibilityIcon == null) {
        break missingId;
      }

      id = R.id.visibilityIconContainer;
      FrameLayout visibilityIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (visibilityIconContainer == null) {
        break missingId;
      }

      id = R.id.visibilityIconLine;
      ImageView visibilityIconLine = ViewBindings.findChildViewById(rootView, id);
      if (visibilityIconLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast.
      return new ItemHiddenIsolatedObjectBinding((ConstraintLayout) rootView, objectNameText,
          separator, visibilityIcon, visibilityIconContainer, visibilityIconLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

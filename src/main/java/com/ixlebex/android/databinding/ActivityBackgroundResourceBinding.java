/*
 * Keeps typed references to the background-resource screen's views so callers never search the
 * tree again. inflate builds the view tree and passes it to bind, which looks up each required
 * child by id in a fixed order and stops at the first one that is absent. If all are found, the
 * result is an instance whose final fields never change; a missing view raises a
 * NullPointerException that names that id's resource name. The root is cast to LinearLayout, so a
 * layout with another root type fails with a ClassCastException.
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

import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

/**
 * Views of R.layout.activity_background_resource: the title, the body text and the two buttons
 * that BackgroundResourceActivity fills in.
 */
public final class ActivityBackgroundResourceBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as the concrete LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView body;

  @NonNull
  public final AlloyButtonFlat buttonNegative;

  @NonNull
  public final AlloyButtonFlat buttonPositive;

  @NonNull
  public final AlloyTextView titleText;

  private ActivityBackgroundResourceBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyTextView body, @NonNull AlloyButtonFlat buttonNegative,
      @NonNull AlloyButtonFlat buttonPositive, @NonNull AlloyTextView titleText) {
    this.rootView = rootView;
    this.body = body;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root and not the parent;
    // attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_background_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundResourceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed, so the
    // code after the block reports exactly that view. For example, if body is found but
    // buttonNegative is not, id is R.id.buttonNegative at the break.
    missingId: {
      id = R.id.body;
      AlloyTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.buttonNegative;
      AlloyButtonFlat buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPositive;
      AlloyButtonFlat buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.titleText;
      AlloyTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new ActivityBackgroundResourceBinding((LinearLayout) rootView, body, buttonNegative,
          buttonPositive, titleText);
    }
    // getResourceName gives the full package:type/entry name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

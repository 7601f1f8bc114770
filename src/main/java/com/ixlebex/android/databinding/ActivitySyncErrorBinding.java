/*
 * Gives typed access to the views of the sync-error layout. Its root is a LinearLayout holding two
 * AlloyTextView texts and two AlloyButtonFlat buttons. Both inflate overloads inflate the layout
 * and pass the new root to bind, and bind can also be called on a view that is already inflated.
 * bind finds every child by id before the constructor runs, so a returned instance has all four
 * fields set; otherwise no instance is returned at all.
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

public final class ActivitySyncErrorBinding implements ViewBinding {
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

  private ActivitySyncErrorBinding(@NonNull LinearLayout rootView, @NonNull AlloyTextView body,
      @NonNull AlloyButtonFlat buttonNegative, @NonNull AlloyButtonFlat buttonPositive,
      @NonNull AlloyTextView titleText) {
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
  public static ActivitySyncErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while still
    // returning the inflated root. bind needs that root, and passing true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_sync_error, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncErrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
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

      // The cast requires the layout's root to be a LinearLayout; any other view type makes it
      // throw ClassCastException.
      return new ActivitySyncErrorBinding((LinearLayout) rootView, body, buttonNegative,
          buttonPositive, titleText);
    }
    // getResourceName turns the numeric id into its full name, for example
    // "com.ixlebex.android:id/body" when the body text is absent, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

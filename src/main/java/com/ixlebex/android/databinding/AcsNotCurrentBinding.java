/*
 * Binds the not_current layout, whose root LinearLayoutCompat is exposed both as the root and as
 * notCurrent, plus one required child image. bind casts the root first and then searches below it
 * for not_current_image_view. A missing child produces a NullPointerException naming that view
 * rather than a binding with a null field.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.android.R;

public final class AcsNotCurrentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat notCurrent;

  @NonNull
  public final AlloyImageView notCurrentImageView;

  private AcsNotCurrentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat notCurrent, @NonNull AlloyImageView notCurrentImageView) {
    this.rootView = rootView;
    this.notCurrent = notCurrent;
    this.notCurrentImageView = notCurrentImageView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AcsNotCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcsNotCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acs_not_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcsNotCurrentBinding bind(@NonNull View rootView) {
    // The root itself is notCurrent, so a root of another type fails with ClassCastException
    // before the child lookup.
    LinearLayoutCompat notCurrent = (LinearLayoutCompat) rootView;

    int id;
    missingId: {
      id = R.id.not_current_image_view;
      // findChildViewById looks only at descendants of rootView, so the image must sit inside the
      // root.
      AlloyImageView notCurrentImageView = ViewBindings.findChildViewById(rootView, id);
      if (notCurrentImageView == null) {
        break missingId;
      }

      return new AcsNotCurrentBinding((LinearLayoutCompat) rootView, notCurrent,
          notCurrentImageView);
    }
    // id still holds not_current_image_view here, the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

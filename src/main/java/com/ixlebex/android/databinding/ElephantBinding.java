/*
 * Wraps a layout whose root is an ElephantView and has no child fields; getRoot is the only way to
 * reach it.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.R;
import com.ixlebex.elephant.ElephantView;

public final class ElephantBinding implements ViewBinding {
  @NonNull
  private final ElephantView rootView;

  private ElephantBinding(@NonNull ElephantView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ElephantView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElephantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElephantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.elephant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElephantBinding bind(@NonNull View rootView) {
    // The check comes before the cast because casting null succeeds in Java, which would yield a
    // binding around a null root; instead the call throws with message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new ElephantBinding((ElephantView) rootView);
  }
}

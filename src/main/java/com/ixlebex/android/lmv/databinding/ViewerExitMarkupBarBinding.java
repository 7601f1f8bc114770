/*
 * Wraps the viewer_exit_markup_bar layout, whose root LinearLayout is also the exit button;
 * callers inflate or bind it once and then reach the view through the public field.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.android.lmv.R;

public final class ViewerExitMarkupBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout exitMarkupViewBtn;

  private ViewerExitMarkupBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout exitMarkupViewBtn) {
    this.rootView = rootView;
    this.exitMarkupViewBtn = exitMarkupViewBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerExitMarkupBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerExitMarkupBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only supplies layout params and bind gets the
    // layout root; the branch below does the adding, and with attachToParent true a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.viewer_exit_markup_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerExitMarkupBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is the root itself, so both fields hold the same view; a root that is not a
    // LinearLayout fails here with ClassCastException.
    LinearLayout exitMarkupViewBtn = (LinearLayout) rootView;

    return new ViewerExitMarkupBarBinding((LinearLayout) rootView, exitMarkupViewBtn);
  }
}

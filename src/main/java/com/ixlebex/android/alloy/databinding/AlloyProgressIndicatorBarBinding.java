/*
 * Gives typed access to a progress bar layout whose views are added directly into a caller's
 * parent. inflate puts them into parent and then binds against parent. bind finds the
 * LinearProgressIndicator and the AlloyTextView for its text, and throws, naming the missing id,
 * if either is absent.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class AlloyProgressIndicatorBarBinding implements ViewBinding {
  /**
   * After inflate, this is the caller's parent, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final AlloyTextView progressText;

  private AlloyProgressIndicatorBarBinding(@NonNull View rootView,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull AlloyTextView progressText) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloyProgressIndicatorBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime check for the @NonNull parent, since the views need a parent to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, and bind then searches parent for
    // them.
    inflater.inflate(R.layout.alloy_progress_indicator_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloyProgressIndicatorBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported.
    int id;
    // If progressIndicator is found but progressText is missing, the break leaves id at
    // R.id.progressText and the exception names that resource.
    missingId: {
      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progressText;
      AlloyTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      return new AlloyProgressIndicatorBarBinding(rootView, progressIndicator, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

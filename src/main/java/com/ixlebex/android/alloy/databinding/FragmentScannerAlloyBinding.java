/*
 * Wraps the fragment_scanner_alloy layout, whose root view is itself the AlloyScannerPreviewView.
 * The binding therefore has no children to look up. The root and the single public field end up as
 * the same object. inflate creates the view without attaching it and optionally adds it to a
 * parent before binding.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.scanner.view.AlloyScannerPreviewView;
import com.ixlebex.android.alloy.R;

public final class FragmentScannerAlloyBinding implements ViewBinding {
  @NonNull
  private final AlloyScannerPreviewView rootView;

  @NonNull
  public final AlloyScannerPreviewView alloyScannerPreviewView;

  private FragmentScannerAlloyBinding(@NonNull AlloyScannerPreviewView rootView,
      @NonNull AlloyScannerPreviewView alloyScannerPreviewView) {
    this.rootView = rootView;
    this.alloyScannerPreviewView = alloyScannerPreviewView;
  }

  @Override
  @NonNull
  public AlloyScannerPreviewView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerAlloyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerAlloyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. The explicit addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scanner_alloy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerAlloyBinding bind(@NonNull View rootView) {
    // bind does no id lookup, so this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the named preview view. A root of another type throws ClassCastException
    // on this cast.
    AlloyScannerPreviewView alloyScannerPreviewView = (AlloyScannerPreviewView) rootView;

    return new FragmentScannerAlloyBinding((AlloyScannerPreviewView) rootView, alloyScannerPreviewView);
  }
}

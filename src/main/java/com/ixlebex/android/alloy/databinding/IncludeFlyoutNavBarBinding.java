/*
 * Binds the include_flyout_nav_bar layout, a LinearLayout root with a left icon, a title text and
 * a right icon. The inflate overloads build the tree and hand its root to bind. bind looks up each
 * child by id and returns a binding of all three, or throws, naming the first id it could not
 * find.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class IncludeFlyoutNavBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyImageView leftIcon;

  @NonNull
  public final AlloyTextView navBarTitle;

  @NonNull
  public final AlloyImageView rightIcon;

  private IncludeFlyoutNavBarBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyImageView leftIcon, @NonNull AlloyTextView navBarTitle,
      @NonNull AlloyImageView rightIcon) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.navBarTitle = navBarTitle;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFlyoutNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFlyoutNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching happens below so that bind gets
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.include_flyout_nav_bar, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFlyoutNavBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order is leftIcon, navBarTitle, rightIcon. A layout missing both the title and the
      // right icon reports navBarTitle alone.
      id = R.id.leftIcon;
      AlloyImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.navBarTitle;
      AlloyTextView navBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (navBarTitle == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      AlloyImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type surfaces here
      // as ClassCastException.
      return new IncludeFlyoutNavBarBinding((LinearLayout) rootView, leftIcon, navBarTitle,
          rightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

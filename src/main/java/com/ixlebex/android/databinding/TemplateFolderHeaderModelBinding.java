/*
 * Binds template_folder_header_model, a layout made of a single AlloySectionHeaderCompact that
 * serves as both root and sectionText. No ids are looked up, so bind fails only on a null view or
 * a root of another type. inflate builds the header detached, adds it to parent when asked, then
 * wraps it.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixlebex.alloy.widget.AlloySectionHeaderCompact;
import com.ixlebex.android.R;

public final class TemplateFolderHeaderModelBinding implements ViewBinding {
  @NonNull
  private final AlloySectionHeaderCompact rootView;

  @NonNull
  public final AlloySectionHeaderCompact sectionText;

  private TemplateFolderHeaderModelBinding(@NonNull AlloySectionHeaderCompact rootView,
      @NonNull AlloySectionHeaderCompact sectionText) {
    this.rootView = rootView;
    this.sectionText = sectionText;
  }

  @Override
  @NonNull
  public AlloySectionHeaderCompact getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFolderHeaderModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFolderHeaderModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from parent; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.template_folder_header_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFolderHeaderModelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // @NonNull is not checked at runtime, so this explicit test turns a null argument into a
      // NullPointerException labelled rootView.
      throw new NullPointerException("rootView");
    }

    // sectionText and rootView refer to the same header object.
    AlloySectionHeaderCompact sectionText = (AlloySectionHeaderCompact) rootView;

    return new TemplateFolderHeaderModelBinding((AlloySectionHeaderCompact) rootView, sectionText);
  }
}

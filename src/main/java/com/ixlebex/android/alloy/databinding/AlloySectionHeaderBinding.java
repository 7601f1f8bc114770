/*
 * Binds a section header layout that is inflated into a supplied parent and exposes its title
 * AlloyTextView. Inflate attaches the layout, and bind then searches the parent for the title by
 * id. If the title is absent, bind throws with the id's resource name.
 */
package com.ixlebex.android.alloy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.alloy.R;

public final class AlloySectionHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up by R.id.sectionHeaderTitle beneath whichever view is passed to bind.
   */
  @NonNull
  public final AlloyTextView sectionHeaderTitle;

  private AlloySectionHeaderBinding(@NonNull View rootView,
      @NonNull AlloyTextView sectionHeaderTitle) {
    this.rootView = rootView;
    this.sectionHeaderTitle = sectionHeaderTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlloySectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches right away, so each call adds another copy of the header to the parent.
    inflater.inflate(R.layout.alloy_section_header, parent);
    return bind(parent);
  }

  @NonNull
  public static AlloySectionHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.sectionHeaderTitle;
      AlloyTextView sectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTitle == null) {
        break missingId;
      }

      // The root is stored uncast, so getRoot returns the parent exactly as given.
      return new AlloySectionHeaderBinding(rootView, sectionHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

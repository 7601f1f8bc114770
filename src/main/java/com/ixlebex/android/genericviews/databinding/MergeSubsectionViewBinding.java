/*
 * Binds a two-text-view layout that is inflated directly into a parent, which becomes the
 * binding's root. inflate attaches the views to parent and passes parent to bind. bind looks up
 * bodyTextView and then labelTextView beneath it, and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class MergeSubsectionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyTextView bodyTextView;

  @NonNull
  public final AlloyTextView labelTextView;

  private MergeSubsectionViewBinding(@NonNull View rootView, @NonNull AlloyTextView bodyTextView,
      @NonNull AlloyTextView labelTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeSubsectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views are added to parent and searched for there, so parent cannot be null; the check
    // fails with the message "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_subsection_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeSubsectionViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so a break leaves it naming the missing view; if both are
    // absent, only bodyTextView is reported because it is searched first.
    missingId: {
      id = R.id.bodyTextView;
      AlloyTextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      AlloyTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      return new MergeSubsectionViewBinding(rootView, bodyTextView, labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

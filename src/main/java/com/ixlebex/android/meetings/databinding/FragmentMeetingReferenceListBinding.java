/*
 * Binds the meeting reference list layout, a LinearLayout root holding an app bar and a container
 * for a nested fragment. inflate loads the layout and delegates to bind, which finds both children
 * and throws, naming the first absent one, if either lookup returns null.
 */
package com.ixlebex.android.meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.android.meetings.R;

public final class FragmentMeetingReferenceListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarWithToolbar appBarLayout;

  public final FragmentContainerView referencesFragmentContainer;

  private FragmentMeetingReferenceListBinding(LinearLayout rootView,
      AppBarWithToolbar appBarLayout,
      FragmentContainerView referencesFragmentContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.referencesFragmentContainer = referencesFragmentContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMeetingReferenceListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMeetingReferenceListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root, which bind
    // needs; when attachToParent is true the root is added afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_meeting_reference_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMeetingReferenceListBinding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Reached only once the app bar is found, so when both children are missing the message
      // names appBarLayout.
      id = R.id.referencesFragmentContainer;
      FragmentContainerView referencesFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (referencesFragmentContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentMeetingReferenceListBinding((LinearLayout) rootView, appBarLayout,
          referencesFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_issue_types layout: under a LinearLayout root, an app bar, a
 * ComposeView container, a progress ring and a RecyclerView. Callers get an instance from inflate,
 * which inflates the layout and calls bind, or from bind directly on an already inflated view.
 * bind either finds all four children or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.ixlebex.android.issues.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AppBarWithToolbar;
import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorRing;
import com.ixlebex.android.issues.R;

public final class FragmentIssueTypesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarWithToolbar appBarLayout;

  @NonNull
  public final ComposeView composeViewContainer;

  @NonNull
  public final AlloyProgressIndicatorRing loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentIssueTypesBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarWithToolbar appBarLayout, @NonNull ComposeView composeViewContainer,
      @NonNull AlloyProgressIndicatorRing loadingIndicator, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.composeViewContainer = composeViewContainer;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssueTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by the addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_issue_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssueTypesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before every lookup, so after a break out of the labeled block it names the
      // lookup that returned null.
      id = R.id.appBarLayout;
      AppBarWithToolbar appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.composeViewContainer;
      ComposeView composeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeViewContainer == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      AlloyProgressIndicatorRing loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentIssueTypesBinding((LinearLayout) rootView, appBarLayout,
          composeViewContainer, loadingIndicator, recyclerView);
    }
    // For example, if recycler_view is absent, the first three lookups succeed, the fourth returns
    // null, id still equals R.id.recycler_view, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

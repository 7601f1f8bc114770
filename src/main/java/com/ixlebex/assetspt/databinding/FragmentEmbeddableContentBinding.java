/*
 * Binds the fragment_embeddable_content layout, whose root is a RelativeLayout, to typed fields
 * for its FragmentContainerView and its ComposeView. Both inflate overloads end in bind, which
 * looks up each child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.ixlebex.assetspt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.assetspt.R;

public final class FragmentEmbeddableContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView embeddedFragment;

  @NonNull
  public final ComposeView topEmbeddedSection;

  private FragmentEmbeddableContentBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView embeddedFragment,
      @NonNull ComposeView topEmbeddedSection) {
    this.rootView = rootView;
    this.embeddedFragment = embeddedFragment;
    this.topEmbeddedSection = topEmbeddedSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmbeddableContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so any parent layout params in the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmbeddableContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by addView below; with attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_embeddable_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmbeddableContentBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any lookup that fails breaks out with id still set to the id that failed,
    // for example R.id.topEmbeddedSection when only that child is absent.
    missingId: {
      id = R.id.embeddedFragment;
      FragmentContainerView embeddedFragment = ViewBindings.findChildViewById(rootView, id);
      if (embeddedFragment == null) {
        break missingId;
      }

      id = R.id.topEmbeddedSection;
      ComposeView topEmbeddedSection = ViewBindings.findChildViewById(rootView, id);
      if (topEmbeddedSection == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout, so bind throws ClassCastException if it is given a root
      // of another view type.
      return new FragmentEmbeddableContentBinding((RelativeLayout) rootView, embeddedFragment,
          topEmbeddedSection);
    }
    // getResourceName turns the numeric id into its full resource name, so the message states
    // which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

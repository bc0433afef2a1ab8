/*
 * Wraps the item scroll button layout, whose FrameLayout root is the only view it exposes. inflate
 * creates the tree unattached, optionally adds it to a parent, and passes it to bind, which wraps
 * it.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviZa.myapplication.R;

public final class FragmentItemScrollButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentItemScrollButtonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemScrollButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemScrollButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the layout's own root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_item_scroll_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemScrollButtonBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is what rejects a null root. The
    // cast below then requires a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentItemScrollButtonBinding((FrameLayout) rootView);
  }
}

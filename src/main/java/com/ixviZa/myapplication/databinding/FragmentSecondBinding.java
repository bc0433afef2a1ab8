/*
 * Gives typed access to the fragment_second layout: its root LinearLayout and buttonSecond.
 * Inflation, optional attachment and binding run as one chain (inflate, then inflate with a
 * parent, then bind). Only bind creates instances, and only after confirming that buttonSecond
 * exists in the view tree.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviZa.myapplication.R;

/**
 * View binding of layout fragment_second: its root LinearLayout and the button buttonSecond.
 */
public final class FragmentSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSecond;

  private FragmentSecondBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSecond) {
    this.rootView = rootView;
    this.buttonSecond = buttonSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root comes back detached and its XML layout
    // parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching is wanted; the explicit addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.fragment_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondBinding bind(@NonNull View rootView) {
    Button buttonSecond = rootView.findViewById(R.id.buttonSecond);
    if (buttonSecond == null) {
      String missingId = rootView.getResources().getResourceName(R.id.buttonSecond);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new FragmentSecondBinding((LinearLayout) rootView, buttonSecond);
  }
}

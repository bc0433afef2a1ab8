/*
 * Wraps an inflated fragment_first layout so callers can reach its root LinearLayout and
 * buttonFirst without their own lookups. Both inflate overloads end in bind, which is the only
 * caller of the private constructor and checks that the button is present before building the
 * binding.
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
 * View binding of layout fragment_first: its root LinearLayout and the button buttonFirst.
 */
public final class FragmentFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonFirst;

  private FragmentFirstBinding(@NonNull LinearLayout rootView, @NonNull Button buttonFirst) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout parameters; attaching
    // happens through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    Button buttonFirst = rootView.findViewById(R.id.buttonFirst);
    // A layout without buttonFirst fails here with a NullPointerException naming the missing
    // resource.
    if (buttonFirst == null) {
      String missingId = rootView.getResources().getResourceName(R.id.buttonFirst);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Any root other than a LinearLayout throws ClassCastException.
    return new FragmentFirstBinding((LinearLayout) rootView, buttonFirst);
  }
}

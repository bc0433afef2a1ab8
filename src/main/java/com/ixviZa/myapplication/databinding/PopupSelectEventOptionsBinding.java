/*
 * Binds the popup_select_event_options layout, a LinearLayout root holding one required ListView,
 * single_select_list. The inflate overloads feed into bind, which finds the list by id and builds
 * the binding, or throws if the list is absent.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class PopupSelectEventOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView singleSelectList;

  private PopupSelectEventOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView singleSelectList) {
    this.rootView = rootView;
    this.singleSelectList = singleSelectList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectEventOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectEventOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_select_event_options, parent, false);
    // Attaching is done here rather than by the inflater. A null parent with attachToParent true
    // makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectEventOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.single_select_list;
      ListView singleSelectList = ViewBindings.findChildViewById(rootView, id);
      if (singleSelectList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopupSelectEventOptionsBinding((LinearLayout) rootView, singleSelectList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_share_option layout to its RelativeLayout root and two required children, the
 * ImageView flIconBg and the TextView tvOptionTitle. Both inflate overloads finish in bind, which
 * either returns a fully populated binding or throws NullPointerException naming the missing id.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class ViewShareOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flIconBg;

  @NonNull
  public final TextView tvOptionTitle;

  private ViewShareOptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView flIconBg,
      @NonNull TextView tvOptionTitle) {
    this.rootView = rootView;
    this.flIconBg = flIconBg;
    this.tvOptionTitle = tvOptionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is left detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects. Adding
    // it to the parent is done separately.
    View root = inflater.inflate(R.layout.view_share_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareOptionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // If fl_icon_bg is absent, tv_option_title is never looked up, and fl_icon_bg is the name
      // reported.
      id = R.id.fl_icon_bg;
      ImageView flIconBg = ViewBindings.findChildViewById(rootView, id);
      if (flIconBg == null) {
        break missingId;
      }

      id = R.id.tv_option_title;
      TextView tvOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new ViewShareOptionBinding((RelativeLayout) rootView, flIconBg, tvOptionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_scroll_button_list layout: a LinearLayout root holding indicatorThumb,
 * indicatorTrack and the RecyclerView rvInternal. inflate produces the view tree and delegates to
 * bind. bind finds the three children in that order and builds the object only if all are present,
 * otherwise throwing NullPointerException with the first missing id.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;

public final class ViewScrollButtonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so a view of any type with that id passes the lookup.
   */
  @NonNull
  public final View indicatorThumb;

  @NonNull
  public final FrameLayout indicatorTrack;

  /**
   * Assigned from the lookup as a RecyclerView, so a view with rv_internal of another type makes
   * that assignment throw ClassCastException.
   */
  @NonNull
  public final RecyclerView rvInternal;

  private ViewScrollButtonListBinding(@NonNull LinearLayout rootView,
      @NonNull View indicatorThumb, @NonNull FrameLayout indicatorTrack,
      @NonNull RecyclerView rvInternal) {
    this.rootView = rootView;
    this.indicatorThumb = indicatorThumb;
    this.indicatorTrack = indicatorTrack;
    this.rvInternal = rvInternal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScrollButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScrollButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false. The parent is used only for
    // LayoutParams.
    View root = inflater.inflate(R.layout.view_scroll_button_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScrollButtonListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.indicator_thumb;
      View indicatorThumb = ViewBindings.findChildViewById(rootView, id);
      if (indicatorThumb == null) {
        break missingId;
      }

      id = R.id.indicator_track;
      FrameLayout indicatorTrack = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTrack == null) {
        break missingId;
      }

      id = R.id.rv_internal;
      RecyclerView rvInternal = ViewBindings.findChildViewById(rootView, id);
      if (rvInternal == null) {
        break missingId;
      }

      // Reached after all three lookups succeed. The cast needs rootView to be a LinearLayout.
      return new ViewScrollButtonListBinding((LinearLayout) rootView, indicatorThumb, indicatorTrack,
          rvInternal);
    }
    // Reports the id that the failed lookup left in id, as a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the empty_layout_1 layout, a RelativeLayout root with two text views and a MyToolBar, into
 * a holder of final references. inflate builds the views and passes the root to bind. bind finds
 * cmcc_path_btn, dialog_btn and myToolbar in order, then either returns the holder or throws
 * naming the first missing id.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

/**
 * A view binding class for the view `empty_layout_1.xml`
 */
public final class EmptyLayout1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cmccPathBtn;

  @NonNull
  public final TextView dialogBtn;

  @NonNull
  public final MyToolBar myToolbar;

  /**
   * Private, so every instance comes from bind, with all three views found.
   */
  private EmptyLayout1Binding(@NonNull RelativeLayout rootView, @NonNull TextView cmccPathBtn,
      @NonNull TextView dialogBtn, @NonNull MyToolBar myToolbar) {
    this.rootView = rootView;
    this.cmccPathBtn = cmccPathBtn;
    this.dialogBtn = dialogBtn;
    this.myToolbar = myToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root for bind while parent provides layout params. addView attaches
    // it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_layout_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayout1Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // If dialog_btn and myToolbar were both missing, the exception would name dialog_btn, the
      // earlier of the two.
      id = R.id.cmcc_path_btn;
      TextView cmccPathBtn = ViewBindings.findChildViewById(rootView, id);
      if (cmccPathBtn == null) {
        break missingId;
      }

      id = R.id.dialog_btn;
      TextView dialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new EmptyLayout1Binding((RelativeLayout) rootView, cmccPathBtn, dialogBtn, myToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the cmcc_dialog_empty_layout layout, a RelativeLayout root with two text views and a
 * MyToolBar, in a holder of final references. inflate builds the views and passes the root to
 * bind. bind looks up cmcc_path_btn, dialog_btn and myToolbar in that order and throws a
 * NullPointerException naming the first one missing. The ids match those bound by
 * EmptyLayoutBinding and EmptyLayout1Binding.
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
 * A view binding class for the view `cmcc_dialog_empty_layout.xml`
 */
public final class CmccDialogEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cmccPathBtn;

  @NonNull
  public final TextView dialogBtn;

  @NonNull
  public final MyToolBar myToolbar;

  /**
   * Private, so instances only come from bind, once all three children exist.
   */
  private CmccDialogEmptyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cmccPathBtn, @NonNull TextView dialogBtn, @NonNull MyToolBar myToolbar) {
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
  public static CmccDialogEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmccDialogEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself for bind. addView below
    // attaches it when asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cmcc_dialog_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmccDialogEmptyLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // Checked first. If it and myToolbar were both absent, cmcc_path_btn is the id reported.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException after the
      // lookups pass.
      return new CmccDialogEmptyLayoutBinding((RelativeLayout) rootView, cmccPathBtn, dialogBtn,
          myToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_net_offline layout, so callers reach the
 * toolbar, QR image, animation, loading view and text views without looking them up. Both inflate
 * overloads build the view tree and hand it to bind. bind finds each required child by id and
 * either returns a filled binding or throws when one is absent. The root ConstraintLayout is kept
 * twice: privately as rootView for getRoot, and publicly as netOfflineActivityRoot.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.AnimationView;
import com.ixviZa.myapplication.common.myview.LoadingView;
import com.ixviZa.myapplication.common.myview.MyToolBar;

/**
 * Every field is assigned once, in the private constructor, so an instance only comes from bind
 * and its view references never change afterward.
 */
public final class ActivityNetOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ConstraintLayout netOfflineActivityRoot;

  @NonNull
  public final ConstraintLayout picAndQr;

  @NonNull
  public final ImageView qrcodeImageView;

  @NonNull
  public final AnimationView step5Animation;

  @NonNull
  public final LoadingView step5ConnectLoading;

  @NonNull
  public final TextView step5ConnectOk;

  @NonNull
  public final TextView step5Id1;

  private ActivityNetOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyToolBar myToolbar, @NonNull ConstraintLayout netOfflineActivityRoot,
      @NonNull ConstraintLayout picAndQr, @NonNull ImageView qrcodeImageView,
      @NonNull AnimationView step5Animation, @NonNull LoadingView step5ConnectLoading,
      @NonNull TextView step5ConnectOk, @NonNull TextView step5Id1) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
    this.netOfflineActivityRoot = netOfflineActivityRoot;
    this.picAndQr = picAndQr;
    this.qrcodeImageView = qrcodeImageView;
    this.step5Animation = step5Animation;
    this.step5ConnectLoading = step5ConnectLoading;
    this.step5ConnectOk = step5ConnectOk;
    this.step5Id1 = step5Id1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot resolve the root's layout parameters against a
    // container, so use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the addView below does the attaching, so bind
    // sees the same detached root either way. Passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_net_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetOfflineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.myToolbar;
      // findChildViewById searches the descendants of rootView. The lookups run in this fixed
      // order, so when several views are missing the exception names the first one in this order.
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      // The root is the layout's top container itself, so it is cast rather than searched for
      // among the children. A root of any other type throws ClassCastException here instead of the
      // missing-view exception.
      ConstraintLayout netOfflineActivityRoot = (ConstraintLayout) rootView;

      id = R.id.pic_and_qr;
      ConstraintLayout picAndQr = ViewBindings.findChildViewById(rootView, id);
      if (picAndQr == null) {
        break missingId;
      }

      id = R.id.qrcodeImageView;
      ImageView qrcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImageView == null) {
        break missingId;
      }

      id = R.id.step5_animation;
      AnimationView step5Animation = ViewBindings.findChildViewById(rootView, id);
      if (step5Animation == null) {
        break missingId;
      }

      id = R.id.step5_connect_loading;
      LoadingView step5ConnectLoading = ViewBindings.findChildViewById(rootView, id);
      if (step5ConnectLoading == null) {
        break missingId;
      }

      id = R.id.step5_connect_ok;
      TextView step5ConnectOk = ViewBindings.findChildViewById(rootView, id);
      if (step5ConnectOk == null) {
        break missingId;
      }

      id = R.id.step5_id1;
      TextView step5Id1 = ViewBindings.findChildViewById(rootView, id);
      if (step5Id1 == null) {
        break missingId;
      }

      // Reached only when all seven child lookups found a view.
      return new ActivityNetOfflineBinding((ConstraintLayout) rootView, myToolbar,
          netOfflineActivityRoot, picAndQr, qrcodeImageView, step5Animation, step5ConnectLoading,
          step5ConnectOk, step5Id1);
    }
    // id still holds the failed lookup, so the message carries its full resource name, e.g.
    // "com.ixviZa.myapplication:id/step5_id1" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that lacks a required view fail at bind
    // time rather than at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_add_eth_and_wifi_step3 layout to typed final fields using
 * AndroidX view binding, with none of the observer machinery of data binding. Both inflate
 * overloads create the view tree and delegate to bind, which looks up every required child by id,
 * stops at the first one it cannot find, and otherwise passes all of them to the private
 * constructor. A missing view becomes a NullPointerException naming the resource, so removing or
 * renaming an id in the layout fails when the screen is bound rather than later when a field is
 * used. getRoot returns the top-level ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.AnimationView;
import com.ixviZa.myapplication.common.myview.LoadingView;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityAddEthAndWifiStep3Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as addEthAndWifiStep03Root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Publicly exposes the root under the root element's own id name, because findChildViewById
   * never returns the root itself.
   */
  @NonNull
  public final ConstraintLayout addEthAndWifiStep03Root;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView mandatoryScanning;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ConstraintLayout picAndQr;

  @NonNull
  public final ImageView qrcodeImageView;

  @NonNull
  public final AnimationView step5Animation;

  @NonNull
  public final LoadingView step5AssociationLoading;

  @NonNull
  public final TextView step5AssociationOk;

  @NonNull
  public final LoadingView step5BindLoading;

  @NonNull
  public final TextView step5BindOk;

  @NonNull
  public final LoadingView step5CloudLoading;

  @NonNull
  public final TextView step5CloudOk;

  @NonNull
  public final LoadingView step5ConnectLoading;

  @NonNull
  public final TextView step5ConnectOk;

  @NonNull
  public final TextView step5Id1;

  /**
   * Private, so instances only come from bind, which has already checked that every view is
   * present.
   */
  private ActivityAddEthAndWifiStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addEthAndWifiStep03Root, @NonNull Guideline bottomGuide,
      @NonNull ConstraintLayout main, @NonNull TextView mandatoryScanning,
      @NonNull MyToolBar myToolbar, @NonNull ConstraintLayout picAndQr,
      @NonNull ImageView qrcodeImageView, @NonNull AnimationView step5Animation,
      @NonNull LoadingView step5AssociationLoading, @NonNull TextView step5AssociationOk,
      @NonNull LoadingView step5BindLoading, @NonNull TextView step5BindOk,
      @NonNull LoadingView step5CloudLoading, @NonNull TextView step5CloudOk,
      @NonNull LoadingView step5ConnectLoading, @NonNull TextView step5ConnectOk,
      @NonNull TextView step5Id1) {
    this.rootView = rootView;
    this.addEthAndWifiStep03Root = addEthAndWifiStep03Root;
    this.bottomGuide = bottomGuide;
    this.main = main;
    this.mandatoryScanning = mandatoryScanning;
    this.myToolbar = myToolbar;
    this.picAndQr = picAndQr;
    this.qrcodeImageView = qrcodeImageView;
    this.step5Animation = step5Animation;
    this.step5AssociationLoading = step5AssociationLoading;
    this.step5AssociationOk = step5AssociationOk;
    this.step5BindLoading = step5BindLoading;
    this.step5BindOk = step5BindOk;
    this.step5CloudLoading = step5CloudLoading;
    this.step5CloudOk = step5CloudOk;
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
  public static ActivityAddEthAndWifiStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a detached view tree that the caller typically hands
    // to setContentView via getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEthAndWifiStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root's layout params are computed against parent
    // while the returned View is the inflated root rather than parent; attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.activity_add_eth_and_wifi_step3, parent, false);
    // parent is @Nullable, so attachToParent true is only valid with a non-null parent; a null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEthAndWifiStep3Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out with id still holding the resource that
    // was not found; the only normal exit is the return at its end.
    missingId: {
      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      ConstraintLayout addEthAndWifiStep03Root = (ConstraintLayout) rootView;

      // Lookups run in alphabetical order of id name, so the exception reports the first missing
      // id in that order, not in layout order.
      id = R.id.bottom_guide;
      // findChildViewById searches only beneath rootView and returns null when no descendant has
      // the id, which triggers the break.
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.main;
      // main is a ConstraintLayout nested somewhere below the root, a different view from
      // addEthAndWifiStep03Root.
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.mandatoryScanning;
      TextView mandatoryScanning = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryScanning == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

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
      // The generic lookup returns the declared type unchecked, so a view of a different class
      // under this id throws ClassCastException at this assignment rather than being treated as
      // missing.
      AnimationView step5Animation = ViewBindings.findChildViewById(rootView, id);
      if (step5Animation == null) {
        break missingId;
      }

      id = R.id.step5_association_loading;
      LoadingView step5AssociationLoading = ViewBindings.findChildViewById(rootView, id);
      if (step5AssociationLoading == null) {
        break missingId;
      }

      id = R.id.step5_association_ok;
      TextView step5AssociationOk = ViewBindings.findChildViewById(rootView, id);
      if (step5AssociationOk == null) {
        break missingId;
      }

      id = R.id.step5_bind_loading;
      LoadingView step5BindLoading = ViewBindings.findChildViewById(rootView, id);
      if (step5BindLoading == null) {
        break missingId;
      }

      id = R.id.step5_bind_ok;
      TextView step5BindOk = ViewBindings.findChildViewById(rootView, id);
      if (step5BindOk == null) {
        break missingId;
      }

      id = R.id.step5_cloud_loading;
      LoadingView step5CloudLoading = ViewBindings.findChildViewById(rootView, id);
      if (step5CloudLoading == null) {
        break missingId;
      }

      id = R.id.step5_cloud_ok;
      TextView step5CloudOk = ViewBindings.findChildViewById(rootView, id);
      if (step5CloudOk == null) {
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

      // rootView is passed twice, once as the private root and once as addEthAndWifiStep03Root.
      return new ActivityAddEthAndWifiStep3Binding((ConstraintLayout) rootView,
          addEthAndWifiStep03Root, bottomGuide, main, mandatoryScanning, myToolbar, picAndQr,
          qrcodeImageView, step5Animation, step5AssociationLoading, step5AssociationOk,
          step5BindLoading, step5BindOk, step5CloudLoading, step5CloudOk, step5ConnectLoading,
          step5ConnectOk, step5Id1);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message pinpoints
    // the exact id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, the exception propagates through inflate to the caller without any throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

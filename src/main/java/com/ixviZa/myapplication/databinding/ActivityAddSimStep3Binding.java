/*
 * Holds typed references to the views of activity_add_sim_step3 through AndroidX view binding. The
 * layout carries the toolbar, QR image, animation and the step5 bind, cloud and connect loading
 * and ok views, but, unlike ActivityAddEthAndWifiStep3Binding, it has no bottomGuide, main,
 * mandatoryScanning or association pair. Both inflate overloads end in bind, which resolves the
 * eleven child views by id and either builds the instance or throws a NullPointerException naming
 * the first id not found.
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
 * Every field is final and non-null once bind returns, because bind refuses to construct an
 * instance with any view missing.
 */
public final class ActivityAddSimStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addSimStep03Root;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ConstraintLayout picAndQr;

  @NonNull
  public final ImageView qrcodeImageView;

  @NonNull
  public final AnimationView step5Animation;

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
   * Private constructor; bind is the only caller and supplies the root twice, as rootView and as
   * addSimStep03Root.
   */
  private ActivityAddSimStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addSimStep03Root, @NonNull MyToolBar myToolbar,
      @NonNull ConstraintLayout picAndQr, @NonNull ImageView qrcodeImageView,
      @NonNull AnimationView step5Animation, @NonNull LoadingView step5BindLoading,
      @NonNull TextView step5BindOk, @NonNull LoadingView step5CloudLoading,
      @NonNull TextView step5CloudOk, @NonNull LoadingView step5ConnectLoading,
      @NonNull TextView step5ConnectOk, @NonNull TextView step5Id1) {
    this.rootView = rootView;
    this.addSimStep03Root = addSimStep03Root;
    this.myToolbar = myToolbar;
    this.picAndQr = picAndQr;
    this.qrcodeImageView = qrcodeImageView;
    this.step5Animation = step5Animation;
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
  public static ActivityAddSimStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree whose root has not been measured against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSimStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs,
    // instead of parent.
    View root = inflater.inflate(R.layout.activity_add_sim_step3, parent, false);
    // Requires a non-null parent when attachToParent is true; with a null parent addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root may already
    // sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddSimStep3Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the missing resource; falling
    // through to the return is the only success path.
    missingId: {
      // The root itself is the ConstraintLayout; the cast throws ClassCastException if the
      // layout's root element is of another type.
      ConstraintLayout addSimStep03Root = (ConstraintLayout) rootView;

      id = R.id.myToolbar;
      // findChildViewById only searches the descendants of rootView, so a view with this id on the
      // root itself would not be found.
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
      // Typed lookup: a view of another class under step5_animation throws ClassCastException here
      // instead of reaching the missing-id path.
      AnimationView step5Animation = ViewBindings.findChildViewById(rootView, id);
      if (step5Animation == null) {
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

      // Last of the eleven lookups in alphabetical id order, so it is checked only after all
      // earlier ids were found.
      id = R.id.step5_id1;
      TextView step5Id1 = ViewBindings.findChildViewById(rootView, id);
      if (step5Id1 == null) {
        break missingId;
      }

      return new ActivityAddSimStep3Binding((ConstraintLayout) rootView, addSimStep03Root, myToolbar,
          picAndQr, qrcodeImageView, step5Animation, step5BindLoading, step5BindOk,
          step5CloudLoading, step5CloudOk, step5ConnectLoading, step5ConnectOk, step5Id1);
    }
    // The full resource name, such as the form package:id/step5_id1, identifies which required
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the exception passes through inflate to its caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the views of R.layout.activity_new_trasition_activity as typed final fields: 24 in all,
 * with the same eight ComSettingItemCardBinding cards as the settings screen but without its
 * version and state rows. Callers obtain an instance from an inflate overload, which builds a new
 * tree, or a bind overload, which wraps an existing one. Either way the ViewDataBinding machinery
 * creates the concrete subclass, which finds the views and passes them to the protected
 * constructor.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public abstract class ActivityNewTrasitionActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout batLevel;

  @NonNull
  public final TextView batteryLeft;

  @NonNull
  public final TextView batteryRight;

  /**
   * One of the eight nested card bindings; each exposes the inner views of its own card.
   */
  @NonNull
  public final ComSettingItemCardBinding cloudSaveFun;

  @NonNull
  public final ComSettingItemCardBinding comSettingsFun;

  @NonNull
  public final ConstraintLayout devData;

  @NonNull
  public final ComSettingItemCardBinding devInfoFun;

  @NonNull
  public final TextView devSNText;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ComSettingItemCardBinding lightFun;

  @NonNull
  public final ProgressBar loading;

  /**
   * Typed as a plain View, so callers need a cast for anything beyond the base View methods.
   */
  @NonNull
  public final View maskLayer;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final TextView nameIcon;

  @NonNull
  public final RelativeLayout netInfo;

  @NonNull
  public final ComSettingItemCardBinding recordFun;

  @NonNull
  public final Button removeVideoBtn;

  @NonNull
  public final ComSettingItemCardBinding screenFun;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final ComSettingItemCardBinding shareFun;

  @NonNull
  public final ComSettingItemCardBinding sportFun;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Arguments after _localFieldCount follow the alphabetical order of the fields. A subclass must
   * pass them in exactly this order, or views of the same type, such as tvLeft and tvRight, would
   * land in each other's fields without any type error.
   */
  protected ActivityNewTrasitionActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout batLevel, TextView batteryLeft, TextView batteryRight,
      ComSettingItemCardBinding cloudSaveFun, ComSettingItemCardBinding comSettingsFun,
      ConstraintLayout devData, ComSettingItemCardBinding devInfoFun, TextView devSNText,
      ImageView imageView8, ComSettingItemCardBinding lightFun, ProgressBar loading, View maskLayer,
      MyToolBar myToolbar, TextView nameIcon, RelativeLayout netInfo,
      ComSettingItemCardBinding recordFun, Button removeVideoBtn,
      ComSettingItemCardBinding screenFun, TextView settingTitle, ComSettingItemCardBinding shareFun,
      ComSettingItemCardBinding sportFun, TextView textView45, TextView tvLeft, TextView tvRight) {
    // Java requires the base constructor first; the root and component are stored before the
    // fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.batLevel = batLevel;
    this.batteryLeft = batteryLeft;
    this.batteryRight = batteryRight;
    this.cloudSaveFun = cloudSaveFun;
    this.comSettingsFun = comSettingsFun;
    this.devData = devData;
    this.devInfoFun = devInfoFun;
    this.devSNText = devSNText;
    this.imageView8 = imageView8;
    this.lightFun = lightFun;
    this.loading = loading;
    this.maskLayer = maskLayer;
    this.myToolbar = myToolbar;
    this.nameIcon = nameIcon;
    this.netInfo = netInfo;
    this.recordFun = recordFun;
    this.removeVideoBtn = removeVideoBtn;
    this.screenFun = screenFun;
    this.settingTitle = settingTitle;
    this.shareFun = shareFun;
    this.sportFun = sportFun;
    this.textView45 = textView45;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  public static ActivityNewTrasitionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default entry point, using the app-wide component while the caller chooses the parent and
    // whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewTrasitionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the matching subclass typed as this
    // class.
    return ViewDataBinding.<ActivityNewTrasitionActivityBinding>inflateInternal(inflater, R.layout.activity_new_trasition_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewTrasitionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewTrasitionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's XML layout parameters are not resolved
    // against a parent.
    return ViewDataBinding.<ActivityNewTrasitionActivityBinding>inflateInternal(inflater, R.layout.activity_new_trasition_activity, null, false, component);
  }

  /**
   * Binds a tree already inflated from this layout, using the default component.
   */
  public static ActivityNewTrasitionActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewTrasitionActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding the library creates; the cast narrows the base
    // ViewDataBinding result.
    return (ActivityNewTrasitionActivityBinding)bind(component, view, R.layout.activity_new_trasition_activity);
  }
}

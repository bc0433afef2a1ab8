/*
 * Exposes the views of R.layout.activity_new_com_setting as typed final fields, so callers reach
 * each widget without looking it up by id. The inflate overloads build a new view tree from that
 * layout, and the bind overloads wrap a tree that already exists. Both paths hand the work to the
 * ViewDataBinding machinery, which creates the concrete subclass and passes every found view into
 * the protected constructor. Eight of the fields are nested ComSettingItemCardBinding objects, one
 * per repeated card, and the rest are plain widgets.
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

/**
 * Abstract, so instances come only from inflate or bind, which return the subclass that fills
 * these fields.
 */
public abstract class ActivityNewComSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout batLevel;

  @NonNull
  public final TextView batteryLeft;

  @NonNull
  public final TextView batteryRight;

  /**
   * Nested binding for one card; its own fields give access to that card's inner views, and the
   * same type serves all eight cards here.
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
  public final View headLine;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ComSettingItemCardBinding lightFun;

  @NonNull
  public final ProgressBar loading;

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
  public final RelativeLayout stateInfo;

  @NonNull
  public final TextView stateInfoLeft;

  @NonNull
  public final TextView stateInfoRight;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ConstraintLayout updateVersion;

  @NonNull
  public final TextView updateVersionRight;

  /**
   * Takes every view already found and cast by the subclass. The arguments after _localFieldCount
   * follow the alphabetical order of the fields, so passing them in any other order would put
   * views into the wrong fields without a type error whenever neighbours share a type, as
   * batteryLeft and batteryRight do.
   */
  protected ActivityNewComSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout batLevel, TextView batteryLeft, TextView batteryRight,
      ComSettingItemCardBinding cloudSaveFun, ComSettingItemCardBinding comSettingsFun,
      ConstraintLayout devData, ComSettingItemCardBinding devInfoFun, TextView devSNText,
      View headLine, ImageView imageView8, ComSettingItemCardBinding lightFun,
      ProgressBar loading, View maskLayer, MyToolBar myToolbar, TextView nameIcon,
      RelativeLayout netInfo, ComSettingItemCardBinding recordFun, Button removeVideoBtn,
      ComSettingItemCardBinding screenFun, TextView settingTitle, ComSettingItemCardBinding shareFun,
      ComSettingItemCardBinding sportFun, RelativeLayout stateInfo, TextView stateInfoLeft,
      TextView stateInfoRight, TextView textView45, TextView tvLeft, TextView tvRight,
      ConstraintLayout updateVersion, TextView updateVersionRight) {
    // Java requires the base constructor to run first; it records the component and root before
    // the fields below are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.batLevel = batLevel;
    this.batteryLeft = batteryLeft;
    this.batteryRight = batteryRight;
    this.cloudSaveFun = cloudSaveFun;
    this.comSettingsFun = comSettingsFun;
    this.devData = devData;
    this.devInfoFun = devInfoFun;
    this.devSNText = devSNText;
    this.headLine = headLine;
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
    this.stateInfo = stateInfo;
    this.stateInfoLeft = stateInfoLeft;
    this.stateInfoRight = stateInfoRight;
    this.textView45 = textView45;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.updateVersion = updateVersion;
    this.updateVersionRight = updateVersionRight;
  }

  /**
   * Usual entry point: it uses the app-wide default component and lets the caller choose the
   * parent and whether to attach to it.
   */
  @NonNull
  public static ActivityNewComSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewComSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the matching subclass, typed here as
    // this class.
    return ViewDataBinding.<ActivityNewComSettingBinding>inflateInternal(inflater, R.layout.activity_new_com_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must place the returned root into a hierarchy itself.
   */
  @NonNull
  public static ActivityNewComSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewComSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root's XML layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.<ActivityNewComSettingBinding>inflateInternal(inflater, R.layout.activity_new_com_setting, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout, using the default component.
   */
  public static ActivityNewComSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewComSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast is needed
    // because that lookup returns the base ViewDataBinding type.
    return (ActivityNewComSettingBinding)bind(component, view, R.layout.activity_new_com_setting);
  }
}

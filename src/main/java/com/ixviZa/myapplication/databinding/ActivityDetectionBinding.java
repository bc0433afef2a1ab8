/*
 * Exposes each id-bearing view of the activity_detection layout as a non-null final field, so
 * activity code can reach its switches, seek bars, expandable sections, toolbar and loading views
 * without lookups. The abstract class only stores the views. A subclass resolves them from the
 * inflated tree and passes them to the protected constructor in its fixed parameter order. The
 * static inflate and bind methods go through ViewDataBinding and DataBindingUtil with the layout
 * id, and those library calls supply the concrete subclass. Callers use inflate when creating the
 * view tree and bind when the tree already exists.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ActivityDetectionBinding extends ViewDataBinding {

  /**
   * Takes the 47 views in alphabetical field order, which is not the order of their slots in the
   * subclass's bindings array. The annotations mark every argument non-null, but nothing here
   * checks them, so a caller must pass views that are already resolved.
   */
  protected ActivityDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout aovBox, @NonNull LinearLayout aovDurationFont,
      @NonNull LinearLayout aovLine, @NonNull LinearLayout aovLinear,
      @NonNull LinearLayout aovPeopleLinear, @NonNull LinearLayout aovSenseAovGap,
      @NonNull SeekBar aovSenseAovGapSeekBar,
      @NonNull ConstraintLayout aovSenseAovGapSettingListView,
      @NonNull TextView aovSenseAovGapSettingTextRight, @NonNull LinearLayout aovSenseDuration,
      @NonNull ConstraintLayout aovSenseDurationSettingListView, @NonNull TextView aovTitle,
      @NonNull ConstraintLayout drawConstraintLayout, @NonNull SwitchCompat drawSwitch,
      @NonNull ExpandableLayout expandableModeDetectionBox,
      @NonNull ExpandableLayout expandableMoveDetection, @NonNull ProgressBar loading,
      @NonNull View maskLayer, @NonNull ConstraintLayout mdConstraintLayout,
      @NonNull LinearLayout mdSens, @NonNull LinearLayout mdSensLayout,
      @NonNull SeekBar mdSensSeekBar, @NonNull ConstraintLayout mdSensView,
      @NonNull SwitchCompat mdSwitch, @NonNull ConstraintLayout modelAnimalConstraintLayout,
      @NonNull SwitchCompat modelAnimalSwitch, @NonNull ConstraintLayout modelCarConstraintLayout,
      @NonNull SwitchCompat modelCarSwitch, @NonNull TextView modelDetection,
      @NonNull SeekBar modelDurationSeekBar,
      @NonNull ConstraintLayout modelGridDetectionSetting,
      @NonNull ConstraintLayout modelPeopleConstraintLayout,
      @NonNull LinearLayout modelPeopleLinear, @NonNull SwitchCompat modelPeopleSwitch,
      @NonNull TextView modelTitle, @NonNull TextView moveDetection,
      @NonNull ConstraintLayout moveDetectionBox, @NonNull LinearLayout moveDetectionLine,
      @NonNull ConstraintLayout moveGridDetectionSetting, @NonNull TextView moveTitle,
      @NonNull MyToolBar myToolbar, @NonNull LinearLayout positionLine,
      @NonNull LinearLayout singleTriggerDuration,
      @NonNull SeekBar singleTriggerDurationSeekBar,
      @NonNull ConstraintLayout singleTriggerDurationSettingListView,
      @NonNull ConstraintLayout trackConstraintLayout, @NonNull SwitchCompat trackSwitch) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields; the subclass shown passes
    // 0 because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument into its same-named final field, so the parameter list
    // and the field set must change together.
    this.aovBox = aovBox;
    this.aovDurationFont = aovDurationFont;
    this.aovLine = aovLine;
    this.aovLinear = aovLinear;
    this.aovPeopleLinear = aovPeopleLinear;
    this.aovSenseAovGap = aovSenseAovGap;
    this.aovSenseAovGapSeekBar = aovSenseAovGapSeekBar;
    this.aovSenseAovGapSettingListView = aovSenseAovGapSettingListView;
    this.aovSenseAovGapSettingTextRight = aovSenseAovGapSettingTextRight;
    this.aovSenseDuration = aovSenseDuration;
    this.aovSenseDurationSettingListView = aovSenseDurationSettingListView;
    this.aovTitle = aovTitle;
    this.drawConstraintLayout = drawConstraintLayout;
    this.drawSwitch = drawSwitch;
    this.expandableModeDetectionBox = expandableModeDetectionBox;
    this.expandableMoveDetection = expandableMoveDetection;
    this.loading = loading;
    this.maskLayer = maskLayer;
    this.mdConstraintLayout = mdConstraintLayout;
    this.mdSens = mdSens;
    this.mdSensLayout = mdSensLayout;
    this.mdSensSeekBar = mdSensSeekBar;
    this.mdSensView = mdSensView;
    this.mdSwitch = mdSwitch;
    this.modelAnimalConstraintLayout = modelAnimalConstraintLayout;
    this.modelAnimalSwitch = modelAnimalSwitch;
    this.modelCarConstraintLayout = modelCarConstraintLayout;
    this.modelCarSwitch = modelCarSwitch;
    this.modelDetection = modelDetection;
    this.modelDurationSeekBar = modelDurationSeekBar;
    this.modelGridDetectionSetting = modelGridDetectionSetting;
    this.modelPeopleConstraintLayout = modelPeopleConstraintLayout;
    this.modelPeopleLinear = modelPeopleLinear;
    this.modelPeopleSwitch = modelPeopleSwitch;
    this.modelTitle = modelTitle;
    this.moveDetection = moveDetection;
    this.moveDetectionBox = moveDetectionBox;
    this.moveDetectionLine = moveDetectionLine;
    this.moveGridDetectionSetting = moveGridDetectionSetting;
    this.moveTitle = moveTitle;
    this.myToolbar = myToolbar;
    this.positionLine = positionLine;
    this.singleTriggerDuration = singleTriggerDuration;
    this.singleTriggerDurationSeekBar = singleTriggerDurationSeekBar;
    this.singleTriggerDurationSettingListView = singleTriggerDurationSettingListView;
    this.trackConstraintLayout = trackConstraintLayout;
    this.trackSwitch = trackSwitch;
  }

  @NonNull
  public final ConstraintLayout aovBox;

  @NonNull
  public final LinearLayout aovDurationFont;

  @NonNull
  public final LinearLayout aovLine;

  @NonNull
  public final LinearLayout aovLinear;

  @NonNull
  public final LinearLayout aovPeopleLinear;

  @NonNull
  public final LinearLayout aovSenseAovGap;

  @NonNull
  public final SeekBar aovSenseAovGapSeekBar;

  @NonNull
  public final ConstraintLayout aovSenseAovGapSettingListView;

  @NonNull
  public final TextView aovSenseAovGapSettingTextRight;

  @NonNull
  public final LinearLayout aovSenseDuration;

  @NonNull
  public final ConstraintLayout aovSenseDurationSettingListView;

  @NonNull
  public final TextView aovTitle;

  @NonNull
  public final ConstraintLayout drawConstraintLayout;

  @NonNull
  public final SwitchCompat drawSwitch;

  /**
   * ExpandableLayout comes from the net.cachapa expandablelayout library; this field and
   * expandableMoveDetection are the only collapsible containers in the binding.
   */
  @NonNull
  public final ExpandableLayout expandableModeDetectionBox;

  @NonNull
  public final ExpandableLayout expandableMoveDetection;

  @NonNull
  public final ProgressBar loading;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View maskLayer;

  @NonNull
  public final ConstraintLayout mdConstraintLayout;

  @NonNull
  public final LinearLayout mdSens;

  @NonNull
  public final LinearLayout mdSensLayout;

  /**
   * One of four SeekBar fields, with aovSenseAovGapSeekBar, modelDurationSeekBar and
   * singleTriggerDurationSeekBar.
   */
  @NonNull
  public final SeekBar mdSensSeekBar;

  @NonNull
  public final ConstraintLayout mdSensView;

  /**
   * One of six SwitchCompat fields, with drawSwitch, modelPeopleSwitch, modelCarSwitch,
   * modelAnimalSwitch and trackSwitch.
   */
  @NonNull
  public final SwitchCompat mdSwitch;

  @NonNull
  public final ConstraintLayout modelAnimalConstraintLayout;

  @NonNull
  public final SwitchCompat modelAnimalSwitch;

  @NonNull
  public final ConstraintLayout modelCarConstraintLayout;

  @NonNull
  public final SwitchCompat modelCarSwitch;

  @NonNull
  public final TextView modelDetection;

  @NonNull
  public final SeekBar modelDurationSeekBar;

  @NonNull
  public final ConstraintLayout modelGridDetectionSetting;

  @NonNull
  public final ConstraintLayout modelPeopleConstraintLayout;

  @NonNull
  public final LinearLayout modelPeopleLinear;

  @NonNull
  public final SwitchCompat modelPeopleSwitch;

  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final TextView moveDetection;

  @NonNull
  public final ConstraintLayout moveDetectionBox;

  @NonNull
  public final LinearLayout moveDetectionLine;

  @NonNull
  public final ConstraintLayout moveGridDetectionSetting;

  @NonNull
  public final TextView moveTitle;

  /**
   * MyToolBar is an app view class, unlike the framework and AndroidX widget types of the other
   * fields.
   */
  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final LinearLayout positionLine;

  @NonNull
  public final LinearLayout singleTriggerDuration;

  @NonNull
  public final SeekBar singleTriggerDurationSeekBar;

  @NonNull
  public final ConstraintLayout singleTriggerDurationSettingListView;

  @NonNull
  public final ConstraintLayout trackConstraintLayout;

  @NonNull
  public final SwitchCompat trackSwitch;

  /**
   * Uses the process-wide default DataBindingComponent from DataBindingUtil, which is null unless
   * the app has set one; attachToRoot true adds the inflated tree to root.
   */
  public static ActivityDetectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated for callers that pass their own component. It hands the activity_detection
   * layout id to inflateInternal, which inflates through DataBindingUtil and returns the binding
   * the library maps to that id.
   */
  @Deprecated
  public static ActivityDetectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityDetectionBinding>inflateInternal(inflater, R.layout.activity_detection, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  public static ActivityDetectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetectionBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent, the layout parameters declared on the XML root are not resolved against
    // any parent.
    return ViewDataBinding.<ActivityDetectionBinding>inflateInternal(inflater, R.layout.activity_detection, null, false, component);
  }

  /**
   * The view must have been inflated from activity_detection, because the layout id passed below
   * selects the binding class.
   */
  public static ActivityDetectionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetectionBinding bind(View view, Object component) {
    // The static ViewDataBinding.bind returns the general binding type, hence the cast to this
    // class.
    return (ActivityDetectionBinding)bind(component, view, R.layout.activity_detection);
  }
}

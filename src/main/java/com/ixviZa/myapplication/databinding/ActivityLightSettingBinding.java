/*
 * Gives typed, non-null field access to the child views of the activity_light_setting layout, so
 * callers need no per-view lookups. The inflate overloads create the tree and pass it to bind.
 * bind finds each required child by id under the root and hands them all to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. A binding is only
 * built when every lookup succeeds; otherwise bind throws, so the fields are assigned once and
 * never hold null.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixviZa.myapplication.R;
import com.ixviZa.myapplication.common.myview.MyToolBar;

public final class ActivityLightSettingBinding implements ViewBinding {
  /**
   * Top of the bound tree, typed as ConstraintLayout because bind casts the incoming root to that
   * type; it is private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chargePilotLamp;

  @NonNull
  public final SwitchCompat chargePilotLampSwitch;

  @NonNull
  public final RadioButton infraredSelect;

  @NonNull
  public final RadioButton intelligentFillLightSelect;

  @NonNull
  public final TextView lightMode;

  @NonNull
  public final RadioGroup lightModeGroup;

  @NonNull
  public final TextView lightSens;

  @NonNull
  public final SeekBar lightSensSeekBar;

  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ConstraintLayout nightVisionMode;

  @NonNull
  public final TextView nightVisionModeSettingTextCenter;

  @NonNull
  public final TextView nightVisionModeSettingTextRight;

  @NonNull
  public final RadioButton noneLightSelect;

  @NonNull
  public final ConstraintLayout pilotLamp;

  @NonNull
  public final SwitchCompat pilotLampSwitch;

  @NonNull
  public final LinearLayout seekBarWarn;

  @NonNull
  public final RadioButton whiteLightSelect;

  /**
   * Private so that instances come only from bind, after every view has been found; it stores the
   * references as given and checks nothing itself.
   */
  private ActivityLightSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chargePilotLamp, @NonNull SwitchCompat chargePilotLampSwitch,
      @NonNull RadioButton infraredSelect, @NonNull RadioButton intelligentFillLightSelect,
      @NonNull TextView lightMode, @NonNull RadioGroup lightModeGroup, @NonNull TextView lightSens,
      @NonNull SeekBar lightSensSeekBar, @NonNull MyToolBar myToolbar,
      @NonNull ConstraintLayout nightVisionMode,
      @NonNull TextView nightVisionModeSettingTextCenter,
      @NonNull TextView nightVisionModeSettingTextRight, @NonNull RadioButton noneLightSelect,
      @NonNull ConstraintLayout pilotLamp, @NonNull SwitchCompat pilotLampSwitch,
      @NonNull LinearLayout seekBarWarn, @NonNull RadioButton whiteLightSelect) {
    this.rootView = rootView;
    this.chargePilotLamp = chargePilotLamp;
    this.chargePilotLampSwitch = chargePilotLampSwitch;
    this.infraredSelect = infraredSelect;
    this.intelligentFillLightSelect = intelligentFillLightSelect;
    this.lightMode = lightMode;
    this.lightModeGroup = lightModeGroup;
    this.lightSens = lightSens;
    this.lightSensSeekBar = lightSensSeekBar;
    this.myToolbar = myToolbar;
    this.nightVisionMode = nightVisionMode;
    this.nightVisionModeSettingTextCenter = nightVisionModeSettingTextCenter;
    this.nightVisionModeSettingTextRight = nightVisionModeSettingTextRight;
    this.noneLightSelect = noneLightSelect;
    this.pilotLamp = pilotLamp;
    this.pilotLampSwitch = pilotLampSwitch;
    this.seekBarWarn = seekBarWarn;
    this.whiteLightSelect = whiteLightSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ActivityLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, so the parent only supplies layout params for the
    // root; attaching here would make inflate return the parent instead of the new root that bind
    // needs.
    View root = inflater.inflate(R.layout.activity_light_setting, parent, false);
    if (attachToParent) {
      // Adding the view afterwards gives the same attached result while root still points at the
      // inflated layout.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the expected ids, not only one produced by inflate; rootView
   * must itself be a ConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ActivityLightSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // earliest one. For example, if chargePilotLamp exists but chargePilotLamp_switch does not,
      // the block exits with id set to R.id.chargePilotLamp_switch.
      id = R.id.chargePilotLamp;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. Its result is cast to the declared variable type, so a view of another class under
      // this id fails with ClassCastException.
      ConstraintLayout chargePilotLamp = ViewBindings.findChildViewById(rootView, id);
      if (chargePilotLamp == null) {
        break missingId;
      }

      id = R.id.chargePilotLamp_switch;
      SwitchCompat chargePilotLampSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chargePilotLampSwitch == null) {
        break missingId;
      }

      id = R.id.infrared_select;
      RadioButton infraredSelect = ViewBindings.findChildViewById(rootView, id);
      if (infraredSelect == null) {
        break missingId;
      }

      id = R.id.intelligent_fill_light_select;
      RadioButton intelligentFillLightSelect = ViewBindings.findChildViewById(rootView, id);
      if (intelligentFillLightSelect == null) {
        break missingId;
      }

      id = R.id.light_mode;
      TextView lightMode = ViewBindings.findChildViewById(rootView, id);
      if (lightMode == null) {
        break missingId;
      }

      id = R.id.light_mode_group;
      RadioGroup lightModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (lightModeGroup == null) {
        break missingId;
      }

      id = R.id.light_sens;
      TextView lightSens = ViewBindings.findChildViewById(rootView, id);
      if (lightSens == null) {
        break missingId;
      }

      id = R.id.light_sens_seekBar;
      SeekBar lightSensSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lightSensSeekBar == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.nightVisionMode;
      ConstraintLayout nightVisionMode = ViewBindings.findChildViewById(rootView, id);
      if (nightVisionMode == null) {
        break missingId;
      }

      id = R.id.nightVisionMode_settingTextCenter;
      TextView nightVisionModeSettingTextCenter = ViewBindings.findChildViewById(rootView, id);
      if (nightVisionModeSettingTextCenter == null) {
        break missingId;
      }

      id = R.id.nightVisionMode_settingTextRight;
      TextView nightVisionModeSettingTextRight = ViewBindings.findChildViewById(rootView, id);
      if (nightVisionModeSettingTextRight == null) {
        break missingId;
      }

      id = R.id.noneLight_select;
      RadioButton noneLightSelect = ViewBindings.findChildViewById(rootView, id);
      if (noneLightSelect == null) {
        break missingId;
      }

      id = R.id.pilotLamp;
      ConstraintLayout pilotLamp = ViewBindings.findChildViewById(rootView, id);
      if (pilotLamp == null) {
        break missingId;
      }

      id = R.id.pilotLamp_switch;
      SwitchCompat pilotLampSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pilotLampSwitch == null) {
        break missingId;
      }

      id = R.id.seek_bar_warn;
      LinearLayout seekBarWarn = ViewBindings.findChildViewById(rootView, id);
      if (seekBarWarn == null) {
        break missingId;
      }

      id = R.id.whiteLight_select;
      RadioButton whiteLightSelect = ViewBindings.findChildViewById(rootView, id);
      if (whiteLightSelect == null) {
        break missingId;
      }

      // Reached only when no lookup returned null, so every argument is non-null.
      return new ActivityLightSettingBinding((ConstraintLayout) rootView, chargePilotLamp,
          chargePilotLampSwitch, infraredSelect, intelligentFillLightSelect, lightMode,
          lightModeGroup, lightSens, lightSensSeekBar, myToolbar, nightVisionMode,
          nightVisionModeSettingTextCenter, nightVisionModeSettingTextRight, noneLightSelect,
          pilotLamp, pilotLampSwitch, seekBarWarn, whiteLightSelect);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message, and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view fails here, at bind time, instead of leaving a null field
    // to be used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

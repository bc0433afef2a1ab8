/*
 * Collects the views of the activity_general_setting layout into one object of final public
 * fields: a MyToolBar, nine ConstraintLayouts, seven TextViews, two SwitchCompat toggles, two
 * SeekBars, an ExpandableLayout, a LinearLayout, a ProgressBar, a FrameLayout and a plain View.
 * Callers get an instance from either inflate overload or from bind on an existing tree; both
 * inflate overloads end in bind. bind finds the twenty-six children by id in a fixed order. The
 * first lookup that returns null stops the build and raises a NullPointerException naming that id,
 * so a partly filled binding is never returned.
 */
package com.ixviZa.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * getRoot returns the root that bind was given, and every other view is reached through the public
 * fields below; none of them can be reassigned after construction.
 */
public final class ActivityGeneralSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a LinearLayout despite its name; the view of type ExpandableLayout is
   * expandableVoice, under the separate id expandable_Voice.
   */
  @NonNull
  public final LinearLayout ExpandableLayoutVoice;

  @NonNull
  public final ConstraintLayout ResetDev;

  @NonNull
  public final TextView SettingTextRight20;

  @NonNull
  public final TextView SettingTextRight21;

  @NonNull
  public final ConstraintLayout cameraSpeech;

  @NonNull
  public final TextView cameraSpeechSettingTextRight;

  @NonNull
  public final ConstraintLayout changeWifi;

  /**
   * Type comes from the net.cachapa.expandablelayout library, so the layout must declare that
   * exact class (or a subclass) at expandable_Voice for the generic lookup in bind to return it.
   */
  @NonNull
  public final ExpandableLayout expandableVoice;

  @NonNull
  public final SeekBar inVolSeekBar;

  @NonNull
  public final ConstraintLayout livePlayVoiceState;

  @NonNull
  public final SwitchCompat livePlayVoiceStateSwitch;

  /**
   * loading and loadingBox are separate required ids; bind fails if either one is absent from the
   * layout.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FrameLayout loadingBox;

  /**
   * Typed as a plain View, so bind accepts any view class at mask_layer.
   */
  @NonNull
  public final View maskLayer;

  /**
   * R.id.myToolbar is also used by the feedback layout; this is harmless because each binding
   * searches only under its own root.
   */
  @NonNull
  public final MyToolBar myToolbar;

  @NonNull
  public final ConstraintLayout openCamera;

  @NonNull
  public final SwitchCompat openCameraSwitch;

  @NonNull
  public final TextView openCameraText;

  @NonNull
  public final SeekBar outVolSeekBar;

  @NonNull
  public final ConstraintLayout settingListView21;

  @NonNull
  public final ConstraintLayout speechInVolume;

  @NonNull
  public final TextView speechIntVolSettingTextCenter;

  @NonNull
  public final TextView speechOutVolSettingTextCenter;

  @NonNull
  public final ConstraintLayout speechVolume;

  @NonNull
  public final ConstraintLayout voiceSetting;

  @NonNull
  public final TextView voiceSettingTextRight;

  /**
   * Several arguments share a type, so their order must match the call in bind exactly; swapping
   * two ConstraintLayout or TextView arguments would still compile but would bind views to the
   * wrong fields.
   */
  private ActivityGeneralSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ExpandableLayoutVoice, @NonNull ConstraintLayout ResetDev,
      @NonNull TextView SettingTextRight20, @NonNull TextView SettingTextRight21,
      @NonNull ConstraintLayout cameraSpeech, @NonNull TextView cameraSpeechSettingTextRight,
      @NonNull ConstraintLayout changeWifi, @NonNull ExpandableLayout expandableVoice,
      @NonNull SeekBar inVolSeekBar, @NonNull ConstraintLayout livePlayVoiceState,
      @NonNull SwitchCompat livePlayVoiceStateSwitch, @NonNull ProgressBar loading,
      @NonNull FrameLayout loadingBox, @NonNull View maskLayer, @NonNull MyToolBar myToolbar,
      @NonNull ConstraintLayout openCamera, @NonNull SwitchCompat openCameraSwitch,
      @NonNull TextView openCameraText, @NonNull SeekBar outVolSeekBar,
      @NonNull ConstraintLayout settingListView21, @NonNull ConstraintLayout speechInVolume,
      @NonNull TextView speechIntVolSettingTextCenter,
      @NonNull TextView speechOutVolSettingTextCenter, @NonNull ConstraintLayout speechVolume,
      @NonNull ConstraintLayout voiceSetting, @NonNull TextView voiceSettingTextRight) {
    this.rootView = rootView;
    this.ExpandableLayoutVoice = ExpandableLayoutVoice;
    this.ResetDev = ResetDev;
    this.SettingTextRight20 = SettingTextRight20;
    this.SettingTextRight21 = SettingTextRight21;
    this.cameraSpeech = cameraSpeech;
    this.cameraSpeechSettingTextRight = cameraSpeechSettingTextRight;
    this.changeWifi = changeWifi;
    this.expandableVoice = expandableVoice;
    this.inVolSeekBar = inVolSeekBar;
    this.livePlayVoiceState = livePlayVoiceState;
    this.livePlayVoiceStateSwitch = livePlayVoiceStateSwitch;
    this.loading = loading;
    this.loadingBox = loadingBox;
    this.maskLayer = maskLayer;
    this.myToolbar = myToolbar;
    this.openCamera = openCamera;
    this.openCameraSwitch = openCameraSwitch;
    this.openCameraText = openCameraText;
    this.outVolSeekBar = outVolSeekBar;
    this.settingListView21 = settingListView21;
    this.speechInVolume = speechInVolume;
    this.speechIntVolSettingTextCenter = speechIntVolSettingTextCenter;
    this.speechOutVolSettingTextCenter = speechOutVolSettingTextCenter;
    this.speechVolume = speechVolume;
    this.voiceSetting = voiceSetting;
    this.voiceSettingTextRight = voiceSettingTextRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // layout_ attributes on the root element are not applied until the caller adds the root
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind needs to search under.
    View root = inflater.inflate(R.layout.activity_general_setting, parent, false);
    // Attaching after inflation keeps one code path for both cases; if attachToParent is true and
    // parent is null, this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break anywhere in this labeled block skips the return and falls through to the exception
    // below, so each failed lookup needs only one statement.
    missingId: {
      // Lookups run in field order, and the first miss ends the search; if ResetDev were missing,
      // for example, the remaining twenty-four ids would not be checked.
      id = R.id.ExpandableLayoutVoice;
      LinearLayout ExpandableLayoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (ExpandableLayoutVoice == null) {
        break missingId;
      }

      id = R.id.ResetDev;
      ConstraintLayout ResetDev = ViewBindings.findChildViewById(rootView, id);
      if (ResetDev == null) {
        break missingId;
      }

      id = R.id.SettingTextRight20;
      TextView SettingTextRight20 = ViewBindings.findChildViewById(rootView, id);
      if (SettingTextRight20 == null) {
        break missingId;
      }

      id = R.id.SettingTextRight21;
      TextView SettingTextRight21 = ViewBindings.findChildViewById(rootView, id);
      if (SettingTextRight21 == null) {
        break missingId;
      }

      id = R.id.cameraSpeech;
      ConstraintLayout cameraSpeech = ViewBindings.findChildViewById(rootView, id);
      if (cameraSpeech == null) {
        break missingId;
      }

      id = R.id.cameraSpeech_settingTextRight;
      TextView cameraSpeechSettingTextRight = ViewBindings.findChildViewById(rootView, id);
      if (cameraSpeechSettingTextRight == null) {
        break missingId;
      }

      id = R.id.change_wifi;
      ConstraintLayout changeWifi = ViewBindings.findChildViewById(rootView, id);
      if (changeWifi == null) {
        break missingId;
      }

      id = R.id.expandable_Voice;
      ExpandableLayout expandableVoice = ViewBindings.findChildViewById(rootView, id);
      if (expandableVoice == null) {
        break missingId;
      }

      id = R.id.inVol_seekBar;
      SeekBar inVolSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (inVolSeekBar == null) {
        break missingId;
      }

      // The row and its switch are looked up separately under their own ids, so the layout must
      // contain both.
      id = R.id.live_play_voice_state;
      ConstraintLayout livePlayVoiceState = ViewBindings.findChildViewById(rootView, id);
      if (livePlayVoiceState == null) {
        break missingId;
      }

      id = R.id.live_play_voice_state_switch;
      SwitchCompat livePlayVoiceStateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (livePlayVoiceStateSwitch == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_box;
      FrameLayout loadingBox = ViewBindings.findChildViewById(rootView, id);
      if (loadingBox == null) {
        break missingId;
      }

      id = R.id.mask_layer;
      View maskLayer = ViewBindings.findChildViewById(rootView, id);
      if (maskLayer == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolBar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.openCamera;
      ConstraintLayout openCamera = ViewBindings.findChildViewById(rootView, id);
      if (openCamera == null) {
        break missingId;
      }

      id = R.id.openCamera_switch;
      SwitchCompat openCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (openCameraSwitch == null) {
        break missingId;
      }

      id = R.id.openCamera_text;
      TextView openCameraText = ViewBindings.findChildViewById(rootView, id);
      if (openCameraText == null) {
        break missingId;
      }

      // The two SeekBars are separate required views; the layout must provide both inVol_seekBar
      // and outVol_seekBar.
      id = R.id.outVol_seekBar;
      SeekBar outVolSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (outVolSeekBar == null) {
        break missingId;
      }

      id = R.id.settingListView21;
      ConstraintLayout settingListView21 = ViewBindings.findChildViewById(rootView, id);
      if (settingListView21 == null) {
        break missingId;
      }

      id = R.id.speech_in_Volume;
      ConstraintLayout speechInVolume = ViewBindings.findChildViewById(rootView, id);
      if (speechInVolume == null) {
        break missingId;
      }

      id = R.id.speechIntVol_settingTextCenter;
      TextView speechIntVolSettingTextCenter = ViewBindings.findChildViewById(rootView, id);
      if (speechIntVolSettingTextCenter == null) {
        break missingId;
      }

      id = R.id.speechOutVol_settingTextCenter;
      TextView speechOutVolSettingTextCenter = ViewBindings.findChildViewById(rootView, id);
      if (speechOutVolSettingTextCenter == null) {
        break missingId;
      }

      id = R.id.speechVolume;
      ConstraintLayout speechVolume = ViewBindings.findChildViewById(rootView, id);
      if (speechVolume == null) {
        break missingId;
      }

      id = R.id.voice_setting;
      ConstraintLayout voiceSetting = ViewBindings.findChildViewById(rootView, id);
      if (voiceSetting == null) {
        break missingId;
      }

      id = R.id.voice_setting_text_right;
      TextView voiceSettingTextRight = ViewBindings.findChildViewById(rootView, id);
      if (voiceSettingTextRight == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all twenty-six lookups have succeeded.
      return new ActivityGeneralSettingBinding((ConstraintLayout) rootView,
          ExpandableLayoutVoice, ResetDev, SettingTextRight20, SettingTextRight21, cameraSpeech,
          cameraSpeechSettingTextRight, changeWifi, expandableVoice, inVolSeekBar,
          livePlayVoiceState, livePlayVoiceStateSwitch, loading, loadingBox, maskLayer, myToolbar,
          openCamera, openCameraSwitch, openCameraText, outVolSeekBar, settingListView21,
          speechInVolume, speechIntVolSettingTextCenter, speechOutVolSettingTextCenter,
          speechVolume, voiceSetting, voiceSettingTextRight);
    }
    // id still holds the value of the lookup that broke out of the block; for example, if
    // voice_setting_text_right were the only missing view, the message ends with that entry's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the view references for a settings screen layout and runs an empty dirty-flag binding
 * cycle for it. The public constructor asks the data binding library's mapBindings to walk the
 * inflated view tree once and store every view whose id appears in sViewsWithIds into a 184-slot
 * array. The private constructor casts each slot to its widget type and hands the views to the
 * superclass, then keeps the root itself. invalidateAll marks the binding dirty and schedules a
 * rebind, and executeBindings later just clears the flag. The layout declares no variables or
 * observable fields, so setVariable and onFieldChange do no work.
 */
package com.ixviZa.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixviZa.myapplication.R;

/**
 * Concrete binding for the layout. Apart from the root RelativeLayout held here, every view
 * reference is passed up to ActivityComSettingsBinding through its constructor.
 */
public class ActivityComSettingsBindingImpl extends ActivityComSettingsBinding  {

    /**
     * Null means the layout has no included sub-layouts, so mapBindings has no nested bindings to
     * create or fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to the slot in the bindings array where mapBindings stores that
     * view once it finds it in the tree.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigned once in the static block so the table is built a single time per class load and
        // shared by every instance.
        sIncludes = null;
        // Keys are R.id values and values are slot indexes. Slots 1 through 183 are used, each
        // exactly once, and slot 0 is left free because mapBindings puts the root view there.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: a view with id myToolbar lands in bindings[1], which the private constructor
        // later casts to MyToolBar. The cast only succeeds if the layout really declares that
        // widget type for this id.
        sViewsWithIds.put(R.id.myToolbar, 1);
        sViewsWithIds.put(R.id.dev_data, 2);
        sViewsWithIds.put(R.id.settingTitle, 3);
        sViewsWithIds.put(R.id.imageView8, 4);
        sViewsWithIds.put(R.id.textView45, 5);
        sViewsWithIds.put(R.id.devSN_text, 6);
        sViewsWithIds.put(R.id.name_icon, 7);
        sViewsWithIds.put(R.id.settingListView1, 8);
        sViewsWithIds.put(R.id.setting_icon1, 9);
        sViewsWithIds.put(R.id.SettingTextRight1, 10);
        sViewsWithIds.put(R.id.batLevel, 11);
        sViewsWithIds.put(R.id.setting_icon2, 12);
        sViewsWithIds.put(R.id.SettingTextRight2, 13);
        sViewsWithIds.put(R.id.SettingTextCenter2, 14);
        sViewsWithIds.put(R.id.change_wifi, 15);
        sViewsWithIds.put(R.id.setting_icon3, 16);
        sViewsWithIds.put(R.id.openCamera, 17);
        sViewsWithIds.put(R.id.openCamera_icon, 18);
        sViewsWithIds.put(R.id.openCamera_text, 19);
        sViewsWithIds.put(R.id.openCamera_switch, 20);
        sViewsWithIds.put(R.id.settingListView5, 21);
        sViewsWithIds.put(R.id.setting_icon5, 22);
        sViewsWithIds.put(R.id.SettingText5, 23);
        sViewsWithIds.put(R.id.SettingTextRight5, 24);
        sViewsWithIds.put(R.id.SettingTextCenter5, 25);
        sViewsWithIds.put(R.id.updateContext5, 26);
        sViewsWithIds.put(R.id.migration_grouping, 27);
        sViewsWithIds.put(R.id.migration_grouping_icon, 28);
        sViewsWithIds.put(R.id.migration_grouping_text_right4, 29);
        sViewsWithIds.put(R.id.share_dev, 30);
        sViewsWithIds.put(R.id.share_dev_icon, 31);
        sViewsWithIds.put(R.id.share_dev_right, 32);
        sViewsWithIds.put(R.id.line2, 33);
        // OSDSettingAllBut goes to slot 34, and bindings[34] is passed up as a ConstraintLayout.
        // If the layout's view type and the cast below disagree, construction fails with a
        // ClassCastException.
        sViewsWithIds.put(R.id.OSDSettingAllBut, 34);
        sViewsWithIds.put(R.id.warn2, 35);
        sViewsWithIds.put(R.id.switchOSDAll, 36);
        sViewsWithIds.put(R.id.intrusionDetectionSensitivity, 37);
        sViewsWithIds.put(R.id.intrusionDetectionSensitivity_settingListView, 38);
        sViewsWithIds.put(R.id.intrusionDetectionSensitivity_icon, 39);
        sViewsWithIds.put(R.id.intrusionDetectionSensitivity_seekBar, 40);
        sViewsWithIds.put(R.id.intrusionDetectionSensitivity_text, 41);
        sViewsWithIds.put(R.id.minimumRecordingDuration_settingListView, 42);
        sViewsWithIds.put(R.id.minimumRecordingDuration_icon, 43);
        sViewsWithIds.put(R.id.minimumRecordingDuration_settingTextRight, 44);
        sViewsWithIds.put(R.id.minimumRecordingDuration_seekBar, 45);
        sViewsWithIds.put(R.id.timeOffDetection_settingListView, 46);
        sViewsWithIds.put(R.id.timeOffDetection_setting_icon, 47);
        sViewsWithIds.put(R.id.timeOffDetection_switch, 48);
        sViewsWithIds.put(R.id.expandable_motion_expandable, 49);
        sViewsWithIds.put(R.id.timingSetting, 50);
        sViewsWithIds.put(R.id.timingSetting_setting_icon, 51);
        sViewsWithIds.put(R.id.sport_notice, 52);
        sViewsWithIds.put(R.id.setting_icon7, 53);
        sViewsWithIds.put(R.id.SettingTextRight7, 54);
        sViewsWithIds.put(R.id.expandable_layout01, 55);
        sViewsWithIds.put(R.id.ExpandableLayoutList, 56);
        sViewsWithIds.put(R.id.frequency_limiting, 57);
        sViewsWithIds.put(R.id.frequency_limiting_settingTextRight, 58);
        sViewsWithIds.put(R.id.subscribe, 59);
        sViewsWithIds.put(R.id.subscribe_settingTextCenter9, 60);
        sViewsWithIds.put(R.id.subscribe_switch, 61);
        sViewsWithIds.put(R.id.aov_model, 62);
        sViewsWithIds.put(R.id.aov_model_icon, 63);
        sViewsWithIds.put(R.id.aov_model_text_right, 64);
        sViewsWithIds.put(R.id.open_record, 65);
        sViewsWithIds.put(R.id.open_record_icon, 66);
        sViewsWithIds.put(R.id.open_record_switch, 67);
        sViewsWithIds.put(R.id.open_record_setting_constraintLayout, 68);
        sViewsWithIds.put(R.id.open_record_setting_icon, 69);
        sViewsWithIds.put(R.id.open_record_setting_right_text, 70);
        sViewsWithIds.put(R.id.line3, 71);
        sViewsWithIds.put(R.id.inverted_image, 72);
        sViewsWithIds.put(R.id.inverted_image_icon, 73);
        sViewsWithIds.put(R.id.inverted_image_switch, 74);
        sViewsWithIds.put(R.id.date_display, 75);
        sViewsWithIds.put(R.id.date_display_icon, 76);
        sViewsWithIds.put(R.id.date_display_switch, 77);
        sViewsWithIds.put(R.id.show_date_loc, 78);
        sViewsWithIds.put(R.id.show_date_loc_icon, 79);
        sViewsWithIds.put(R.id.show_date_loc_text_right, 80);
        sViewsWithIds.put(R.id.mosaic, 81);
        sViewsWithIds.put(R.id.mosaic_icon, 82);
        sViewsWithIds.put(R.id.switch13, 83);
        sViewsWithIds.put(R.id.expandable_layout_mosaic, 84);
        sViewsWithIds.put(R.id.mosaic_setting, 85);
        sViewsWithIds.put(R.id.mosaic_setting_settingTextRight, 86);
        sViewsWithIds.put(R.id.line4, 87);
        sViewsWithIds.put(R.id.power_supply_mode, 88);
        sViewsWithIds.put(R.id.power_supply_mode_icon, 89);
        sViewsWithIds.put(R.id.power_work_title, 90);
        sViewsWithIds.put(R.id.power_supply_mode_text_center, 91);
        sViewsWithIds.put(R.id.power_supply_mode_text_right, 92);
        sViewsWithIds.put(R.id.alarm_setting, 93);
        sViewsWithIds.put(R.id.alarm_setting_icon, 94);
        sViewsWithIds.put(R.id.alarm_setting_text_right, 95);
        sViewsWithIds.put(R.id.expandable_alarm, 96);
        sViewsWithIds.put(R.id.ExpandableLayoutAlarm, 97);
        sViewsWithIds.put(R.id.alarmFlashLamp, 98);
        sViewsWithIds.put(R.id.alarmFlashLamp_settingTextCenter, 99);
        sViewsWithIds.put(R.id.alarmFlashLamp_switch, 100);
        sViewsWithIds.put(R.id.alarm, 101);
        sViewsWithIds.put(R.id.alarm_settingTextCenter, 102);
        sViewsWithIds.put(R.id.alarm_switch, 103);
        sViewsWithIds.put(R.id.alarmType, 104);
        sViewsWithIds.put(R.id.alarmType_rightText, 105);
        sViewsWithIds.put(R.id.light_setting, 106);
        sViewsWithIds.put(R.id.light_setting_img, 107);
        sViewsWithIds.put(R.id.light_setting_text_right, 108);
        sViewsWithIds.put(R.id.expandable_light, 109);
        sViewsWithIds.put(R.id.ExpandableLayoutLight, 110);
        sViewsWithIds.put(R.id.pilotLamp, 111);
        sViewsWithIds.put(R.id.pilotLamp_switch, 112);
        sViewsWithIds.put(R.id.nightVisionMode, 113);
        sViewsWithIds.put(R.id.nightVisionMode_settingTextRight, 114);
        sViewsWithIds.put(R.id.nightVisionMode_settingTextCenter, 115);
        sViewsWithIds.put(R.id.light_sens, 116);
        sViewsWithIds.put(R.id.light_sens_seekBar, 117);
        sViewsWithIds.put(R.id.seek_bar_warn, 118);
        sViewsWithIds.put(R.id.voice_setting, 119);
        sViewsWithIds.put(R.id.voice_setting_icon, 120);
        sViewsWithIds.put(R.id.voice_setting_text_right, 121);
        sViewsWithIds.put(R.id.expandable_Voice, 122);
        sViewsWithIds.put(R.id.ExpandableLayoutVoice, 123);
        sViewsWithIds.put(R.id.cameraSpeech, 124);
        sViewsWithIds.put(R.id.cameraSpeech_settingTextRight, 125);
        sViewsWithIds.put(R.id.speechVolume, 126);
        sViewsWithIds.put(R.id.speechOutVol_settingTextCenter, 127);
        sViewsWithIds.put(R.id.outVol_seekBar, 128);
        sViewsWithIds.put(R.id.speech_in_Volume, 129);
        sViewsWithIds.put(R.id.speechIntVol_settingTextCenter, 130);
        sViewsWithIds.put(R.id.inVol_seekBar, 131);
        sViewsWithIds.put(R.id.TF_card, 132);
        sViewsWithIds.put(R.id.TF_card_icon, 133);
        sViewsWithIds.put(R.id.TF_card_text_right, 134);
        sViewsWithIds.put(R.id.other_settings, 135);
        sViewsWithIds.put(R.id.other_settings_icon, 136);
        sViewsWithIds.put(R.id.other_settings_text02, 137);
        sViewsWithIds.put(R.id.sys_and_update, 138);
        sViewsWithIds.put(R.id.sys_and_update_icon, 139);
        sViewsWithIds.put(R.id.sys_and_update_text, 140);
        sViewsWithIds.put(R.id.sys_and_update_text_right, 141);
        sViewsWithIds.put(R.id.updateContext18, 142);
        sViewsWithIds.put(R.id.expandable_system_all, 143);
        sViewsWithIds.put(R.id.ExpandableLayoutSystemAll, 144);
        sViewsWithIds.put(R.id.devStatus, 145);
        sViewsWithIds.put(R.id.devStatus_rightText, 146);
        sViewsWithIds.put(R.id.devType, 147);
        sViewsWithIds.put(R.id.devType_rightText, 148);
        sViewsWithIds.put(R.id.devSN, 149);
        sViewsWithIds.put(R.id.devSN_leftText, 150);
        sViewsWithIds.put(R.id.devSN_rightText, 151);
        sViewsWithIds.put(R.id.iccid, 152);
        sViewsWithIds.put(R.id.ICCID_leftText, 153);
        sViewsWithIds.put(R.id.ICCID_rightText, 154);
        sViewsWithIds.put(R.id.systemVersion, 155);
        sViewsWithIds.put(R.id.systemVersion_rightText, 156);
        sViewsWithIds.put(R.id.mcu_version, 157);
        sViewsWithIds.put(R.id.MCUVersion_rightText, 158);
        sViewsWithIds.put(R.id.firmwareUpgrade, 159);
        sViewsWithIds.put(R.id.firmwareUpgrade_settingTextRight, 160);
        sViewsWithIds.put(R.id.firmwareUpgrade_settingTextCenter, 161);
        sViewsWithIds.put(R.id.WLAN, 162);
        sViewsWithIds.put(R.id.WLAN_rightText, 163);
        sViewsWithIds.put(R.id.cameraIP, 164);
        sViewsWithIds.put(R.id.cameraIP_rightText, 165);
        sViewsWithIds.put(R.id.networkGateway, 166);
        sViewsWithIds.put(R.id.networkGateway_rightText, 167);
        sViewsWithIds.put(R.id.networkMask, 168);
        sViewsWithIds.put(R.id.networkMask_rightText, 169);
        sViewsWithIds.put(R.id.wirelessMAC, 170);
        sViewsWithIds.put(R.id.wirelessMAC_leftText, 171);
        sViewsWithIds.put(R.id.wirelessMAC_rightText, 172);
        sViewsWithIds.put(R.id.ResetDev, 173);
        sViewsWithIds.put(R.id.setting_icon20, 174);
        sViewsWithIds.put(R.id.SettingTextRight20, 175);
        sViewsWithIds.put(R.id.settingListView21, 176);
        sViewsWithIds.put(R.id.setting_icon21, 177);
        sViewsWithIds.put(R.id.SettingTextRight21, 178);
        sViewsWithIds.put(R.id.SettingTextCenter21, 179);
        sViewsWithIds.put(R.id.updateContext21, 180);
        sViewsWithIds.put(R.id.removeVideoBtn, 181);
        sViewsWithIds.put(R.id.mask_layer, 182);
        // Slot 183 is the highest index used, which is why the public constructor sizes the
        // bindings array at 184. A new id added here needs an unused slot, a larger array when the
        // slot exceeds 183, and a matching cast in the super call.
        sViewsWithIds.put(R.id.loading, 183);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Entry point used when the layout is inflated through the binding library. The root must be
     * the inflated layout's top view, since mapBindings searches beneath it.
     */
    public ActivityComSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one array with the root at index 0 and each mapped view at its slot
        // from sViewsWithIds. Any slot whose id is not found stays null, and casting null in the
        // private constructor is legal in Java, so such a field simply ends up null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 184, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array, so every cast below reads a slot that mapBindings has already
     * populated. It is private because the array layout depends on sViewsWithIds and the 184 size.
     */
    private ActivityComSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional, so their order must match the parameter order of the
        // ActivityComSettingsBinding constructor, not the slot order. The 0 is the count of
        // observed local fields, which agrees with onFieldChange never reporting a change. Each
        // view argument is the slot chosen for its id above, cast to the widget type the parent
        // field expects.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[97]
            , (android.widget.LinearLayout) bindings[110]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[144]
            , (android.widget.LinearLayout) bindings[123]
            , (android.widget.TextView) bindings[153]
            , (android.widget.TextView) bindings[154]
            , (android.widget.TextView) bindings[158]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[173]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[179]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[175]
            , (android.widget.TextView) bindings[178]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[132]
            , (android.widget.ImageView) bindings[133]
            , (android.widget.TextView) bindings[134]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[162]
            , (android.widget.TextView) bindings[163]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[101]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[98]
            , (android.widget.TextView) bindings[99]
            , (androidx.appcompat.widget.SwitchCompat) bindings[100]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[93]
            , (android.widget.ImageView) bindings[94]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[95]
            , (androidx.appcompat.widget.SwitchCompat) bindings[103]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[104]
            , (android.widget.TextView) bindings[105]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[164]
            , (android.widget.TextView) bindings[165]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[124]
            , (android.widget.TextView) bindings[125]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[75]
            , (android.widget.ImageView) bindings[76]
            , (androidx.appcompat.widget.SwitchCompat) bindings[77]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[149]
            , (android.widget.TextView) bindings[150]
            , (android.widget.TextView) bindings[151]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[145]
            , (android.widget.TextView) bindings[146]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[147]
            , (android.widget.TextView) bindings[148]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[96]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[55]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[84]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[109]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[49]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[143]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[122]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[159]
            , (android.widget.TextView) bindings[161]
            , (android.widget.TextView) bindings[160]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[152]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.SeekBar) bindings[131]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[37]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.SeekBar) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
            , (android.widget.ImageView) bindings[73]
            , (androidx.appcompat.widget.SwitchCompat) bindings[74]
            , (android.widget.TextView) bindings[116]
            , (android.widget.SeekBar) bindings[117]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[106]
            , (android.widget.ImageView) bindings[107]
            , (android.widget.TextView) bindings[108]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[71]
            , (android.view.View) bindings[87]
            , (android.widget.ProgressBar) bindings[183]
            , (android.view.View) bindings[182]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[157]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.SeekBar) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[81]
            , (android.widget.ImageView) bindings[82]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[85]
            , (android.widget.TextView) bindings[86]
            , (com.ixviZa.myapplication.common.myview.MyToolBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[166]
            , (android.widget.TextView) bindings[167]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[168]
            , (android.widget.TextView) bindings[169]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[113]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[114]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (android.widget.ImageView) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (androidx.appcompat.widget.SwitchCompat) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[135]
            , (android.widget.ImageView) bindings[136]
            , (android.widget.TextView) bindings[137]
            , (android.widget.SeekBar) bindings[128]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[111]
            , (androidx.appcompat.widget.SwitchCompat) bindings[112]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[88]
            , (android.widget.ImageView) bindings[89]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[90]
            , (android.widget.Button) bindings[181]
            , (android.widget.LinearLayout) bindings[118]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[174]
            , (android.widget.ImageView) bindings[177]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[176]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[78]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[129]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[127]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[126]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (androidx.appcompat.widget.SwitchCompat) bindings[61]
            , (androidx.appcompat.widget.SwitchCompat) bindings[83]
            , (androidx.appcompat.widget.SwitchCompat) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[138]
            , (android.widget.ImageView) bindings[139]
            , (android.widget.TextView) bindings[140]
            , (android.widget.TextView) bindings[141]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[155]
            , (android.widget.TextView) bindings[156]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.appcompat.widget.SwitchCompat) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.TextView) bindings[142]
            , (android.widget.TextView) bindings[180]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[119]
            , (android.widget.ImageView) bindings[120]
            , (android.widget.TextView) bindings[121]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[170]
            , (android.widget.TextView) bindings[171]
            , (android.widget.TextView) bindings[172]
            );
        // Slot 0 is always the root, put there by mapBindings. This class keeps it as a
        // RelativeLayout, so the layout's top element must be of that type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag before the binding attaches itself, so no tag value left
        // from inflation stays on the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from the view. It must
        // run after the super call, because the parent's fields are only assigned there.
        setRootTag(root);
        // Placed last so that the first scheduled rebind sees fully assigned fields. It also
        // replaces the all-ones starting value of mDirtyFlags with the single bit 0x1.
        invalidateAll();
    }

    /**
     * Marks the whole binding dirty and asks for a rebind. There are no expressions to evaluate,
     * so a rebind only ends up clearing the flag again in executeBindings.
     */
    @Override
    public void invalidateAll() {
        // The flags are read and written under this object's lock in invalidateAll,
        // hasPendingBindings and executeBindings. A call from another thread therefore cannot
        // interleave a set with a clear.
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, standing for everything being
                // invalid.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so scheduling the rebind does not hold the lock
        // while the library queues executeBindings.
        requestRebind();
    }

    /**
     * Reports whether a rebind is outstanding, based only on whether any dirty bit is set. It is
     * true right after construction or invalidateAll and false once executeBindings has cleared
     * the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the all-ones initial value and the 0x1 set by
            // invalidateAll answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flags read as zero inside the lock. The lock is released before
        // returning, so a concurrent invalidateAll may make the answer stale immediately.
        return false;
    }

    /**
     * The layout declares no variables, so no variableId is matched and the supplied value is
     * discarded.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and is returned unchanged, so every call reports success whatever the id or
        // value, including null.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Would react to a change in an observed field. With zero local fields registered in the super
     * call, no field id can reach here that needs handling.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the library that nothing changed, so no rebind is requested from
        // this path.
        return false;
    }

    /**
     * Runs when a scheduled rebind fires. It has no view properties or expressions to apply, so
     * its only effect is resetting the dirty state.
     */
    @Override
    protected void executeBindings() {
        // Locks on the same object as invalidateAll, so a flag set there is either cleared here or
        // survives for the next pass, never half-applied.
        synchronized(this) {
            // Setting the flags to zero makes hasPendingBindings return false until the next
            // invalidateAll sets bit 0x1 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

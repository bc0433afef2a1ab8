/*
 * Binds the settings-screen layout's views to typed fields by giving each view id a fixed slot in
 * a 234-entry array, then passing the views in those slots to the superclass constructor. The
 * static block fills the id-to-slot table once per class load. The public constructor runs
 * mapBindings over the root with that table. The private constructor then casts each slot to its
 * widget type, keeps slot 0 as the root RelativeLayout, tags the root and marks the binding dirty.
 * invalidateAll, hasPendingBindings and executeBindings share the dirty flag under the instance
 * lock, and executeBindings only clears it because no view values are computed here.
 */
package com.ixviZa.myapplication.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixviZa.myapplication.R;

/**
 * Hands every looked-up view to ActivityMoreScreenSettingsBinding through its constructor. This
 * class adds only the id table, the casts and the dirty-flag handling.
 */
public class ActivityMoreScreenSettingsBindingImpl extends ActivityMoreScreenSettingsBinding  {

    /**
     * Passed to mapBindings as the include table. Because it is null, this class creates no
     * separate binding object for any included layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id value to its slot index in the bindings array. mapBindings looks up the id of
     * each view it visits, so a view whose id is not listed is not captured and its slot stays
     * null.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indexes run from 1 to 233 with no gaps. Slot 0 is kept for the root RelativeLayout,
        // which is not in this table, so the array passed to mapBindings has 234 entries.
        sViewsWithIds = new SparseIntArray();
        // constraintLayout7 takes slot 1 and reaches the superclass as a ConstraintLayout. If an
        // id were put twice, SparseIntArray would keep only the later slot and the earlier slot
        // would stay null.
        sViewsWithIds.put(R.id.constraintLayout7, 1);
        sViewsWithIds.put(R.id.settingTitle, 2);
        sViewsWithIds.put(R.id.imageView8, 3);
        sViewsWithIds.put(R.id.textView45, 4);
        // devSN_text (slot 5) is a separate id from devSN_rightText (slot 191); both are passed on
        // as TextView.
        sViewsWithIds.put(R.id.devSN_text, 5);
        sViewsWithIds.put(R.id.imageView13, 6);
        sViewsWithIds.put(R.id.LinearLayout1, 7);
        // pay_serve_line (slot 8) is cast to TextView at the superclass call. If the widget at
        // that id in the layout is another class, building the binding throws ClassCastException.
        sViewsWithIds.put(R.id.pay_serve_line, 8);
        sViewsWithIds.put(R.id.settingListView5, 9);
        sViewsWithIds.put(R.id.setting_icon5, 10);
        sViewsWithIds.put(R.id.SettingText5, 11);
        sViewsWithIds.put(R.id.SettingTextRight5, 12);
        sViewsWithIds.put(R.id.SettingTextCenter5, 13);
        sViewsWithIds.put(R.id.updateContext5, 14);
        // settingListView1 opens a numbered row pattern that repeats for other numbers: a row
        // ConstraintLayout, an icon ImageView, a left TextView, and sometimes right, center and
        // updateContext TextViews. Here they are slots 15, 16, 17 and 18.
        sViewsWithIds.put(R.id.settingListView1, 15);
        sViewsWithIds.put(R.id.setting_icon1, 16);
        sViewsWithIds.put(R.id.SettingText1, 17);
        sViewsWithIds.put(R.id.SettingTextRight1, 18);
        sViewsWithIds.put(R.id.settingListView3, 19);
        sViewsWithIds.put(R.id.setting_icon3, 20);
        sViewsWithIds.put(R.id.SettingText3, 21);
        sViewsWithIds.put(R.id.SettingTextRight3, 22);
        sViewsWithIds.put(R.id.SettingTextCenter3, 23);
        sViewsWithIds.put(R.id.updateContext3, 24);
        // Slots 25 to 28 make up the openCamera row: ConstraintLayout 25, ImageView 26, TextView
        // 27 and SwitchCompat 28. The superclass receives them in the order 25, 26, 28, 27.
        sViewsWithIds.put(R.id.openCamera, 25);
        sViewsWithIds.put(R.id.openCamera_icon, 26);
        sViewsWithIds.put(R.id.openCamera_text, 27);
        sViewsWithIds.put(R.id.openCamera_switch, 28);
        sViewsWithIds.put(R.id.timeOffDetection_settingListView, 29);
        sViewsWithIds.put(R.id.timeOffDetection_setting_icon, 30);
        sViewsWithIds.put(R.id.timeOffDetection_settingText, 31);
        sViewsWithIds.put(R.id.timeOffDetection_switch, 32);
        // Slot 33 is cast to ExpandableLayout from the cachapa library. The other slots cast that
        // way are 42, 56, 111, 123, 142, 162 and 181.
        sViewsWithIds.put(R.id.expandable_motion_expandable, 33);
        sViewsWithIds.put(R.id.timingSetting_constraintLayout, 34);
        sViewsWithIds.put(R.id.timingSetting_setting_icon, 35);
        // The timingSetting slots 34 to 37 reach the superclass in the order 34, 37, 35, 36:
        // ConstraintLayout, right TextView, ImageView, then label TextView.
        sViewsWithIds.put(R.id.timingSetting_settingText, 36);
        sViewsWithIds.put(R.id.timingSetting_rightText, 37);
        sViewsWithIds.put(R.id.settingListView7, 38);
        sViewsWithIds.put(R.id.setting_icon7, 39);
        sViewsWithIds.put(R.id.SettingText7, 40);
        sViewsWithIds.put(R.id.SettingTextRight7, 41);
        // Each expandable_* slot is cast to ExpandableLayout and the ExpandableLayout* slot after
        // it to LinearLayout. The same pairing holds for 111/112, 123/124, 142/143, 162/163 and
        // 181/182.
        sViewsWithIds.put(R.id.expandable_layout01, 42);
        sViewsWithIds.put(R.id.ExpandableLayoutList, 43);
        sViewsWithIds.put(R.id.frequency_limiting, 44);
        sViewsWithIds.put(R.id.frequency_limiting_title, 45);
        sViewsWithIds.put(R.id.frequency_limiting_settingTextRight, 46);
        sViewsWithIds.put(R.id.subscribe, 47);
        sViewsWithIds.put(R.id.subscribe_text, 48);
        sViewsWithIds.put(R.id.subscribe_switch, 49);
        // humanoid_detection (50) and people_linear (57) are LinearLayouts, and grid_detection
        // (58) is a TextView, not a container.
        sViewsWithIds.put(R.id.humanoid_detection, 50);
        sViewsWithIds.put(R.id.settingModel, 51);
        sViewsWithIds.put(R.id.setting_model_icon, 52);
        sViewsWithIds.put(R.id.setting_model_text, 53);
        sViewsWithIds.put(R.id.setting_model_text_right, 54);
        sViewsWithIds.put(R.id.setting_model_text_center, 55);
        sViewsWithIds.put(R.id.setting_model_text_expandable, 56);
        sViewsWithIds.put(R.id.people_linear, 57);
        sViewsWithIds.put(R.id.grid_detection, 58);
        // Slots 59 to 73 are five rows (track, md, people, car, animal), each a ConstraintLayout,
        // a title TextView and a SwitchCompat. The superclass gets each row as layout, switch,
        // title; animal, for example, comes as 71, 73, 72.
        sViewsWithIds.put(R.id.track_constraintLayout, 59);
        sViewsWithIds.put(R.id.track_title, 60);
        sViewsWithIds.put(R.id.track_switch, 61);
        sViewsWithIds.put(R.id.md_constraintLayout, 62);
        sViewsWithIds.put(R.id.md_title, 63);
        sViewsWithIds.put(R.id.md_switch, 64);
        sViewsWithIds.put(R.id.people_constraintLayout, 65);
        sViewsWithIds.put(R.id.people_title, 66);
        sViewsWithIds.put(R.id.people_switch, 67);
        sViewsWithIds.put(R.id.car_constraintLayout, 68);
        sViewsWithIds.put(R.id.car_title, 69);
        sViewsWithIds.put(R.id.car_switch, 70);
        sViewsWithIds.put(R.id.animal_constraintLayout, 71);
        sViewsWithIds.put(R.id.animal_title, 72);
        sViewsWithIds.put(R.id.animal_switch, 73);
        // Slots 74 to 79 make up the aovSenseDuration group: LinearLayout 74, ConstraintLayout 75,
        // ImageView 76, two TextViews 77 and 78, and SeekBar 79. They are passed in the order 74,
        // 76, 79, 75, 77, 78.
        sViewsWithIds.put(R.id.aovSenseDuration, 74);
        sViewsWithIds.put(R.id.aovSenseDuration_settingListView, 75);
        sViewsWithIds.put(R.id.aovSenseDuration_icon, 76);
        sViewsWithIds.put(R.id.aovSenseDuration_settingText, 77);
        sViewsWithIds.put(R.id.aovSenseDuration_settingTextRight, 78);
        sViewsWithIds.put(R.id.aovSenseDuration_seekBar, 79);
        // The aovSenseAovGap group in slots 80 to 85 follows the same six-slot layout and passing
        // order as aovSenseDuration, shifted by six.
        sViewsWithIds.put(R.id.aovSenseAovGap, 80);
        sViewsWithIds.put(R.id.aovSenseAovGap_settingListView, 81);
        sViewsWithIds.put(R.id.aovSenseAovGap_icon, 82);
        sViewsWithIds.put(R.id.aovSenseAovGap_settingText, 83);
        sViewsWithIds.put(R.id.aovSenseAovGap_settingTextRight, 84);
        sViewsWithIds.put(R.id.aovSenseAovGap_seekBar, 85);
        // open_record (86) is a ConstraintLayout, but only its right TextView (89) is passed along
        // with it. The icon (87) and the text (88) go to the superclass in separate positions.
        sViewsWithIds.put(R.id.open_record, 86);
        sViewsWithIds.put(R.id.setting_icon9, 87);
        sViewsWithIds.put(R.id.SettingText9, 88);
        sViewsWithIds.put(R.id.open_record_rightText, 89);
        sViewsWithIds.put(R.id.settingListView10, 90);
        sViewsWithIds.put(R.id.setting_icon10, 91);
        sViewsWithIds.put(R.id.SettingText10, 92);
        sViewsWithIds.put(R.id.SettingTextCenter10, 93);
        // switch10 (94), switch11 (99) and switch13 (110) are SwitchCompat views passed together
        // near the end of the superclass call, apart from their rows.
        sViewsWithIds.put(R.id.switch10, 94);
        sViewsWithIds.put(R.id.settingListView11, 95);
        sViewsWithIds.put(R.id.setting_icon11, 96);
        sViewsWithIds.put(R.id.SettingText11, 97);
        sViewsWithIds.put(R.id.SettingTextCenter11, 98);
        sViewsWithIds.put(R.id.switch11, 99);
        sViewsWithIds.put(R.id.settingListView12, 100);
        sViewsWithIds.put(R.id.setting_icon12, 101);
        sViewsWithIds.put(R.id.SettingText12, 102);
        sViewsWithIds.put(R.id.SettingTextRight12, 103);
        sViewsWithIds.put(R.id.SettingTextCenter12, 104);
        sViewsWithIds.put(R.id.updateContext12, 105);
        sViewsWithIds.put(R.id.settingListView13, 106);
        sViewsWithIds.put(R.id.setting_icon13, 107);
        sViewsWithIds.put(R.id.SettingText13, 108);
        sViewsWithIds.put(R.id.SettingTextCenter13, 109);
        sViewsWithIds.put(R.id.switch13, 110);
        sViewsWithIds.put(R.id.expandable_layout_mosaic, 111);
        sViewsWithIds.put(R.id.ExpandableLayoutMosaic, 112);
        sViewsWithIds.put(R.id.mosaic_setting, 113);
        sViewsWithIds.put(R.id.mosaic_setting_text, 114);
        sViewsWithIds.put(R.id.mosaic_setting_settingTextRight, 115);
        sViewsWithIds.put(R.id.mosaic_setting_updateContext, 116);
        sViewsWithIds.put(R.id.settingListView15, 117);
        sViewsWithIds.put(R.id.setting_icon15, 118);
        sViewsWithIds.put(R.id.SettingText15, 119);
        sViewsWithIds.put(R.id.SettingTextRight15, 120);
        sViewsWithIds.put(R.id.SettingTextCenter15, 121);
        sViewsWithIds.put(R.id.updateContext15, 122);
        sViewsWithIds.put(R.id.expandable_alarm, 123);
        sViewsWithIds.put(R.id.ExpandableLayoutAlarm, 124);
        // The alarm rows at 125, 129 and 133 are ConstraintLayouts. 125 and 129 each carry a
        // SwitchCompat (128 and 132), while 133 carries only texts.
        sViewsWithIds.put(R.id.alarmFlashLamp, 125);
        sViewsWithIds.put(R.id.alarmFlashLamp_settingText, 126);
        sViewsWithIds.put(R.id.alarmFlashLamp_settingTextCenter, 127);
        sViewsWithIds.put(R.id.alarmFlashLamp_switch, 128);
        sViewsWithIds.put(R.id.alarm, 129);
        sViewsWithIds.put(R.id.alarm_settingText10, 130);
        sViewsWithIds.put(R.id.alarm_settingTextCenter, 131);
        sViewsWithIds.put(R.id.alarm_switch, 132);
        sViewsWithIds.put(R.id.alarmType, 133);
        sViewsWithIds.put(R.id.alarmType_settingText10, 134);
        sViewsWithIds.put(R.id.alarmType_rightText, 135);
        sViewsWithIds.put(R.id.settingListView16, 136);
        sViewsWithIds.put(R.id.setting_icon16, 137);
        sViewsWithIds.put(R.id.SettingText16, 138);
        sViewsWithIds.put(R.id.SettingTextRight16, 139);
        sViewsWithIds.put(R.id.SettingTextCenter16, 140);
        sViewsWithIds.put(R.id.updateContext16, 141);
        sViewsWithIds.put(R.id.expandable_light, 142);
        sViewsWithIds.put(R.id.ExpandableLayoutLight, 143);
        sViewsWithIds.put(R.id.pilotLamp, 144);
        sViewsWithIds.put(R.id.pilotLamp_settingText, 145);
        sViewsWithIds.put(R.id.pilotLamp_settingTextCenter, 146);
        sViewsWithIds.put(R.id.pilotLamp_switch, 147);
        sViewsWithIds.put(R.id.nightVisionMode, 148);
        sViewsWithIds.put(R.id.nightVisionMode_settingText, 149);
        sViewsWithIds.put(R.id.nightVisionMode_settingTextRight, 150);
        sViewsWithIds.put(R.id.nightVisionMode_settingTextCenter, 151);
        sViewsWithIds.put(R.id.light_sens, 152);
        sViewsWithIds.put(R.id.light_sens_settingText, 153);
        sViewsWithIds.put(R.id.light_sens_settingTextCenter, 154);
        // SeekBar slots are 79, 85, 155, 171 and 175. Any other widget class placed at these ids
        // would fail the cast when the binding is built.
        sViewsWithIds.put(R.id.light_sens_seekBar, 155);
        sViewsWithIds.put(R.id.settingListView17, 156);
        sViewsWithIds.put(R.id.setting_icon17, 157);
        sViewsWithIds.put(R.id.SettingText17, 158);
        sViewsWithIds.put(R.id.SettingTextRight17, 159);
        sViewsWithIds.put(R.id.SettingTextCenter17, 160);
        sViewsWithIds.put(R.id.updateContext17, 161);
        sViewsWithIds.put(R.id.expandable_Voice, 162);
        sViewsWithIds.put(R.id.ExpandableLayoutVoice, 163);
        sViewsWithIds.put(R.id.cameraSpeech, 164);
        sViewsWithIds.put(R.id.cameraSpeech_settingText, 165);
        sViewsWithIds.put(R.id.cameraSpeech_settingTextRight, 166);
        sViewsWithIds.put(R.id.cameraSpeech_settingTextCenter, 167);
        sViewsWithIds.put(R.id.speechVolume, 168);
        sViewsWithIds.put(R.id.speechVolume_settingText, 169);
        // The speechVolume group is not consecutive in the superclass call. It is passed as 172,
        // 173, 174, 170, then 168, 169, so its center text (170) sits next to the speech_in_Volume
        // views.
        sViewsWithIds.put(R.id.speechOutVol_settingTextCenter, 170);
        sViewsWithIds.put(R.id.outVol_seekBar, 171);
        sViewsWithIds.put(R.id.speech_in_Volume, 172);
        sViewsWithIds.put(R.id.speechInVolume_settingText, 173);
        sViewsWithIds.put(R.id.speechIntVol_settingTextCenter, 174);
        sViewsWithIds.put(R.id.inVol_seekBar, 175);
        sViewsWithIds.put(R.id.settingListView18, 176);
        sViewsWithIds.put(R.id.setting_icon18, 177);
        sViewsWithIds.put(R.id.SettingText18, 178);
        sViewsWithIds.put(R.id.SettingTextRight18, 179);
        sViewsWithIds.put(R.id.updateContext18, 180);
        sViewsWithIds.put(R.id.expandable_system_all, 181);
        sViewsWithIds.put(R.id.ExpandableLayoutSystemAll, 182);
        sViewsWithIds.put(R.id.devStatus, 183);
        sViewsWithIds.put(R.id.devStatus_leftText, 184);
        sViewsWithIds.put(R.id.devStatus_rightText, 185);
        sViewsWithIds.put(R.id.devType, 186);
        sViewsWithIds.put(R.id.devType_leftText, 187);
        sViewsWithIds.put(R.id.devType_rightText, 188);
        // devSN (189), devStatus (183), devType (186), systemVersion (192) and MCUVersion (195)
        // are each a ConstraintLayout followed by a left TextView and a right TextView in the next
        // two slots.
        sViewsWithIds.put(R.id.devSN, 189);
        sViewsWithIds.put(R.id.devSN_leftText, 190);
        sViewsWithIds.put(R.id.devSN_rightText, 191);
        sViewsWithIds.put(R.id.systemVersion, 192);
        sViewsWithIds.put(R.id.systemVersion_leftText, 193);
        sViewsWithIds.put(R.id.systemVersion_rightText, 194);
        sViewsWithIds.put(R.id.MCUVersion, 195);
        sViewsWithIds.put(R.id.MCUVersion_leftText, 196);
        sViewsWithIds.put(R.id.MCUVersion_rightText, 197);
        sViewsWithIds.put(R.id.firmwareUpgrade, 198);
        sViewsWithIds.put(R.id.firmwareUpgrade_settingText, 199);
        sViewsWithIds.put(R.id.firmwareUpgrade_settingTextRight, 200);
        sViewsWithIds.put(R.id.firmwareUpgrade_settingTextCenter, 201);
        sViewsWithIds.put(R.id.settingListView19, 202);
        sViewsWithIds.put(R.id.setting_icon19, 203);
        sViewsWithIds.put(R.id.SettingText19, 204);
        sViewsWithIds.put(R.id.SettingTextRight19, 205);
        sViewsWithIds.put(R.id.settingListView20, 206);
        sViewsWithIds.put(R.id.setting_icon20, 207);
        sViewsWithIds.put(R.id.SettingText20, 208);
        sViewsWithIds.put(R.id.SettingTextRight20, 209);
        sViewsWithIds.put(R.id.other_settings, 210);
        sViewsWithIds.put(R.id.other_settings_icon, 211);
        sViewsWithIds.put(R.id.other_settings_text01, 212);
        sViewsWithIds.put(R.id.other_settings_text02, 213);
        sViewsWithIds.put(R.id.general_setting, 214);
        sViewsWithIds.put(R.id.settingListView6, 215);
        sViewsWithIds.put(R.id.setting_icon6, 216);
        sViewsWithIds.put(R.id.SettingText6, 217);
        sViewsWithIds.put(R.id.SettingTextRight6, 218);
        sViewsWithIds.put(R.id.settingListView4, 219);
        sViewsWithIds.put(R.id.setting_icon4, 220);
        sViewsWithIds.put(R.id.SettingText4, 221);
        sViewsWithIds.put(R.id.SettingTextRight4, 222);
        sViewsWithIds.put(R.id.feedback, 223);
        sViewsWithIds.put(R.id.feedback_icon, 224);
        sViewsWithIds.put(R.id.feedback_text01, 225);
        sViewsWithIds.put(R.id.feedback_text02, 226);
        sViewsWithIds.put(R.id.camera_reboot, 227);
        sViewsWithIds.put(R.id.setting_icon21, 228);
        sViewsWithIds.put(R.id.SettingText21, 229);
        sViewsWithIds.put(R.id.SettingTextRight21, 230);
        // The last three slots are a Button (231), a plain View (232) and a ProgressBar (233). A
        // new id would need slot 234, and the size passed to mapBindings would then have to grow
        // to 235.
        sViewsWithIds.put(R.id.removeVideoBtn, 231);
        sViewsWithIds.put(R.id.mask_layer, 232);
        sViewsWithIds.put(R.id.loading, 233);
    }
    /**
     * Root of the layout, taken from slot 0. It is the only view this class keeps itself; every
     * other slot is handed to the superclass.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and returns an array of 234 slots filled
     * according to sViewsWithIds, which the private constructor then consumes. bindingComponent
     * may be null.
     */
    public ActivityMoreScreenSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 234, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled slot array. Steps run in a fixed order: super receives the cast views, the
     * root is untagged and then tagged with this binding, and invalidateAll marks it for a first
     * pass.
     */
    private ActivityMoreScreenSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, so the base class sets up no field
        // listeners. The views follow the superclass parameter order, not slot order; for example,
        // bindings[124] comes first as a LinearLayout. A slot with no matching view arrives as
        // null, and a wrong widget class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[124]
            , (android.widget.LinearLayout) bindings[143]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[112]
            , (android.widget.LinearLayout) bindings[182]
            , (android.widget.LinearLayout) bindings[163]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[195]
            , (android.widget.TextView) bindings[196]
            , (android.widget.TextView) bindings[197]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[138]
            , (android.widget.TextView) bindings[158]
            , (android.widget.TextView) bindings[178]
            , (android.widget.TextView) bindings[204]
            , (android.widget.TextView) bindings[208]
            , (android.widget.TextView) bindings[229]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[221]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[217]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[121]
            , (android.widget.TextView) bindings[140]
            , (android.widget.TextView) bindings[160]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[120]
            , (android.widget.TextView) bindings[139]
            , (android.widget.TextView) bindings[159]
            , (android.widget.TextView) bindings[179]
            , (android.widget.TextView) bindings[205]
            , (android.widget.TextView) bindings[209]
            , (android.widget.TextView) bindings[230]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[222]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[218]
            , (android.widget.TextView) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[129]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[125]
            , (android.widget.TextView) bindings[126]
            , (android.widget.TextView) bindings[127]
            , (androidx.appcompat.widget.SwitchCompat) bindings[128]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[131]
            , (androidx.appcompat.widget.SwitchCompat) bindings[132]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[133]
            , (android.widget.TextView) bindings[135]
            , (android.widget.TextView) bindings[134]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (androidx.appcompat.widget.SwitchCompat) bindings[73]
            , (android.widget.TextView) bindings[72]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.SeekBar) bindings[85]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[81]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[84]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.SeekBar) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[75]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[78]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[227]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[164]
            , (android.widget.TextView) bindings[165]
            , (android.widget.TextView) bindings[167]
            , (android.widget.TextView) bindings[166]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
            , (androidx.appcompat.widget.SwitchCompat) bindings[70]
            , (android.widget.TextView) bindings[69]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[189]
            , (android.widget.TextView) bindings[190]
            , (android.widget.TextView) bindings[191]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[183]
            , (android.widget.TextView) bindings[184]
            , (android.widget.TextView) bindings[185]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[186]
            , (android.widget.TextView) bindings[187]
            , (android.widget.TextView) bindings[188]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[123]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[42]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[111]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[142]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[33]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[181]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[162]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[223]
            , (android.widget.ImageView) bindings[224]
            , (android.widget.TextView) bindings[225]
            , (android.widget.TextView) bindings[226]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[198]
            , (android.widget.TextView) bindings[199]
            , (android.widget.TextView) bindings[201]
            , (android.widget.TextView) bindings[200]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[214]
            , (android.widget.TextView) bindings[58]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.SeekBar) bindings[175]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[152]
            , (android.widget.SeekBar) bindings[155]
            , (android.widget.TextView) bindings[153]
            , (android.widget.TextView) bindings[154]
            , (android.widget.ProgressBar) bindings[233]
            , (android.view.View) bindings[232]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (androidx.appcompat.widget.SwitchCompat) bindings[64]
            , (android.widget.TextView) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[113]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[116]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[148]
            , (android.widget.TextView) bindings[149]
            , (android.widget.TextView) bindings[151]
            , (android.widget.TextView) bindings[150]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (androidx.appcompat.widget.SwitchCompat) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[86]
            , (android.widget.TextView) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[210]
            , (android.widget.ImageView) bindings[211]
            , (android.widget.TextView) bindings[212]
            , (android.widget.TextView) bindings[213]
            , (android.widget.SeekBar) bindings[171]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[57]
            , (androidx.appcompat.widget.SwitchCompat) bindings[67]
            , (android.widget.TextView) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[144]
            , (android.widget.TextView) bindings[145]
            , (android.widget.TextView) bindings[146]
            , (androidx.appcompat.widget.SwitchCompat) bindings[147]
            , (android.widget.Button) bindings[231]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[91]
            , (android.widget.ImageView) bindings[96]
            , (android.widget.ImageView) bindings[101]
            , (android.widget.ImageView) bindings[107]
            , (android.widget.ImageView) bindings[118]
            , (android.widget.ImageView) bindings[137]
            , (android.widget.ImageView) bindings[157]
            , (android.widget.ImageView) bindings[177]
            , (android.widget.ImageView) bindings[203]
            , (android.widget.ImageView) bindings[207]
            , (android.widget.ImageView) bindings[228]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[220]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[216]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[87]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[90]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[95]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[100]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[106]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[117]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[136]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[156]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[176]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[202]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[206]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[219]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[215]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[56]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[172]
            , (android.widget.TextView) bindings[173]
            , (android.widget.TextView) bindings[174]
            , (android.widget.TextView) bindings[170]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[168]
            , (android.widget.TextView) bindings[169]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.appcompat.widget.SwitchCompat) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (androidx.appcompat.widget.SwitchCompat) bindings[94]
            , (androidx.appcompat.widget.SwitchCompat) bindings[99]
            , (androidx.appcompat.widget.SwitchCompat) bindings[110]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[192]
            , (android.widget.TextView) bindings[193]
            , (android.widget.TextView) bindings[194]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (androidx.appcompat.widget.SwitchCompat) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.appcompat.widget.SwitchCompat) bindings[61]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[122]
            , (android.widget.TextView) bindings[141]
            , (android.widget.TextView) bindings[161]
            , (android.widget.TextView) bindings[180]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            );
        // Casting slot 0 to RelativeLayout means the layout's outermost element must be a
        // RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag. setRootTag runs after this so the binding it stores on the
        // root is not wiped out.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Ends construction with the dirty flag set and a rebind requested, so executeBindings
        // runs once without any variable having been set.
        invalidateAll();
    }

    /**
     * Writes the single bit 0x1 instead of OR-ing into the current value. This also replaces the
     * all-ones value mDirtyFlags gets from its field initializer, which runs right after super
     * returns.
     */
    @Override
    public void invalidateAll() {
        // The lock is held only around the flag write and the same lock guards every read and
        // write of mDirtyFlags, so a change made on one thread is seen by the others.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; asks the base class for a rebind pass, which in turn calls
        // executeBindings.
        requestRebind();
    }

    /**
     * Returns true while any bit of mDirtyFlags is set. That holds from construction or any
     * invalidateAll until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so a flag set by invalidateAll on another
        // thread is visible here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Returning false tells the base class that a field change needs no rebind. Since super was
     * given a local field count of 0, no observable field is set up through this class.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    /**
     * Sets no view property, since no bound expressions are computed in this class; it only marks
     * the work as done. After it runs, hasPendingBindings returns false until the next
     * invalidateAll.
     */
    @Override
    protected void executeBindings() {
        // Clears the flags inside the lock so a concurrent invalidateAll either finishes before
        // the reset or sets its bit again afterwards and triggers another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

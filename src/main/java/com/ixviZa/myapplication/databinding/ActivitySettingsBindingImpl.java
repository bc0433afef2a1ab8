/*
 * Gives the settings screen typed access to its views. A static table gives each view ID in the
 * layout a slot number. The public constructor has the data binding runtime fill a 247-slot array
 * from the inflated view tree. The private constructor casts those slots and hands them to the
 * superclass constructor, keeping only the root RelativeLayout itself. No binding variables or
 * observed fields exist, so the only state is mDirtyFlags, a single bit that invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears, each under a lock on this. Construction
 * ends with invalidateAll, which requests a rebind pass; that pass reaches executeBindings, which
 * only resets the flag and writes nothing to any view.
 */
package com.ixviZa.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixviZa.myapplication.R;

/**
 * Supplies the slot table, the view values and the dirty-flag bookkeeping for the abstract binding
 * type whose constructor receives the views. A view added to the layout therefore needs a slot
 * here and a matching parameter, in the same position, in that superclass constructor.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    /**
     * Null because the layout has no included layouts to bind separately, so mapBindings builds no
     * nested binding objects and each slot it fills holds a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource ID to its index in the bindings array that mapBindings fills,
     * keyed on int IDs without boxing. Indexes run from 1 to 246 with no gaps. Index 0 has no
     * entry here because slot 0 is read back as the root RelativeLayout near the end of the
     * private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once when the class loads and shared by all instances, since the ID-to-slot
        // mapping is the same for every binding of this layout. Each put must use a distinct ID:
        // SparseIntArray.put replaces the value for an existing key, so a repeated ID would leave
        // its earlier slot unfilled and the field read from that slot null.
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor relies on these slot numbers: for example, constraintLayout7 is slot 1
        // and reaches the superclass as bindings[1]. If a number here changes but the matching
        // bindings[...] index below does not, that field gets a different view, and if the types
        // differ the cast throws ClassCastException when the binding is created.
        sViewsWithIds.put(R.id.constraintLayout7, 1);
        sViewsWithIds.put(R.id.settingTitle, 2);
        sViewsWithIds.put(R.id.imageView8, 3);
        sViewsWithIds.put(R.id.textView45, 4);
        // devSN_text (slot 5) is a separate view from the devSN row at slots 194 to 196; both are
        // passed up, as different constructor arguments.
        sViewsWithIds.put(R.id.devSN_text, 5);
        sViewsWithIds.put(R.id.imageView13, 6);
        sViewsWithIds.put(R.id.LinearLayout1, 7);
        sViewsWithIds.put(R.id.settingListView1, 8);
        sViewsWithIds.put(R.id.setting_icon1, 9);
        sViewsWithIds.put(R.id.SettingText1, 10);
        sViewsWithIds.put(R.id.SettingTextRight1, 11);
        sViewsWithIds.put(R.id.SettingTextCenter1, 12);
        sViewsWithIds.put(R.id.updateContext1, 13);
        sViewsWithIds.put(R.id.settingListView2, 14);
        sViewsWithIds.put(R.id.setting_icon2, 15);
        sViewsWithIds.put(R.id.SettingText2, 16);
        sViewsWithIds.put(R.id.SettingTextRight2, 17);
        // settingTest01 to 03 and their icons take slots 18 to 23 in pairs, container then icon.
        // The constructor passes the three containers (18, 20, 22) together and then the three
        // icons (19, 21, 23), so argument order does not follow slot order.
        sViewsWithIds.put(R.id.settingTest01, 18);
        sViewsWithIds.put(R.id.setting_test_icon01, 19);
        sViewsWithIds.put(R.id.settingTest02, 20);
        sViewsWithIds.put(R.id.setting_test_icon02, 21);
        sViewsWithIds.put(R.id.settingTest03, 22);
        sViewsWithIds.put(R.id.setting_test_icon03, 23);
        sViewsWithIds.put(R.id.settingListView3, 24);
        sViewsWithIds.put(R.id.setting_icon3, 25);
        sViewsWithIds.put(R.id.SettingText3, 26);
        sViewsWithIds.put(R.id.SettingTextRight3, 27);
        sViewsWithIds.put(R.id.SettingTextCenter3, 28);
        sViewsWithIds.put(R.id.updateContext3, 29);
        sViewsWithIds.put(R.id.settingListView4, 30);
        sViewsWithIds.put(R.id.setting_icon4, 31);
        sViewsWithIds.put(R.id.SettingText4, 32);
        sViewsWithIds.put(R.id.SettingTextRight4, 33);
        sViewsWithIds.put(R.id.SettingTextCenter4, 34);
        sViewsWithIds.put(R.id.updateContext4, 35);
        sViewsWithIds.put(R.id.settingListView5, 36);
        sViewsWithIds.put(R.id.setting_icon5, 37);
        sViewsWithIds.put(R.id.SettingText5, 38);
        sViewsWithIds.put(R.id.SettingTextRight5, 39);
        sViewsWithIds.put(R.id.SettingTextCenter5, 40);
        sViewsWithIds.put(R.id.updateContext5, 41);
        sViewsWithIds.put(R.id.settingListView6, 42);
        sViewsWithIds.put(R.id.setting_icon6, 43);
        sViewsWithIds.put(R.id.SettingText6, 44);
        sViewsWithIds.put(R.id.SettingTextRight6, 45);
        sViewsWithIds.put(R.id.SettingTextCenter6, 46);
        sViewsWithIds.put(R.id.updateContext6, 47);
        sViewsWithIds.put(R.id.settingListView7, 48);
        sViewsWithIds.put(R.id.setting_icon7, 49);
        sViewsWithIds.put(R.id.SettingText7, 50);
        sViewsWithIds.put(R.id.SettingTextRight7, 51);
        sViewsWithIds.put(R.id.SettingTextCenter7, 52);
        sViewsWithIds.put(R.id.updateContext7, 53);
        // Slots 54 and 55 are an ExpandableLayout and the LinearLayout list inside that section.
        // In the constructor the list (55) is passed early among the LinearLayouts, while 54 comes
        // later with the other ExpandableLayouts.
        sViewsWithIds.put(R.id.expandable_layout01, 54);
        sViewsWithIds.put(R.id.ExpandableLayoutList, 55);
        sViewsWithIds.put(R.id.frequency_limiting, 56);
        sViewsWithIds.put(R.id.frequency_limiting_title, 57);
        sViewsWithIds.put(R.id.frequency_limiting_settingTextRight, 58);
        sViewsWithIds.put(R.id.subscribe, 59);
        sViewsWithIds.put(R.id.subscribe_text, 60);
        sViewsWithIds.put(R.id.subscribe_switch, 61);
        sViewsWithIds.put(R.id.line2, 62);
        sViewsWithIds.put(R.id.settingListView8, 63);
        // Slots 64 to 67 are cast below to ConstraintLayout, ImageView, TextView and SwitchCompat
        // in turn. The widget types in the layout must match these casts, or creating the binding
        // throws ClassCastException.
        sViewsWithIds.put(R.id.OSDSettingAllBut, 64);
        sViewsWithIds.put(R.id.warn2, 65);
        sViewsWithIds.put(R.id.OSDSettingAllTex, 66);
        sViewsWithIds.put(R.id.switchOSDAll, 67);
        sViewsWithIds.put(R.id.SettingTextCenter, 68);
        // Slot 69 is cast to ExpandableLayout and slot 70 to LinearLayout below, so
        // intrusionDetectionSensitivity and expandable_motion_List must keep those widget types in
        // the layout.
        sViewsWithIds.put(R.id.intrusionDetectionSensitivity, 69);
        sViewsWithIds.put(R.id.expandable_motion_List, 70);
        sViewsWithIds.put(R.id.intrusionDetectionSensitivity_settingListView, 71);
        sViewsWithIds.put(R.id.intrusionDetectionSensitivity_icon, 72);
        sViewsWithIds.put(R.id.intrusionDetectionSensitivity_settingText, 73);
        sViewsWithIds.put(R.id.intrusionDetectionSensitivity_seekBar, 74);
        sViewsWithIds.put(R.id.minimumRecordingDuration, 75);
        sViewsWithIds.put(R.id.minimumRecordingDuration_settingListView, 76);
        sViewsWithIds.put(R.id.minimumRecordingDuration_icon, 77);
        sViewsWithIds.put(R.id.minimumRecordingDuration_settingText, 78);
        sViewsWithIds.put(R.id.minimumRecordingDuration_settingTextRight, 79);
        sViewsWithIds.put(R.id.minimumRecordingDuration_seekBar, 80);
        // timeOffDetection's row spans slots 81 to 85 and is cast as LinearLayout,
        // ConstraintLayout, ImageView, TextView and SwitchCompat. The constructor passes them in
        // the order 81, 83, 82, 84, 85.
        sViewsWithIds.put(R.id.timeOffDetection, 81);
        sViewsWithIds.put(R.id.timeOffDetection_settingListView, 82);
        sViewsWithIds.put(R.id.timeOffDetection_setting_icon, 83);
        sViewsWithIds.put(R.id.timeOffDetection_settingText, 84);
        sViewsWithIds.put(R.id.timeOffDetection_switch, 85);
        // timingSetting (86) and expandable_motion_timer (88) are both cast to LinearLayout, while
        // 87 between them is an ExpandableLayout. Within that row the constructor passes 89, then
        // 92, 90 and 91, not ascending order.
        sViewsWithIds.put(R.id.timingSetting, 86);
        sViewsWithIds.put(R.id.expandable_motion_expandable, 87);
        sViewsWithIds.put(R.id.expandable_motion_timer, 88);
        sViewsWithIds.put(R.id.timingSetting_constraintLayout, 89);
        sViewsWithIds.put(R.id.timingSetting_setting_icon, 90);
        sViewsWithIds.put(R.id.timingSetting_settingText, 91);
        sViewsWithIds.put(R.id.timingSetting_rightText, 92);
        sViewsWithIds.put(R.id.settingListView9, 93);
        sViewsWithIds.put(R.id.setting_icon9, 94);
        sViewsWithIds.put(R.id.SettingText9, 95);
        sViewsWithIds.put(R.id.switch9, 96);
        sViewsWithIds.put(R.id.line3, 97);
        sViewsWithIds.put(R.id.settingListView10, 98);
        sViewsWithIds.put(R.id.setting_icon10, 99);
        sViewsWithIds.put(R.id.SettingText10, 100);
        sViewsWithIds.put(R.id.SettingTextCenter10, 101);
        sViewsWithIds.put(R.id.switch10, 102);
        sViewsWithIds.put(R.id.settingListView11, 103);
        sViewsWithIds.put(R.id.setting_icon11, 104);
        sViewsWithIds.put(R.id.SettingText11, 105);
        sViewsWithIds.put(R.id.SettingTextCenter11, 106);
        sViewsWithIds.put(R.id.switch11, 107);
        sViewsWithIds.put(R.id.settingListView12, 108);
        sViewsWithIds.put(R.id.setting_icon12, 109);
        sViewsWithIds.put(R.id.SettingText12, 110);
        sViewsWithIds.put(R.id.SettingTextRight12, 111);
        sViewsWithIds.put(R.id.SettingTextCenter12, 112);
        sViewsWithIds.put(R.id.updateContext12, 113);
        sViewsWithIds.put(R.id.settingListView13, 114);
        sViewsWithIds.put(R.id.setting_icon13, 115);
        sViewsWithIds.put(R.id.SettingText13, 116);
        sViewsWithIds.put(R.id.SettingTextCenter13, 117);
        sViewsWithIds.put(R.id.switch13, 118);
        sViewsWithIds.put(R.id.expandable_layout_mosaic, 119);
        sViewsWithIds.put(R.id.ExpandableLayoutMosaic, 120);
        sViewsWithIds.put(R.id.mosaic_setting, 121);
        sViewsWithIds.put(R.id.mosaic_setting_text, 122);
        sViewsWithIds.put(R.id.mosaic_setting_settingTextRight, 123);
        sViewsWithIds.put(R.id.mosaic_setting_updateContext, 124);
        sViewsWithIds.put(R.id.line4, 125);
        sViewsWithIds.put(R.id.settingListView14, 126);
        sViewsWithIds.put(R.id.setting_icon14, 127);
        sViewsWithIds.put(R.id.SettingText14, 128);
        sViewsWithIds.put(R.id.SettingTextRight14, 129);
        sViewsWithIds.put(R.id.SettingTextCenter14, 130);
        sViewsWithIds.put(R.id.updateContext14, 131);
        sViewsWithIds.put(R.id.settingListView15, 132);
        sViewsWithIds.put(R.id.setting_icon15, 133);
        sViewsWithIds.put(R.id.SettingText15, 134);
        sViewsWithIds.put(R.id.SettingTextRight15, 135);
        sViewsWithIds.put(R.id.SettingTextCenter15, 136);
        sViewsWithIds.put(R.id.updateContext15, 137);
        sViewsWithIds.put(R.id.expandable_alarm, 138);
        sViewsWithIds.put(R.id.ExpandableLayoutAlarm, 139);
        sViewsWithIds.put(R.id.alarmFlashLamp, 140);
        sViewsWithIds.put(R.id.alarmFlashLamp_settingText, 141);
        sViewsWithIds.put(R.id.alarmFlashLamp_settingTextCenter, 142);
        sViewsWithIds.put(R.id.alarmFlashLamp_switch, 143);
        sViewsWithIds.put(R.id.alarm, 144);
        sViewsWithIds.put(R.id.alarm_settingText10, 145);
        sViewsWithIds.put(R.id.alarm_settingTextCenter, 146);
        sViewsWithIds.put(R.id.alarm_switch, 147);
        sViewsWithIds.put(R.id.settingListView16, 148);
        sViewsWithIds.put(R.id.setting_icon16, 149);
        sViewsWithIds.put(R.id.SettingText16, 150);
        sViewsWithIds.put(R.id.SettingTextRight16, 151);
        sViewsWithIds.put(R.id.SettingTextCenter16, 152);
        sViewsWithIds.put(R.id.updateContext16, 153);
        sViewsWithIds.put(R.id.expandable_light, 154);
        sViewsWithIds.put(R.id.ExpandableLayoutLight, 155);
        sViewsWithIds.put(R.id.pilotLamp, 156);
        sViewsWithIds.put(R.id.pilotLamp_settingText, 157);
        sViewsWithIds.put(R.id.pilotLamp_settingTextCenter, 158);
        sViewsWithIds.put(R.id.pilotLamp_switch, 159);
        sViewsWithIds.put(R.id.nightVisionMode, 160);
        sViewsWithIds.put(R.id.nightVisionMode_settingText, 161);
        sViewsWithIds.put(R.id.nightVisionMode_settingTextRight, 162);
        sViewsWithIds.put(R.id.nightVisionMode_settingTextCenter, 163);
        sViewsWithIds.put(R.id.settingListView17, 164);
        sViewsWithIds.put(R.id.setting_icon17, 165);
        sViewsWithIds.put(R.id.SettingText17, 166);
        sViewsWithIds.put(R.id.SettingTextRight17, 167);
        sViewsWithIds.put(R.id.SettingTextCenter17, 168);
        sViewsWithIds.put(R.id.updateContext17, 169);
        sViewsWithIds.put(R.id.expandable_Voice, 170);
        sViewsWithIds.put(R.id.ExpandableLayoutVoice, 171);
        sViewsWithIds.put(R.id.cameraSpeech, 172);
        sViewsWithIds.put(R.id.cameraSpeech_settingText, 173);
        sViewsWithIds.put(R.id.cameraSpeech_settingTextRight, 174);
        sViewsWithIds.put(R.id.cameraSpeech_settingTextCenter, 175);
        sViewsWithIds.put(R.id.speechVolume, 176);
        sViewsWithIds.put(R.id.speechVolume_settingText, 177);
        sViewsWithIds.put(R.id.speechVolume_settingTextRight, 178);
        sViewsWithIds.put(R.id.speechVolume_settingTextCenter, 179);
        // The view with ID seekBar (slot 180) is listed with the speechVolume entries but reaches
        // the superclass right after removeVideoBtn (244). This shows that argument position
        // follows the superclass parameter list, not slot numbers.
        sViewsWithIds.put(R.id.seekBar, 180);
        sViewsWithIds.put(R.id.settingListView18, 181);
        sViewsWithIds.put(R.id.setting_icon18, 182);
        sViewsWithIds.put(R.id.SettingText18, 183);
        sViewsWithIds.put(R.id.SettingTextRight18, 184);
        sViewsWithIds.put(R.id.updateContext18, 185);
        sViewsWithIds.put(R.id.expandable_system_all, 186);
        sViewsWithIds.put(R.id.ExpandableLayoutSystemAll, 187);
        // From devStatus on, most rows use three consecutive slots: container, left text, right
        // text. For example, devStatus is 188 with texts 189 and 190. firmwareUpgrade (203 to 206)
        // is a four-slot row instead.
        sViewsWithIds.put(R.id.devStatus, 188);
        sViewsWithIds.put(R.id.devStatus_leftText, 189);
        sViewsWithIds.put(R.id.devStatus_rightText, 190);
        sViewsWithIds.put(R.id.devType, 191);
        sViewsWithIds.put(R.id.devType_leftText, 192);
        sViewsWithIds.put(R.id.devType_rightText, 193);
        sViewsWithIds.put(R.id.devSN, 194);
        sViewsWithIds.put(R.id.devSN_leftText, 195);
        sViewsWithIds.put(R.id.devSN_rightText, 196);
        sViewsWithIds.put(R.id.systemVersion, 197);
        sViewsWithIds.put(R.id.systemVersion_leftText, 198);
        sViewsWithIds.put(R.id.systemVersion_rightText, 199);
        sViewsWithIds.put(R.id.MCUVersion, 200);
        sViewsWithIds.put(R.id.MCUVersion_leftText, 201);
        sViewsWithIds.put(R.id.MCUVersion_rightText, 202);
        sViewsWithIds.put(R.id.firmwareUpgrade, 203);
        sViewsWithIds.put(R.id.firmwareUpgrade_settingText, 204);
        sViewsWithIds.put(R.id.firmwareUpgrade_settingTextRight, 205);
        sViewsWithIds.put(R.id.firmwareUpgrade_settingTextCenter, 206);
        sViewsWithIds.put(R.id.WLAN, 207);
        sViewsWithIds.put(R.id.WLAN_leftText, 208);
        sViewsWithIds.put(R.id.WLAN_rightText, 209);
        sViewsWithIds.put(R.id.cameraIP, 210);
        sViewsWithIds.put(R.id.cameraIP_leftText, 211);
        sViewsWithIds.put(R.id.cameraIP_rightText, 212);
        // networkGateway, networkMask and wirelessMAC keep the three-slot pattern (213 to 221).
        // wirelessMAC's three slots are the last arguments the constructor passes.
        sViewsWithIds.put(R.id.networkGateway, 213);
        sViewsWithIds.put(R.id.networkGateway_leftText, 214);
        sViewsWithIds.put(R.id.networkGateway_rightText, 215);
        sViewsWithIds.put(R.id.networkMask, 216);
        sViewsWithIds.put(R.id.networkMask_leftText, 217);
        sViewsWithIds.put(R.id.networkMask_rightText, 218);
        sViewsWithIds.put(R.id.wirelessMAC, 219);
        sViewsWithIds.put(R.id.wirelessMAC_leftText, 220);
        sViewsWithIds.put(R.id.wirelessMAC_rightText, 221);
        sViewsWithIds.put(R.id.settingListView19, 222);
        sViewsWithIds.put(R.id.setting_icon19, 223);
        sViewsWithIds.put(R.id.SettingText19, 224);
        sViewsWithIds.put(R.id.SettingTextRight19, 225);
        sViewsWithIds.put(R.id.SettingTextCenter19, 226);
        sViewsWithIds.put(R.id.updateContext19, 227);
        sViewsWithIds.put(R.id.settingListView20, 228);
        sViewsWithIds.put(R.id.setting_icon20, 229);
        sViewsWithIds.put(R.id.SettingText20, 230);
        sViewsWithIds.put(R.id.SettingTextRight20, 231);
        sViewsWithIds.put(R.id.SettingTextCenter20, 232);
        sViewsWithIds.put(R.id.updateContext20, 233);
        sViewsWithIds.put(R.id.other_settings, 234);
        sViewsWithIds.put(R.id.other_settings_icon, 235);
        sViewsWithIds.put(R.id.other_settings_text01, 236);
        sViewsWithIds.put(R.id.other_settings_text02, 237);
        sViewsWithIds.put(R.id.settingListView21, 238);
        sViewsWithIds.put(R.id.setting_icon21, 239);
        sViewsWithIds.put(R.id.SettingText21, 240);
        sViewsWithIds.put(R.id.SettingTextRight21, 241);
        sViewsWithIds.put(R.id.SettingTextCenter21, 242);
        sViewsWithIds.put(R.id.updateContext21, 243);
        // removeVideoBtn (244) is the only slot cast to Button. mask_layer (245) is cast to plain
        // View and loading (246) to ProgressBar.
        sViewsWithIds.put(R.id.removeVideoBtn, 244);
        sViewsWithIds.put(R.id.mask_layer, 245);
        // loading holds the highest slot, 246, which is why the array size passed to mapBindings
        // is 247. A new entry would take slot 247 and need that size raised to 248.
        sViewsWithIds.put(R.id.loading, 246);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Walks the view tree under root and fills an Object[247] with the views whose IDs appear in
     * sViewsWithIds. It then hands that array to the private constructor.
     */
    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size must exceed the largest slot in sViewsWithIds (246). A smaller size would make
        // storing a higher-numbered view index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 247, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. A slot whose view was not found is still null, and since
     * casting null succeeds in Java, the matching superclass argument is null instead of raising
     * an error.
     */
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments after the 0 are positional and follow the superclass constructor's parameters,
        // not slot numbers. The first view passed is slot 139, and cameraSpeech's center text
        // (175) comes before its right text (174). The 0 tells ViewDataBinding that this binding
        // observes no local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[139]
            , (android.widget.LinearLayout) bindings[155]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[120]
            , (android.widget.LinearLayout) bindings[187]
            , (android.widget.LinearLayout) bindings[171]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[200]
            , (android.widget.TextView) bindings[201]
            , (android.widget.TextView) bindings[202]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[116]
            , (android.widget.TextView) bindings[128]
            , (android.widget.TextView) bindings[134]
            , (android.widget.TextView) bindings[150]
            , (android.widget.TextView) bindings[166]
            , (android.widget.TextView) bindings[183]
            , (android.widget.TextView) bindings[224]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[230]
            , (android.widget.TextView) bindings[240]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[117]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[136]
            , (android.widget.TextView) bindings[152]
            , (android.widget.TextView) bindings[168]
            , (android.widget.TextView) bindings[226]
            , (android.widget.TextView) bindings[232]
            , (android.widget.TextView) bindings[242]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[111]
            , (android.widget.TextView) bindings[129]
            , (android.widget.TextView) bindings[135]
            , (android.widget.TextView) bindings[151]
            , (android.widget.TextView) bindings[167]
            , (android.widget.TextView) bindings[184]
            , (android.widget.TextView) bindings[225]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[231]
            , (android.widget.TextView) bindings[241]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[207]
            , (android.widget.TextView) bindings[208]
            , (android.widget.TextView) bindings[209]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[144]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[140]
            , (android.widget.TextView) bindings[141]
            , (android.widget.TextView) bindings[142]
            , (androidx.appcompat.widget.SwitchCompat) bindings[143]
            , (android.widget.TextView) bindings[145]
            , (android.widget.TextView) bindings[146]
            , (androidx.appcompat.widget.SwitchCompat) bindings[147]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[210]
            , (android.widget.TextView) bindings[211]
            , (android.widget.TextView) bindings[212]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[172]
            , (android.widget.TextView) bindings[173]
            , (android.widget.TextView) bindings[175]
            , (android.widget.TextView) bindings[174]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[194]
            , (android.widget.TextView) bindings[195]
            , (android.widget.TextView) bindings[196]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[188]
            , (android.widget.TextView) bindings[189]
            , (android.widget.TextView) bindings[190]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[191]
            , (android.widget.TextView) bindings[192]
            , (android.widget.TextView) bindings[193]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[138]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[54]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[119]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[154]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[88]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[186]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[170]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[203]
            , (android.widget.TextView) bindings[204]
            , (android.widget.TextView) bindings[206]
            , (android.widget.TextView) bindings[205]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[69]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.SeekBar) bindings[74]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (android.widget.TextView) bindings[73]
            , (android.view.View) bindings[62]
            , (android.view.View) bindings[97]
            , (android.view.View) bindings[125]
            , (android.widget.ProgressBar) bindings[246]
            , (android.view.View) bindings[245]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.SeekBar) bindings[80]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[76]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[79]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[121]
            , (android.widget.TextView) bindings[123]
            , (android.widget.TextView) bindings[122]
            , (android.widget.TextView) bindings[124]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[213]
            , (android.widget.TextView) bindings[214]
            , (android.widget.TextView) bindings[215]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[216]
            , (android.widget.TextView) bindings[217]
            , (android.widget.TextView) bindings[218]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[160]
            , (android.widget.TextView) bindings[161]
            , (android.widget.TextView) bindings[163]
            , (android.widget.TextView) bindings[162]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[234]
            , (android.widget.ImageView) bindings[235]
            , (android.widget.TextView) bindings[236]
            , (android.widget.TextView) bindings[237]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[156]
            , (android.widget.TextView) bindings[157]
            , (android.widget.TextView) bindings[158]
            , (androidx.appcompat.widget.SwitchCompat) bindings[159]
            , (android.widget.Button) bindings[244]
            , (android.widget.SeekBar) bindings[180]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.ImageView) bindings[104]
            , (android.widget.ImageView) bindings[109]
            , (android.widget.ImageView) bindings[115]
            , (android.widget.ImageView) bindings[127]
            , (android.widget.ImageView) bindings[133]
            , (android.widget.ImageView) bindings[149]
            , (android.widget.ImageView) bindings[165]
            , (android.widget.ImageView) bindings[182]
            , (android.widget.ImageView) bindings[223]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[229]
            , (android.widget.ImageView) bindings[239]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[94]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[98]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[103]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[108]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[114]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[126]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[132]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[148]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[164]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[181]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[222]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[228]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[238]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[93]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[176]
            , (android.widget.TextView) bindings[177]
            , (android.widget.TextView) bindings[179]
            , (android.widget.TextView) bindings[178]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.appcompat.widget.SwitchCompat) bindings[61]
            , (android.widget.TextView) bindings[60]
            , (androidx.appcompat.widget.SwitchCompat) bindings[102]
            , (androidx.appcompat.widget.SwitchCompat) bindings[107]
            , (androidx.appcompat.widget.SwitchCompat) bindings[118]
            , (androidx.appcompat.widget.SwitchCompat) bindings[96]
            , (androidx.appcompat.widget.SwitchCompat) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[197]
            , (android.widget.TextView) bindings[198]
            , (android.widget.TextView) bindings[199]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.ImageView) bindings[83]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[82]
            , (android.widget.TextView) bindings[84]
            , (androidx.appcompat.widget.SwitchCompat) bindings[85]
            , (android.widget.LinearLayout) bindings[86]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[89]
            , (android.widget.TextView) bindings[92]
            , (android.widget.ImageView) bindings[90]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[113]
            , (android.widget.TextView) bindings[131]
            , (android.widget.TextView) bindings[137]
            , (android.widget.TextView) bindings[153]
            , (android.widget.TextView) bindings[169]
            , (android.widget.TextView) bindings[185]
            , (android.widget.TextView) bindings[227]
            , (android.widget.TextView) bindings[233]
            , (android.widget.TextView) bindings[243]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[53]
            , (android.widget.ImageView) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[219]
            , (android.widget.TextView) bindings[220]
            , (android.widget.TextView) bindings[221]
            );
        // Slot 0 is the root and the one view kept in this class rather than passed up. The cast
        // to RelativeLayout means the layout's root must be that type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain, unkeyed tag on the root, so whatever tag it carried in the inflated
        // tree no longer remains.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later. It
        // uses a keyed tag, so it does not undo the clear on the line before.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind as the last step, after every field is
        // assigned, so the pass it schedules runs against a fully built object.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit, 0x1, which maps to no variable in the flag table at the end of
     * the class. It then asks the runtime to schedule a rebind pass that ends in executeBindings.
     */
    @Override
    public void invalidateAll() {
        // Locks on this, the same monitor used by hasPendingBindings and executeBindings, so this
        // write cannot interleave with their read or clear of mDirtyFlags.
        synchronized(this) {
                // A plain assignment, not an OR, because only one flag exists and nothing else
                // needs preserving. The field starts as all ones, so hasPendingBindings reports
                // true even before this first call.
                mDirtyFlags = 0x1L;
        }
        // Runs after the synchronized block, so the flag is already set when the rebind is
        // requested and a pass that runs at once sees it.
        requestRebind();
    }

    /**
     * Reports whether a rebind is outstanding: true from construction until executeBindings resets
     * the flag to 0, and true again after any later invalidateAll. There are no included bindings,
     * so only this one field is checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the initial all-ones value and 0x1 read as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flag is 0, that is, after executeBindings has run and no
        // invalidateAll has followed.
        return false;
    }

    /**
     * This layout has no binding variables, so variableId and the value, including null, are
     * ignored. The method stores nothing and returns true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The constructor registered zero observed local fields, so the runtime has no field to report
     * here. Returning false means no field change ever marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The rebind pass for this layout only clears the dirty bit, so views keep whatever values the
     * layout or other code gave them. After it runs, hasPendingBindings returns false until the
     * next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        // Cleared under the same lock as the other flag accesses. An invalidateAll that lands
        // after this block sets the bit again and requests another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

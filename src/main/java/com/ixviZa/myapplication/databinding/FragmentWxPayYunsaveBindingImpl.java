/*
 * Connects the payment layout's views to the fields of FragmentWxPayYunsaveBinding. mapBindings
 * walks the root once and fills a 34-slot array, using sViewsWithIds to give each view id its
 * slot. The private constructor then casts the slots in order into the superclass constructor and
 * keeps slot 0 here as the root. Rebinding runs on mDirtyFlags: it starts with every bit set,
 * invalidateAll sets it to 1 and asks for a rebind, and executeBindings only clears it, since no
 * variable is ever stored.
 */
package com.ixviZa.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixviZa.myapplication.R;

/**
 * Binding for the WeChat pay layout, made like FragmentPayYunsaveBindingImpl: no bound variables or
 * observables, only view references.
 */
public class FragmentWxPayYunsaveBindingImpl extends FragmentWxPayYunsaveBinding  {

    /**
     * Null because the layout is mapped without any included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot index in the bindings array and must match the position of its cast
        // in the private constructor. For example, buttonPaywx maps to 1, which becomes the first
        // view argument, a TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.buttonPaywx, 1);
        sViewsWithIds.put(R.id.linearLayout11, 2);
        sViewsWithIds.put(R.id.linearLayout12, 3);
        sViewsWithIds.put(R.id.linearLayout13, 4);
        sViewsWithIds.put(R.id.loading, 5);
        sViewsWithIds.put(R.id.mask_layer, 6);
        sViewsWithIds.put(R.id.money1, 7);
        sViewsWithIds.put(R.id.money2, 8);
        sViewsWithIds.put(R.id.money3, 9);
        sViewsWithIds.put(R.id.money4, 10);
        sViewsWithIds.put(R.id.oneMonthBox, 11);
        sViewsWithIds.put(R.id.oneYearBox, 12);
        sViewsWithIds.put(R.id.pay30d, 13);
        sViewsWithIds.put(R.id.pay3d, 14);
        sViewsWithIds.put(R.id.pay7d, 15);
        sViewsWithIds.put(R.id.radioButton2, 16);
        sViewsWithIds.put(R.id.radioButton3, 17);
        sViewsWithIds.put(R.id.radioButton4, 18);
        sViewsWithIds.put(R.id.radioButton5, 19);
        sViewsWithIds.put(R.id.radioGroupType, 20);
        sViewsWithIds.put(R.id.radioType1, 21);
        sViewsWithIds.put(R.id.radioType2, 22);
        sViewsWithIds.put(R.id.sign01, 23);
        sViewsWithIds.put(R.id.sign02, 24);
        sViewsWithIds.put(R.id.sign03, 25);
        sViewsWithIds.put(R.id.sign04, 26);
        sViewsWithIds.put(R.id.sixMonthBox, 27);
        sViewsWithIds.put(R.id.textView21, 28);
        sViewsWithIds.put(R.id.textView29, 29);
        sViewsWithIds.put(R.id.textView31, 30);
        sViewsWithIds.put(R.id.textView32, 31);
        sViewsWithIds.put(R.id.threeMonthBox, 32);
        // Slot 33 is the highest, so the array needs 34 entries, counting the root at 0.
        sViewsWithIds.put(R.id.view, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentWxPayYunsaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array size: one slot per mapped view plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentWxPayYunsaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed before the views is the count of observed local fields; there are none,
        // which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.view.View) bindings[33]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view so the
        // binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a first pass as soon as it is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Each read and write of mDirtyFlags in these methods holds this object's lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until executeBindings runs, so this is true right after construction or
            // after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as accepted and the value is dropped, since there are no
        // variables to hold it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only resets the flags, so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for activity_time_sleep. The public constructor walks the view tree once with
 * mapBindings, collecting the root and each id listed in sViewsWithIds into an array. The private
 * constructor then casts those entries into the superclass fields. The layout has no variables or
 * expressions, so the dirty-flag cycle is minimal: invalidateAll sets one flag and schedules a
 * rebind, and executeBindings only clears it. hasPendingBindings therefore reports true from
 * construction until that first executeBindings runs.
 */
package com.ixviZa.myapplication.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixviZa.myapplication.R;

public class ActivityTimeSleepBindingImpl extends ActivityTimeSleepBinding  {

    /**
     * Null, so mapBindings processes no included-layout bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array filled by mapBindings. Slot 0 is kept for the
        // root, so these ids take slots 1 to 27; for example, buttonToYes lands in bindings[19].
        // These indices must match the ones read in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myToolbar, 1);
        sViewsWithIds.put(R.id.textView22, 2);
        sViewsWithIds.put(R.id.linearLayout9, 3);
        sViewsWithIds.put(R.id.toStartTime, 4);
        sViewsWithIds.put(R.id.textView23, 5);
        sViewsWithIds.put(R.id.startTimeText, 6);
        sViewsWithIds.put(R.id.toEndTime, 7);
        sViewsWithIds.put(R.id.textToTime, 8);
        sViewsWithIds.put(R.id.endTimeText, 9);
        sViewsWithIds.put(R.id.textView30, 10);
        sViewsWithIds.put(R.id.linearLayout10, 11);
        sViewsWithIds.put(R.id.textTime0, 12);
        sViewsWithIds.put(R.id.textTime1, 13);
        sViewsWithIds.put(R.id.textTime2, 14);
        sViewsWithIds.put(R.id.textTime3, 15);
        sViewsWithIds.put(R.id.textTime4, 16);
        sViewsWithIds.put(R.id.textTime5, 17);
        sViewsWithIds.put(R.id.textTime6, 18);
        sViewsWithIds.put(R.id.buttonToYes, 19);
        sViewsWithIds.put(R.id.sleepTimer, 20);
        sViewsWithIds.put(R.id.btnsBox, 21);
        sViewsWithIds.put(R.id.cancelBtn, 22);
        sViewsWithIds.put(R.id.timerListBox, 23);
        sViewsWithIds.put(R.id.timerList, 24);
        sViewsWithIds.put(R.id.recyclerView, 25);
        sViewsWithIds.put(R.id.timerListChangeCycleMark, 26);
        sViewsWithIds.put(R.id.loadingBox, 27);
    }

    /**
     * Starts with all bits set, so the binding reads as pending even before invalidateAll narrows
     * it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityTimeSleepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots hold the root at 0 plus the 27 ids above. A smaller count would overflow when
        // index 27 is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Each index read here must match the slot given in sViewsWithIds; a mismatch either throws
     * ClassCastException or wires a field to the wrong widget of the same type. The 0 registers no
     * observable fields.
     */
    private ActivityTimeSleepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[27]
            , (com.ixviZa.myapplication.common.myview.MyToolBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // mapBindings has already read the root's tag, so it is cleared. setRootTag then stores
        // this binding on root, which is how a later bind or getBinding on the same view finds it.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings to run later rather than inline.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the lock on this with hasPendingBindings and executeBindings so flag reads and
        // writes stay consistent across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, since it may post work rather than only update state.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This layout declares no variables, so nothing is stored and the result is true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

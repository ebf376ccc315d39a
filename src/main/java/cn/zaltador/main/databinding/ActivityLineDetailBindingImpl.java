/*
 * Wires the line detail layout into its abstract binding. A static table maps each view id to a
 * slot in the array the base class fills while walking the inflated hierarchy, and the constructor
 * casts those slots into the parent's fields. A bit mask guarded by this object's lock records
 * what needs rebinding. invalidateAll and the banner change callback set bits in it, and
 * executeBindings reads and clears it. The included ad banner binding is carried through every
 * stage: invalidation, pending checks, lifecycle owner and execution.
 */
package cn.zaltador.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.CompatButton;
import cn.zaltador.main.common.widget.CompatTextView;
import cn.zaltador.main.common.widget.MapAdView;
import cn.zaltador.main.ui.line.detail.LineDetailActivityViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mapapi.map.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ActivityLineDetailBindingImpl extends ActivityLineDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count of 43 matches the array size passed to mapBindings. The include entry
        // says the view in slot 0 contains the banner layout, whose binding is placed in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(0, 
            new String[] {"layout_ad_banner_container"},
            new int[] {4},
            new int[] {R.layout.layout_ad_banner_container});
        // Maps resource ids to array slots. For example, R.id.mv maps to 5, so bindings[5] becomes
        // the MapView field in the constructor. Slots 0, 1, 2 and 4 have no id entry: 0 to 2 are
        // the views whose tags the constructor clears, and 4 comes from the include table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_NotNetwoek, 3);
        sViewsWithIds.put(R.id.mv, 5);
        sViewsWithIds.put(R.id.iv_Ad, 6);
        sViewsWithIds.put(R.id.btn_CloseMap, 7);
        sViewsWithIds.put(R.id.layout_CorrectMap, 8);
        sViewsWithIds.put(R.id.tv_Correct, 9);
        sViewsWithIds.put(R.id.layout_Info, 10);
        sViewsWithIds.put(R.id.sdv_FirstImg, 11);
        sViewsWithIds.put(R.id.tv_LineName, 12);
        sViewsWithIds.put(R.id.tv_TicketPrice, 13);
        sViewsWithIds.put(R.id.tv_Schedule, 14);
        sViewsWithIds.put(R.id.layout_BusCompany, 15);
        sViewsWithIds.put(R.id.tv_BusCompany, 16);
        sViewsWithIds.put(R.id.tv_Note, 17);
        sViewsWithIds.put(R.id.tv_UpdateTime, 18);
        sViewsWithIds.put(R.id.btn_MoreInfo, 19);
        sViewsWithIds.put(R.id.btn_Photos, 20);
        sViewsWithIds.put(R.id.layout_TouchInterception, 21);
        sViewsWithIds.put(com.airbnb.lottie.R.id.scrollView, 22);
        sViewsWithIds.put(R.id.view_spacing, 23);
        sViewsWithIds.put(R.id.layout_Car, 24);
        sViewsWithIds.put(R.id.layout_LineStation, 25);
        sViewsWithIds.put(R.id.layout_Header, 26);
        sViewsWithIds.put(R.id.tv_HeaderLineName, 27);
        sViewsWithIds.put(R.id.tv_GoOn, 28);
        sViewsWithIds.put(R.id.tv_Direction, 29);
        sViewsWithIds.put(R.id.btn_ChangeDirection, 30);
        sViewsWithIds.put(R.id.v_StatusBarOverlay, 31);
        sViewsWithIds.put(R.id.toolbar, 32);
        sViewsWithIds.put(R.id.layout_Operate, 33);
        sViewsWithIds.put(R.id.tv_CorrectLine, 34);
        sViewsWithIds.put(R.id.tv_Favourite, 35);
        sViewsWithIds.put(R.id.tv_ArriveNotify, 36);
        sViewsWithIds.put(R.id.tv_ChangeDirection, 37);
        sViewsWithIds.put(R.id.layout_Refresh, 38);
        sViewsWithIds.put(R.id.tv_Refresh, 39);
        sViewsWithIds.put(R.id.iv_loading, 40);
        sViewsWithIds.put(R.id.lottieViewLayout, 41);
        sViewsWithIds.put(R.id.lottieView, 42);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Held only so its tag can be cleared during setup. Like mboundView1, it has no public field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    /**
     * Used when a view of this layout is inflated or bound. mapBindings walks the root and returns
     * an array of 43 slots filled from the id and include tables.
     */
    public ActivityLineDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityLineDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which onFieldChange uses for the
        // banner binding. Each cast index here must match the id table above.
        super(bindingComponent, root, 1
            , (Button) bindings[30]
            , (FloatingActionButton) bindings[7]
            , (Button) bindings[19]
            , (CompatButton) bindings[20]
            , (View) bindings[3]
            , (MapAdView) bindings[6]
            , (ImageView) bindings[40]
            , (LayoutAdBannerContainerBinding) bindings[4]
            , (FrameLayout) bindings[15]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[8]
            , (ConstraintLayout) bindings[26]
            , (ConstraintLayout) bindings[10]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[33]
            , (FrameLayout) bindings[38]
            , (TouchInterceptionFrameLayout) bindings[21]
            , (LottieAnimationView) bindings[42]
            , (LinearLayout) bindings[41]
            , (MapView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ObservableScrollView) bindings[22]
            , (SimpleDraweeView) bindings[11]
            , (Toolbar) bindings[32]
            , (CompatTextView) bindings[36]
            , (TextView) bindings[16]
            , (CompatTextView) bindings[37]
            , (TextView) bindings[9]
            , (CompatTextView) bindings[34]
            , (TextView) bindings[29]
            , (CompatTextView) bindings[35]
            , (TextView) bindings[28]
            , (TextView) bindings[27]
            , (TextView) bindings[12]
            , (TextView) bindings[17]
            , (CompatTextView) bindings[39]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[18]
            , (View) bindings[31]
            , (View) bindings[23]
            );
        // Views 1 and 2 have no id and were found through their tags. Those tags, along with the
        // root layout's tag, are cleared once the lookup is done.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.root.setTag(null);
        // Tags the root view with this binding so a later bind call on the same view can find it.
        setRootTag(root);
        // Schedules the first full bind; without this, executeBindings would not run until some
        // change arrived.
        invalidateAll();
    }

    /**
     * Sets bit 0x4, which lies outside the two mapped flags, to mean everything is stale. The
     * included banner is invalidated too, so both refresh in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        layoutAdBannerContainer.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit set or the included banner still has
     * pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutAdBannerContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((LineDetailActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference that getViewModel later returns.
     */
    public void setViewModel(@Nullable LineDetailActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutAdBannerContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAdBannerContainer((cn.zaltador.main.databinding.LayoutAdBannerContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAdBannerContainer(cn.zaltador.main.databinding.LayoutAdBannerContainerBinding LayoutAdBannerContainer, int fieldId) {
        // Field id 0 is the whole-object change and marks flag 0x1. Other field ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutAdBannerContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAdBannerContainer
        flag 1 (0x2L): viewModel
    flag mapping end*/
}

/*
 * Binds the main screen's views to a MainActivityViewModel. The binding keeps two-way sync between
 * the offline switch and the model's OnOfflineField, hides the offline tip while that field is
 * true, and shows CurrCityField in the city text view. Setting the model, changing either
 * observable field, or a full invalidate each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads only the affected
 * values, re-registers the field observers and pushes the values into the views. Flag 3 (0x8) is
 * set only by invalidateAll and is part of every mask, so a full invalidate refreshes everything
 * and also attaches the switch's change listener.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to their slot in the bindings array filled by mapBindings; slots 0
        // to 4 are absent here because those views are found through their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_ToTop, 5);
        sViewsWithIds.put(R.id.dl_Main, 6);
        sViewsWithIds.put(R.id.sv, 7);
        sViewsWithIds.put(R.id.vg_SVChild, 8);
        sViewsWithIds.put(R.id.layout_SVContainer, 9);
        sViewsWithIds.put(R.id.layout_BusFunc, 10);
        sViewsWithIds.put(R.id.btn_RegulatePanel, 11);
        sViewsWithIds.put(R.id.vg_Feed, 12);
        sViewsWithIds.put(R.id.stl, 13);
        sViewsWithIds.put(R.id.vp, 14);
        sViewsWithIds.put(R.id.appBarLayout, 15);
        sViewsWithIds.put(R.id.collToolbarLayout, 16);
        sViewsWithIds.put(R.id.sdv_RealtimeBus, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.riskTv, 19);
        sViewsWithIds.put(R.id.vg_ChoiceCity, 20);
        sViewsWithIds.put(R.id.iv_ChoiceCityText, 21);
        sViewsWithIds.put(R.id.iv_ChoiceCityArrow, 22);
        sViewsWithIds.put(R.id.weatherLayout, 23);
        sViewsWithIds.put(R.id.reloadWeatherTv, 24);
        sViewsWithIds.put(R.id.lottieView, 25);
        sViewsWithIds.put(R.id.lottieView1, 26);
        sViewsWithIds.put(R.id.weatherTv, 27);
        sViewsWithIds.put(R.id.temperatureTv, 28);
        sViewsWithIds.put(R.id.riskPromptLayout, 29);
        sViewsWithIds.put(R.id.vg_Message, 30);
        sViewsWithIds.put(R.id.iv_OfflineUpdate_1, 31);
        sViewsWithIds.put(R.id.btn_Msg, 32);
        sViewsWithIds.put(R.id.iv_Msg, 33);
        sViewsWithIds.put(R.id.iv_MsgNew, 34);
        sViewsWithIds.put(R.id.tv_UnreadMessage, 35);
        sViewsWithIds.put(R.id.btn_StableRegulatePanel, 36);
        sViewsWithIds.put(R.id.vg_FloatAd, 37);
        sViewsWithIds.put(R.id.btn_FloatAd, 38);
        sViewsWithIds.put(R.id.btn_CloseFloatAd, 39);
        sViewsWithIds.put(2131296893, 40);
        sViewsWithIds.put(R.id.mTvCurText, 41);
        sViewsWithIds.put(2131296902, 42);
        sViewsWithIds.put(2131296897, 43);
        sViewsWithIds.put(R.id.navView, 44);
        sViewsWithIds.put(R.id.menu_OnOffline, 45);
        sViewsWithIds.put(R.id.menu_Car, 46);
        sViewsWithIds.put(R.id.menu_OfflineData, 47);
        sViewsWithIds.put(R.id.tv_OfflineUpdate, 48);
        sViewsWithIds.put(R.id.space, 49);
        sViewsWithIds.put(R.id.iv_OfflineUpdate_2, 50);
        sViewsWithIds.put(R.id.menu_CommonAddr, 51);
        sViewsWithIds.put(R.id.menu_Collect, 52);
        sViewsWithIds.put(R.id.menu_record, 53);
        sViewsWithIds.put(R.id.menu_TransferPlan, 54);
        sViewsWithIds.put(R.id.menu_ArriveNotify, 55);
        sViewsWithIds.put(R.id.menu_JoinCommunity, 56);
        sViewsWithIds.put(R.id.menu_Setting, 57);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    // writes the switch state back into viewModel.OnOfflineField
    private androidx.databinding.InverseBindingListener switchOnOffLineandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the user toggles the switch; the checked state is written back only if
            // both the model and its field are present, otherwise the toggle is dropped.
            boolean checked = switchOnOffLine.isChecked();
            cn.zaltador.main.ui.main.MainActivityViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableBoolean onOfflineField = viewModel.getOnOfflineField();
                if (onOfflineField != null) {
                    onOfflineField.set(checked);
                }
            }
        }
    };

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 58 is the slot count, one more than the highest index (57) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can watch, matching registration
        // slots 0 (OnOfflineField) and 1 (CurrCityField).
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[15]
            , (android.widget.ImageButton) bindings[39]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[38]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[36]
            , (android.view.View) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[16]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (cn.zaltador.main.common.widget.ClickImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[50]
            , (cn.galrera.android.project.base.common.view.DragLinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[26]
            , (cn.zaltador.main.common.widget.shape.ShapeConstraintLayout) bindings[40]
            , (android.widget.ImageButton) bindings[43]
            , (cn.zaltador.main.common.widget.shape.ShapeTextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.FrameLayout) bindings[55]
            , (android.widget.FrameLayout) bindings[46]
            , (android.widget.FrameLayout) bindings[52]
            , (android.widget.FrameLayout) bindings[51]
            , (android.widget.FrameLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.FrameLayout) bindings[53]
            , (android.widget.FrameLayout) bindings[57]
            , (android.widget.FrameLayout) bindings[54]
            , (com.google.android.material.navigation.NavigationView) bindings[44]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[19]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[17]
            , (android.widget.Space) bindings[49]
            , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.Switch) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[27]
            );
        // Tags were only needed by mapBindings to locate these views; clearing them leaves the
        // views with no leftover binding tags.
        this.flRoot.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.switchOnOffLine.setTag(null);
        this.tvChoiceCity.setTag(null);
        this.tvOnOfflineTip.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views show model values and the switch listener is
        // attached before anything is drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x8 alone is enough because every mask
                // tested in executeBindings (0xd, 0xe, 0x8, 0xf) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 from the constructor before the first pass, counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model; any other id leaves the binding unchanged and returns
        // false so the caller knows it was not accepted.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.main.MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.zaltador.main.ui.main.MainActivityViewModel ViewModel) {
        // The field is stored before the flag is raised, so a rebind triggered by the flag always
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Property id 1 is the same id handled by setVariable, letting observers of this binding
        // see that the model changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for
        // OnOfflineField, 1 for CurrCityField.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOnOfflineField((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelCurrCityField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOnOfflineField(androidx.databinding.ObservableBoolean ViewModelOnOfflineField, int fieldId) {
        // fieldId 0 is the whole-value notification raised by set() on these observables;
        // returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrCityField(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrCityField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only flag 1 is set, so the next pass re-reads just the city text and leaves
                    // the switch untouched.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a change that arrives while bindings
            // run sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOnOfflineFieldGet = false;
        cn.zaltador.main.ui.main.MainActivityViewModel viewModel = mViewModel;
        java.lang.String viewModelCurrCityFieldGet = null;
        androidx.databinding.ObservableBoolean viewModelOnOfflineField = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOnOfflineFieldGetViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrCityField = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers OnOfflineField changing, the model being replaced, or a full invalidate.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.OnOfflineField
                    viewModelOnOfflineField = viewModel.getOnOfflineField();
                }
                // Moves the slot 0 observer to the current field object; when the model or its
                // field is null the old observer is simply removed.
                updateRegistration(0, viewModelOnOfflineField);


                // With no model or field the value stays false, so the switch shows unchecked and
                // the tip stays visible.
                if (viewModelOnOfflineField != null) {
                    // read viewModel.OnOfflineField.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOnOfflineFieldGet = viewModelOnOfflineField.get();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelOnOfflineFieldGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.OnOfflineField.get() ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewModelOnOfflineFieldGetViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelOnOfflineFieldGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xe covers CurrCityField changing, the model being replaced, or a full invalidate.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.CurrCityField
                    viewModelCurrCityField = viewModel.getCurrCityField();
                }
                // Re-targets the slot 1 observer so later city changes reach
                // onChangeViewModelCurrCityField.
                updateRegistration(1, viewModelCurrCityField);


                // A null model or field leaves the text null, which clears the city view.
                if (viewModelCurrCityField != null) {
                    // read viewModel.CurrCityField.get()
                    viewModelCurrCityFieldGet = viewModelCurrCityField.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The switch and the tip are updated together from the same value, so they never
            // disagree after a pass.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchOnOffLine, androidxDatabindingViewDataBindingSafeUnboxViewModelOnOfflineFieldGet);
            this.tvOnOfflineTip.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelOnOfflineFieldGetViewGONEViewVISIBLE);
        }
        // Runs only after invalidateAll, so the listener is attached once rather than on every
        // field change.
        if ((dirtyFlags & 0x8L) != 0) {

            // Passes no plain check listener, only the inverse listener that writes the switch
            // state back into the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchOnOffLine, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchOnOffLineandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The text is pushed only when the model or CurrCityField changed, or on a full
            // invalidate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChoiceCity, viewModelCurrCityFieldGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.OnOfflineField
        flag 1 (0x2L): viewModel.CurrCityField
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.OnOfflineField.get() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.OnOfflineField.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}

/*
 * Keeps a feedback form in step with a FeedBackActivityViewModel in both directions.
 * executeBindings copies the view model's contact and feedback strings into two EditTexts and
 * hands its item list, item binding and adapter to the photo RecyclerView. It enables the submit
 * view only when both strings are non-empty. Typed text flows back through two
 * InverseBindingListeners that write into the same ObservableFields; each write fires
 * onFieldChange, sets a bit in mDirtyFlags and requests a rebind. Every change source only ORs
 * bits in under the object lock, and executeBindings takes and clears them in one step, then
 * redoes only the work those bits select.
 */
package cn.zaltador.main.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.setting.FeedBackActivityViewModel;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go to slots 5 to 9 of the bindings array. Slots 0 to 4 hold the root
        // and the views marked for binding in the layout, and the constructor casts each slot by
        // index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.contactTitleLayout, 6);
        sViewsWithIds.put(R.id.iv_Clean, 7);
        sViewsWithIds.put(R.id.contentTitleLayout, 8);
        sViewsWithIds.put(R.id.photoTv, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etContactWayandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after the contact EditText's text changes. The text is stored in
        // viewModel.contactWayField only when both the view model and that field exist; otherwise
        // the edit stays in the view alone. Setting the field makes it notify this binding, so
        // onFieldChange sets bit 0x2 and the submit state is worked out again.
        @Override
        public void onChange() {
            // Inverse of viewModel.contactWayField.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etContactWay);
            // viewModel
            FeedBackActivityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.contactWayField
            androidx.databinding.ObservableField<java.lang.String> viewModelContactWayField = null;
            // viewModel.contactWayField != null
            boolean viewModelContactWayFieldJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelContactWayField = viewModel.getContactWayField();

                viewModelContactWayFieldJavaLangObjectNull = (viewModelContactWayField) != (null);
                if (viewModelContactWayFieldJavaLangObjectNull) {




                    viewModelContactWayField.set((((java.lang.String) (callbackArg_0))));
                }
            }
        }
    };
    private InverseBindingListener etFeedbackandroidTextAttrChanged = new InverseBindingListener() {
        // Same path as the contact listener, but for the feedback EditText and feedbackField. A
        // successful set comes back through onFieldChange as bit 0x1, which refreshes the submit
        // state.
        @Override
        public void onChange() {
            // Inverse of viewModel.feedbackField.get()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etFeedback);
            // viewModel.feedbackField
            androidx.databinding.ObservableField<java.lang.String> viewModelFeedbackField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            FeedBackActivityViewModel viewModel = mViewModel;
            // viewModel.feedbackField != null
            boolean viewModelFeedbackFieldJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFeedbackField = viewModel.getFeedbackField();

                viewModelFeedbackFieldJavaLangObjectNull = (viewModelFeedbackField) != (null);
                if (viewModelFeedbackFieldJavaLangObjectNull) {




                    viewModelFeedbackField.set((((java.lang.String) (callbackArg_0))));
                }
            }
        }
    };

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up all 10 views in one pass over the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching ids 0 to 2 in onFieldChange:
        // feedbackField, contactWayField and items.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the binding markers that mapBindings matched on, now that each view is held in a
        // field.
        this.etContactWay.setTag(null);
        this.etFeedback.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.photoRv.setTag(null);
        this.submitTv.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which fills every view and attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing is enough here. 0x10 alone matches every mask tested
                // in executeBindings, and the derived bit 0x40 is then set from the contact text.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a rebind was requested but executeBindings has not yet taken it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 1 is accepted, and it is routed to setViewModel. Any other id
            // returns false, so the caller can tell the value was ignored.
            if (1 == variableId) {
                setViewModel((cn.zaltador.main.ui.mine.setting.FeedBackActivityViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.zaltador.main.ui.mine.setting.FeedBackActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask except the watcher-only one. A new view model, or null,
            // therefore rereads all fields, moves the observer registrations to the new
            // observables and recomputes the submit state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings. A true result
        // asks for a rebind; unknown ids return false, and nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFeedbackField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContactWayField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFeedbackField(androidx.databinding.ObservableField<java.lang.String> ViewModelFeedbackField, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set. Only that case
        // marks the feedback bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactWayField(androidx.databinding.ObservableField<java.lang.String> ViewModelContactWayField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableArrayList<java.lang.Object> ViewModelItems, int fieldId) {
        // A change to the observed list marks 0x4, which makes executeBindings hand the list to
        // the RecyclerView again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a bit set by a change that arrives during
        // binding is kept for the next pass, not wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.ui.mine.setting.FeedBackActivityViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemBinding = null;
        cn.zaltador.main.ui.mine.setting.FeedBackActivityViewModel.CommonAdapter viewModelAdapter = null;
        androidx.databinding.ObservableArrayList viewModelItems = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFeedbackField = null;
        java.lang.String viewModelFeedbackFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContactWayField = null;
        java.lang.String viewModelContactWayFieldGet = null;
        boolean viewModelContactWayFieldGetNotEmpty = false;
        boolean viewModelFeedbackFieldGetNotEmpty = false;
        boolean submitEnabled = false;

        // View model values are read only when at least one input bit, 0x1 to 0x10, is set.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x1c covers items, the view model and a full refresh. The item binding, adapter and
            // list are read together because setAdapter takes all three.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Moves observation to the current list, or drops it when there is none, so later
                // list changes reach onFieldChange as local field 2.
                updateRegistration(2, viewModelItems);
            }
            // 0x19 covers the feedback field, the view model and a full refresh.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.feedbackField
                    viewModelFeedbackField = viewModel.getFeedbackField();
                }
                updateRegistration(0, viewModelFeedbackField);
                if (viewModelFeedbackField != null) {
                    // read viewModel.feedbackField.get()
                    viewModelFeedbackFieldGet = viewModelFeedbackField.get();
                }
            }
            // 0x1b also includes the feedback bit, because the submit state computed from here
            // depends on both strings.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModel != null) {
                    // read viewModel.contactWayField
                    viewModelContactWayField = viewModel.getContactWayField();
                }
                updateRegistration(1, viewModelContactWayField);
                if (viewModelContactWayField != null) {
                    // read viewModel.contactWayField.get()
                    viewModelContactWayFieldGet = viewModelContactWayField.get();
                }
                // TextUtils.isEmpty treats null and a zero-length string alike, so a missing view
                // model or field counts as an empty contact.
                viewModelContactWayFieldGetNotEmpty = !TextUtils.isEmpty(viewModelContactWayFieldGet);
                // Picks the derived bit that chooses the submit branch: 0x40 when the contact text
                // has characters, 0x20 when it has none.
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (viewModelContactWayFieldGetNotEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // the feedback text only matters once a contact way has been entered
        if ((dirtyFlags & 0x40L) != 0) {
            // Reads the feedback field again even if the 0x19 block already did. A contact-only
            // change (dirty 0x2) skips that block and would otherwise leave the feedback text null
            // here.
            if (viewModel != null) {
                viewModelFeedbackField = viewModel.getFeedbackField();
            }
            updateRegistration(0, viewModelFeedbackField);
            if (viewModelFeedbackField != null) {
                viewModelFeedbackFieldGet = viewModelFeedbackField.get();
            }
            viewModelFeedbackFieldGetNotEmpty = !TextUtils.isEmpty(viewModelFeedbackFieldGet);
        }

        // Example: contact "a" with feedback "hi" gives true, and contact "a" with empty feedback
        // gives false. An empty contact gives false without looking at the feedback.
        if ((dirtyFlags & 0x1bL) != 0) {

                if (viewModelContactWayFieldGetNotEmpty) {
                        submitEnabled = viewModelFeedbackFieldGetNotEmpty;
                }
                else {
                        submitEnabled = false;
                }
        }
        // 0x1a leaves out the feedback bit, so editing the feedback never rewrites the contact
        // EditText.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContactWay, viewModelContactWayFieldGet);
        }
        // Watchers are attached only on a full refresh (0x10). A later view model swap keeps them,
        // and they still follow the new model because they read mViewModel each time they fire.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContactWay, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContactWayandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFeedback, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFeedbackandroidTextAttrChanged);
        }
        // Rewrites the feedback EditText when the field, the view model or everything changed.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFeedback, viewModelFeedbackFieldGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Null is passed for item ids, the view holder factory and the differ config, which
            // leaves those choices to the library.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.photoRv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // With a null view model both strings are null, so submit stays disabled.
            this.submitTv.setEnabled(submitEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.feedbackField
        flag 1 (0x2L): viewModel.contactWayField
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.contactWayField.get() is empty
        flag 6 (0x40L): viewModel.contactWayField.get() is not empty
flag mapping end*/
}

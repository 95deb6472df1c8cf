/*
 * Dialog that lets the user pick a retry count from a list of TimeInterval entries and hands the
 * list back through a callback. On attach HiltDialogBase injects appPreferences; onDialogReady
 * then sizes the window, marks entries matching the stored retry count as selected and puts an
 * ItemAdapter on a vertical RecyclerView. A tap leaves the tapped entry as the single selection,
 * changing the shared list in place. OK passes that list to callback and dismisses, while Cancel
 * only dismisses.
 */
package jsg.garvania.hidefile.features.main.settingflow.crookcapture;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RetryDialogBinding;

import kotlin.Unit;

import by.kirich1409.viewbindingdelegate.ViewBindingProperty;
import com.example.preference.AppPreferences;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

import kotlin.reflect.KProperty;

import model.TimeInterval;

import kotlin.jvm.functions.Function1;

import clicks.ClickUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.gallery.ItemAdapter;

public final class RetryPasswordDialog extends HiltDialogBase {
    /**
     * Property metadata for the binding delegate; entry 0 is the binding property read by
     * getBinding.
     */
    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(RetryPasswordDialog.class, "binding", "getBinding()Ljsg/garvania/hidefile/databinding/DialogNumberrRetryPasswordBinding;", 0))};
    /**
     * Filled by HiltDialogBase's injectIfNeeded on attach and read through getAppPreferences,
     * which throws if injection has not run.
     */
    @Inject
    public AppPreferences appPreferences;
    /**
     * Created in onDialogReady; getIntervalAdapter throws until then, so the click handler relies
     * on that order.
     */
    public ItemAdapter intervalAdapter;

    @Override
    public void onDialogReady() {
        try {
            Dialog dialog = this.getDialog();
            // Returning here also skips the list setup below, leaving intervalAdapter unset.
            if (dialog == null) return;
            dialog = this.getDialog();
            Intrinsics.checkNotNull(dialog);
            Window window = dialog.getWindow();
            if (window == null) return;
            window.setBackgroundDrawableResource(17170445);
            window.setLayout(-1, -2);

            Dialog currentDialog = this.getDialog();
            if (currentDialog != null) currentDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each entry whose times equals the stored count is marked selected and every other is
        // cleared; with a stored 5, only entries with times 5 start selected.
        int number = this.getAppPreferences().getNumberRetryPassword();

        Iterator iterator = (this.listItems).iterator();

        while (iterator.hasNext()) {
            TimeInterval item = (TimeInterval) iterator.next();
            item.setSelected(item.getTimes() == number);
        }

        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The adapter shares listItems with this dialog, so selection changes made by the handler
        // are what OK later passes to callback.
        this.setIntervalAdapter(new ItemAdapter(context, listItems, (ItemAdapter.OnItemClickListener) (new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TimeInterval model, int position) {
                Intrinsics.checkNotNullParameter(model, "model");

                // Every entry is cleared first, so for a model taken from listItems the check
                // below finds it unselected and the search finds no other selected entry.
                Iterator iterator = listItems.iterator();

                while (iterator.hasNext()) {
                    TimeInterval item = (TimeInterval) iterator.next();
                    item.setSelected(false);
                }

                if (!model.isSelected()) {

                    ArrayList listInterval2 = listItems;
                    Iterator selectionIterator = listInterval2.iterator();
                    TimeInterval selectedItem = null;

                    while (selectionIterator.hasNext()) {
                        TimeInterval item = (TimeInterval) selectionIterator.next();
                        if (item.isSelected()) {
                            selectedItem = item;
                            break;
                        }
                    }
                    TimeInterval item = selectedItem;
                    if (item != null) {
                        ArrayList listInterval1 = listItems;
                        int index = listInterval1.indexOf(item);
                        if (index >= 0) {
                            TimeInterval item2 = (TimeInterval) listItems.get(index);
                            item2.setSelected(false);
                            ItemAdapter intervalAdapter = getIntervalAdapter();
                            intervalAdapter.notifyItemChanged(index);
                        }
                    }
                    // Flips the model from its cleared state to selected; tapping entry 2 leaves
                    // entry 2 as the only selected one, even if it was selected before.
                    model.setSelected(!model.isSelected());
                } else {
                    model.setSelected(false);
                }

                // Redraws every row, covering the rows cleared by the first loop that
                // notifyItemChanged alone would miss.
                getIntervalAdapter().notifyDataSetChanged();
            }
        })));
        RecyclerView recyclerView = this.getBinding().rvRetry;
        Context layoutContext = recyclerView.getContext();
        // Orientation 1 lays rows out vertically, and false keeps them in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(layoutContext, 1, false));
        recyclerView.setAdapter(this.getIntervalAdapter());

    }

    @Override
    public void setupContent() {
            AppCompatTextView btnCancel = this.getBinding().btnCancel;
            Intrinsics.checkNotNullExpressionValue(btnCancel, "binding.btnCancel");
            final class OnCancelClick extends Lambda implements Function1 {
                OnCancelClick() {
                    super(1);
                }

                public final void invoke(View it) {
                    // Cancel calls no callback, though any selection taps have already changed the
                    // caller's list entries in place.
                    RetryPasswordDialog.this.dismiss();
                }

                @Override
                public Object invoke(Object argument) {
                    this.invoke((View) argument);
                    return Unit.INSTANCE;
                }
            }
            ClickUtils.setClickListener(btnCancel, new OnCancelClick());
            AppCompatTextView btnOK = this.getBinding().btnOK;
            Intrinsics.checkNotNullExpressionValue(btnOK, "binding.btnOK");
            final class OnConfirmClick extends Lambda implements Function1 {
                public final void invoke(View it) {
                    // OK hands back the same list object given to the constructor, with its
                    // selection flags as edited.
                    RetryPasswordDialog.this.callback.invoke(RetryPasswordDialog.this.getListItems());
                    RetryPasswordDialog.this.dismiss();
                }

                OnConfirmClick() {
                    super(1);
                }

                @Override
                public Object invoke(Object argument) {
                    this.invoke((View) argument);
                    return Unit.INSTANCE;
                }
            }
            ClickUtils.setClickListener(btnOK, new OnConfirmClick());

    }

    public RetryPasswordDialog(ArrayList listItem, Function1 callback) {
        super(R.layout.retry_dialog);
        // A null list or callback throws before any field is set.
        Intrinsics.checkNotNullParameter((Object) listItem, "listItem");
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.listItems = listItem;
        this.callback = callback;
        // Binding is resolved lazily from requireView, so getBinding works only while the dialog
        // has a view.
        this.binding$delegate = FragmentViewBindings.viewBindingFragment(this, RetryPasswordBinder.INSTANCE, (Function1) (Object f) -> ((androidx.fragment.app.Fragment) f).requireView());
    }

    private RetryDialogBinding getBinding() {
        return (RetryDialogBinding) this.binding$delegate.getValue(this, properties[0]);
    }

    /**
     * Throws Kotlin's uninitialized-property exception instead of returning null when injection
     * has not happened yet.
     */
    public final AppPreferences getAppPreferences() {
        AppPreferences preferences = this.appPreferences;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
        }

        return preferences;
    }

    public final ItemAdapter getIntervalAdapter() {
        // Throws the same way if called before onDialogReady has built the adapter.
        ItemAdapter adapter = this.intervalAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("intervalAdapter");
        }

        return adapter;
    }

    public final void setIntervalAdapter(ItemAdapter intervalAdapter) {
        // A null adapter is rejected here.
        Intrinsics.checkNotNullParameter(intervalAdapter, "<set-?>");
        this.intervalAdapter = intervalAdapter;
    }

    public final ArrayList getListItems() {
        return listItems;
    }


    private final ArrayList listItems;
    private final Function1 callback;
    private final ViewBindingProperty binding$delegate;
}

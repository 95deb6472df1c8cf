/*
 * Click handler for a header row's check icon. It flips the header item's hidden flag, redraws the
 * icon through the adapter's bindHeaderCheck, then passes the item to onHeaderSelect if one is
 * set. bindItem builds it with the header item and binding captured at bind time.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.binding.ItemMediaHeaderBinding;

import jsg.garvania.hidefile.domain.data.HiddenFileItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HeaderSelectHandler extends Lambda<Unit> implements Function1<View, Unit> {
    final HiddenFileItem $itemModel;
    final FilterByDateAdapter parentAdapter;
    final ViewBinding $holderBinding;

    public final void onClick(View it) {
        // This handler does not check selectMode.
        $itemModel.setHidden(!$itemModel.isHidden());
        parentAdapter.bindHeaderCheck(
                (ItemMediaHeaderBinding) $holderBinding, $itemModel
        );
        // The callback is looked up when the tap happens, so one set after binding still applies.
        if (parentAdapter.getOnHeaderSelect() != null) {
            parentAdapter.getOnHeaderSelect().invoke($itemModel);
        }
    }

    HeaderSelectHandler(HiddenFileItem item, FilterByDateAdapter adapter, ViewBinding itemBinding) {
        super(1);
        $itemModel = item;
        this.parentAdapter = adapter;
        $holderBinding = itemBinding;
    }

    @Override
    public Unit invoke(View it) {
        onClick(it);
        return Unit.INSTANCE;
    }
}

/*
 * Success callback for a photo thumbnail load. It sets the row's shared isWrong flag back to
 * false, so the click handlers act normally; the loaded drawable itself is not used.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate;

import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

final class ThumbLoadSuccess extends Lambda<Unit> implements Function1<Drawable, Unit> {
    final BooleanRef $isWrong;

    public final void onSuccess(Drawable it) {
        $isWrong.element = false;
    }

    ThumbLoadSuccess(BooleanRef booleanRef) {
        super(1);
        $isWrong = booleanRef;
    }

    @Override
    public Unit invoke(Drawable it) {
        onSuccess(it);
        return Unit.INSTANCE;
    }
}

/*
 * Error callback for a photo thumbnail load. It sets the row's shared isWrong flag to true, so
 * that row's tap and long-press handlers show a toast instead of acting.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

final class ThumbLoadFailure extends Lambda<Unit> implements Function0<Unit> {
    final BooleanRef $isWrong;

    public final void onError() {
        $isWrong.element = true;
    }

    ThumbLoadFailure(BooleanRef booleanRef) {
        super(0);
        $isWrong = booleanRef;
    }

    @Override
    public Unit invoke() {
        onError();
        return Unit.INSTANCE;
    }
}

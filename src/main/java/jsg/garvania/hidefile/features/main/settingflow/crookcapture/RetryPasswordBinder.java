/*
 * Kotlin function-reference object that binds a root View to a RetryDialogBinding.
 * RetryPasswordDialog gives its shared INSTANCE to the view-binding delegate, which calls invoke
 * with the dialog's view.
 */
package jsg.garvania.hidefile.features.main.settingflow.crookcapture;

import android.view.View;

import app.binding.RetryDialogBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

final class RetryPasswordBinder extends FunctionReferenceImpl implements Function1 {
    public final RetryDialogBinding bind(View p0) {
        // A null view throws here before bind runs.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return RetryDialogBinding.bind(p0);
    }

    RetryPasswordBinder() {
        // Arity 1 matches the single View argument; the owner, name and signature only serve
        // Kotlin's reflection metadata.
        super(1, RetryDialogBinding.class, "bind", "bind(Landroid/view/View;)Ljsg/garvania/hidefile/databinding/DialogNumberrRetryPasswordBinding;", 0);
    }

    public static final RetryPasswordBinder INSTANCE;

    static {
        RetryPasswordBinder binder = new RetryPasswordBinder();
        INSTANCE = binder;
    }

    @Override
    public Object invoke(Object argument) {
        return this.bind((View) argument);
    }
}

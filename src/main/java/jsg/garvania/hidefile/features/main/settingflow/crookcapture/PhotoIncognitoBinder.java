/*
 * Kotlin function-reference object that turns a root View into a PhotoPreviewBinding.
 * PhotoIncognitoDialog hands the shared INSTANCE to its view-binding delegate, which calls invoke
 * with the fragment's view.
 */
package jsg.garvania.hidefile.features.main.settingflow.crookcapture;

import android.view.View;

import app.binding.PhotoPreviewBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

final class PhotoIncognitoBinder extends FunctionReferenceImpl implements Function1 {
    public final PhotoPreviewBinding bind(View p0) {
        // A null view throws here before bind is reached.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return PhotoPreviewBinding.bind(p0);
    }

    PhotoIncognitoBinder() {
        // Arity 1 matches invoke's single argument; the owner, name and signature only feed
        // Kotlin's reflection metadata for this reference.
        super(1, PhotoPreviewBinding.class, "bind", "bind(Landroid/view/View;)Ljsg/garvania/hidefile/databinding/DialogPhotoIncognitoFragmentBinding;", 0);
    }

    public static final PhotoIncognitoBinder INSTANCE;

    static {
        PhotoIncognitoBinder binder = new PhotoIncognitoBinder();
        INSTANCE = binder;
    }

    @Override
    public Object invoke(Object argument) {
        return this.bind((View) argument);
    }
}

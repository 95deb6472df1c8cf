/*
 * Dialog that previews one photo with its title and reports a Boolean choice through a callback,
 * then closes. setupContent wires the close icon, confirm button and photo frame, each calling
 * callback and then dismiss, and loads the image with Glide into a view rounded on all four
 * corners. onDialogReady makes the window span the width with wrapped height and cancelable. The
 * view binding is resolved lazily from the fragment's view through PhotoIncognitoBinder.
 */
package jsg.garvania.hidefile.features.main.settingflow.crookcapture;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.binding.PhotoPreviewBinding;

import kotlin.Unit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.base.BaseDialogFragment;
import by.kirich1409.viewbindingdelegate.ViewBindingProperty;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

import kotlin.reflect.KProperty;

import app.model.PhotoItem;

import kotlin.jvm.functions.Function1;

import clicks.ClickUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class PhotoIncognitoDialog extends BaseDialogFragment {
    /**
     * Property metadata passed to the binding delegate's getValue; entry 0 describes the binding
     * property read by getBinding.
     */
    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(PhotoIncognitoDialog.class, "binding", "getBinding()Ljsg/garvania/hidefile/databinding/DialogPhotoIncognitoFragmentBinding;", 0))};

    @Override
    public void setupContent() {
        AppCompatImageView ivClose = this.getBinding().ivClose;
        Intrinsics.checkNotNullExpressionValue(ivClose, "binding.ivClose");
        final class OnCloseClick extends Lambda implements Function1 {
            public final void invoke(View it) {
                // Close reports false regardless of the incognito flag.
                PhotoIncognitoDialog.this.callback.invoke(false);
                PhotoIncognitoDialog.this.dismiss();
            }

            OnCloseClick() {
                super(1);
            }

            @Override
            public Object invoke(Object argument) {
                this.invoke((View) argument);
                return Unit.INSTANCE;
            }
        }
        ClickUtils.setClickListener(ivClose, new OnCloseClick());
        AppCompatButton btnConfirm = this.getBinding().btnConfirm;
        Intrinsics.checkNotNullExpressionValue(btnConfirm, "binding.btnConfirm");
        final class OnConfirmClick extends Lambda implements Function1 {
            public final void invoke(View it) {
                // Confirm reports the inverse of the flag given at construction: incognito true
                // sends false, incognito false sends true.
                PhotoIncognitoDialog.this.callback.invoke(!PhotoIncognitoDialog.this.incognito);
                PhotoIncognitoDialog.this.dismiss();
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
        ClickUtils.setClickListener(btnConfirm, new OnConfirmClick());
        FrameLayout flPhoto = this.getBinding().flPhoto;
        Intrinsics.checkNotNullExpressionValue(flPhoto, "binding.flPhoto");
        final class OnPhotoClick extends Lambda implements Function1 {
            public final void invoke(View it) {
                // Tapping the photo frame reports true.
                PhotoIncognitoDialog.this.callback.invoke(true);
                PhotoIncognitoDialog.this.dismiss();
            }

            OnPhotoClick() {
                super(1);
            }

            @Override
            public Object invoke(Object argument) {
                this.invoke((View) argument);
                return Unit.INSTANCE;
            }
        }
        ClickUtils.setClickListener(flPhoto, new OnPhotoClick());
        // The title is set outside the try below, so it still shows if the image setup throws.
        this.getBinding().tvTime.setText(this.photoImage.getTitle());

       // Any exception from the shape or request setup is printed and swallowed, leaving the
       // dialog open with its buttons working.
       try {
          // The radius is the dimension resource in whole pixels; corner family 0 is the rounded
          // family, applied to each corner with that radius.
          float radius = (float)this.requireContext().getResources().getDimensionPixelSize(R.dimen._8sdp);
          this.getBinding().ivPhoto.setShapeAppearanceModel(this.getBinding().ivPhoto.getShapeAppearanceModel().toBuilder().setBottomLeftCorner(0, radius).setBottomRightCorner(0, radius).setTopRightCorner(0, radius).setTopLeftCorner(0, radius).build());
          // The photo's path is decoded as a bitmap and center-cropped to fill the image view.
          RequestBuilder request = (RequestBuilder)Glide.with(this.requireActivity()).asBitmap().load(this.photoImage.getPath()).centerCrop();
          request.into(this.getBinding().ivPhoto);
       } catch (Exception e) {
          e.printStackTrace();
       }

    }

    public PhotoIncognitoDialog(PhotoItem photoImage, boolean incognito, Function1 callback) {
        super(R.layout.photo_preview);
       // A null photo or callback throws here; incognito is only read later to invert it on
       // confirm.
       Intrinsics.checkNotNullParameter(photoImage, "photoImage");
       Intrinsics.checkNotNullParameter(callback, "callback");

        this.photoImage = photoImage;
        this.incognito = incognito;
        this.callback = callback;
        // The delegate binds from requireView, so getBinding works only while the fragment has a
        // view.
        this.binding$delegate = FragmentViewBindings.viewBindingFragment(this, PhotoIncognitoBinder.INSTANCE, (Function1) (Object f) -> ((androidx.fragment.app.Fragment) f).requireView());
    }

    @Override
    public void onDialogReady() {
        try {
           // Returns early when there is no dialog or window yet, leaving size and cancelability
           // unchanged.
           if (this.getDialog() == null) return;
           Dialog dialog = this.getDialog();
           Intrinsics.checkNotNull(dialog);
           Window window = dialog.getWindow();
           if (window == null) return;

           window.setBackgroundDrawableResource(17170445);
           // Width -1 matches the parent and height -2 wraps content, so the dialog spans the
           // width but is only as tall as its layout.
           window.setLayout(-1, -2);
           Dialog currentDialog = this.getDialog();
           // Cancelling this way runs none of the click handlers, so callback is not invoked.
           if (currentDialog != null) currentDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PhotoPreviewBinding getBinding() {
        return (PhotoPreviewBinding)this.binding$delegate.getValue(this, properties[0]);
    }


    private final PhotoItem photoImage;

    private final boolean incognito;

    /**
     * Receives a Boolean from each of the three click handlers.
     */
    private final Function1 callback;

    private final ViewBindingProperty binding$delegate;
}

package jsg.garvania.hidefile.features.main.settingflow.crookcapture;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import databinding.DialogPhotoIncognitoFragmentBinding;

import kotlincore.Unit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.base.BaseDialogFragment;
import com.example.base.ext.FragmentViewBindingDelegate;

import viewbinding.FragmentBindingDelegates;

import dramevik.photovideolocker.hidephotovideo.R;

import kotlin.reflect.KProperty;

import model.PhotoItem;

import kotlinfunctions.Function1;

import clicks.ClickUtils;

import kotlininternal.Intrinsics;
import kotlininternal.Lambda;
import kotlininternal.PropertyReference1Impl;
import kotlininternal.Reflection;

public final class PhotoIncognitoDialog extends BaseDialogFragment {
    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(PhotoIncognitoDialog.class, "binding", "getBinding()Ljsg/garvania/hidefile/databinding/DialogPhotoIncognitoFragmentBinding;", 0))};

    @Override
    public void setUpViews() {
        AppCompatImageView ivClose = this.getBinding().ivClose;
        Intrinsics.checkNotNullExpressionValue(ivClose, "binding.ivClose");
        final class OnCloseClick extends Lambda implements Function1 {
            public final void invoke(View it) {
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
        this.getBinding().tvTime.setText(this.photoImage.getTitle());

       try {
          float radius = (float)this.requireContext().getResources().getDimensionPixelSize(R.dimen._8sdp);
          this.getBinding().ivPhoto.setShapeAppearanceModel(this.getBinding().ivPhoto.getShapeAppearanceModel().toBuilder().setBottomLeftCorner(0, radius).setBottomRightCorner(0, radius).setTopRightCorner(0, radius).setTopLeftCorner(0, radius).build());
          RequestBuilder request = (RequestBuilder)Glide.w(this.requireActivity()).d().J0(this.photoImage.getImage()).d();
          request.D0(this.getBinding().ivPhoto);
       } catch (Exception e) {
          e.printStackTrace();
       }

    }

    public PhotoIncognitoDialog(PhotoItem photoImage, boolean incognito, Function1 callback) {
       Intrinsics.checkNotNullParameter(photoImage, "photoImage");
       Intrinsics.checkNotNullParameter(callback, "callback");
        super(R.layout.dialog_photo_incognito_fragment);

        this.photoImage = photoImage;
        this.incognito = incognito;
        this.callback = callback;
        this.binding$delegate = FragmentBindingDelegates.viewBinding(this, PhotoIncognitoBinder.INSTANCE);
    }

    @Override
    public void initDialog() {
        try {
           if (this.getDialog() == null) return;
           Dialog dialog = this.getDialog();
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
    }

    private DialogPhotoIncognitoFragmentBinding getBinding() {
        return (DialogPhotoIncognitoFragmentBinding)this.binding$delegate.getValue(this, properties[0]);
    }


    private final PhotoItem photoImage;

    private final boolean incognito;

    private final Function1 callback;

    private final FragmentViewBindingDelegate binding$delegate;
}

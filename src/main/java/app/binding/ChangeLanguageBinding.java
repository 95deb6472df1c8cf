/*
 * Inflates the language-selection screen layout, or wraps one already inflated, into an object
 * holding final references to its seven required child views. Both inflate overloads end in bind,
 * which checks each required ID in order and throws on the first one missing, so a returned
 * binding holds no nulls. The root must be a LinearLayoutCompat, because bind casts it to that
 * type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.base.customviews.ads.BannerNativeContainerLayout;

import dramevik.photovideolocker.hidephotovideo.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChangeLanguageBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    public final AppCompatImageView backButton;
    public final AppCompatImageView selectButton;
    public final AppCompatTextView selectButtonV2;
    /**
     * findChildViewById returns a generic type, so the cast to this custom class happens where the
     * result is assigned; a view of another class carrying R.id.layout_banner_native fails there
     * with ClassCastException.
     */
    public final BannerNativeContainerLayout bannerNativeContainer;
    public final RecyclerView languageList;
    public final ConstraintLayout toolbar;
    public final AppCompatTextView titleText;
    private ChangeLanguageBinding(LinearLayoutCompat rootView, AppCompatImageView backButton,
            AppCompatImageView selectButton, AppCompatTextView selectButtonV2,
            BannerNativeContainerLayout bannerNativeContainer, RecyclerView languageList,
            ConstraintLayout toolbar, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.selectButton = selectButton;
        this.selectButtonV2 = selectButtonV2;
        this.bannerNativeContainer = bannerNativeContainer;
        this.languageList = languageList;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
    public static ChangeLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching makes inflate return the new root itself, which is what bind
        // expects; the manual addView afterwards throws when attachToParent is true but parent is
        // null.
        View root = inflater.inflate(R.layout.activity_change_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static ChangeLanguageBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to build layout parameters from, so the
        // layout_* attributes on the XML root are not applied to the returned view.
        return inflate(inflater, null, false);
    }
    public static ChangeLanguageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnBack;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            // btnSelect is bound as an image view and btnSelectV2 as a text view; both are
            // required, so a layout lacking either one makes bind throw.
            id = R.id.btnSelect;
            AppCompatImageView selectButton = ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }
            id = R.id.btnSelectV2;
            AppCompatTextView selectButtonV2 = ViewBindings.findChildViewById(rootView, id);
            if (selectButtonV2 == null) {
                break missingId;
            }
            id = R.id.layout_banner_native;
            BannerNativeContainerLayout bannerNativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerNativeContainer == null) {
                break missingId;
            }
            id = R.id.rvLanguage;
            RecyclerView languageList = ViewBindings.findChildViewById(rootView, id);
            if (languageList == null) {
                break missingId;
            }
            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Only after all seven lookups succeed is the root cast, so a wrong root type surfaces
            // here as ClassCastException.
            return new ChangeLanguageBinding((LinearLayoutCompat) rootView, backButton, selectButton,
                    selectButtonV2, bannerNativeContainer, languageList, toolbar, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

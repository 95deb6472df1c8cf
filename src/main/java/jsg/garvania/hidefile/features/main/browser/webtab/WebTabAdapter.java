/*
 * Shows browser tabs in a list that BaseListAdapter diffs with an ItemCallback: tabs with the same
 * id are the same item, and content is compared with equals. Each bind shows the selection marker,
 * an icon picked from the URL or the tab's stored icon bytes, the title and a decoded thumbnail.
 * It also attaches listeners that read the item and delete callbacks when clicked, so the
 * callbacks can be set after binding. getItemId returns the tab id.
 */
package jsg.garvania.hidefile.features.main.browser.webtab;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;

import adapter.BaseListAdapter;

import app.binding.WebTabItemBinding;

import app.logging.BitmapUtils;

import kotlin.Unit;

import clicks.ClickUtils;

import drawables.DrawableResources;

import executors.AppExecutors;

import dramevik.photovideolocker.hidephotovideo.R;

import kotlin.text.StringsKt;

import app.vault.model.TabWeb;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class WebTabAdapter extends BaseListAdapter<TabWeb> {
    /**
     * Nullable. Clicks on a row do nothing while it is unset.
     */
    private Function1 onItemClick;
    private Function1 onDeleteClick;

    public WebTabAdapter(AppExecutors appExecutors) {
        super(
                appExecutors,
                new DiffUtil.ItemCallback() {
                    public boolean isSameContent(TabWeb oldItem, TabWeb newItem) {
                        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                        Intrinsics.checkNotNullParameter(newItem, "newItem");
                        // Depends on TabWeb's equals, so content counts as changed whenever equals
                        // returns false.
                        return Intrinsics.areEqual(oldItem, newItem);
                    }

                    @Override
                    public boolean areItemsTheSame(Object itemFrom, Object itemTo) {
                        return isSameItem((TabWeb) itemFrom, (TabWeb) itemTo);
                    }

                    @Override
                    public boolean areContentsTheSame(Object itemFrom, Object itemTo) {
                        return isSameContent((TabWeb) itemFrom, (TabWeb) itemTo);
                    }

                    public boolean isSameItem(TabWeb oldItem, TabWeb newItem) {
                        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                        Intrinsics.checkNotNullParameter(newItem, "newItem");
                        return oldItem.getId() == newItem.getId();
                    }
                }
        );
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
    }

    /**
     * Known hosts get fixed icons. Matching is a case-sensitive substring test on the whole URL
     * because ignoreCase is false, so "Google.com" does not match while "mygoogle.com" does.
     * Checks run in order, so a URL containing both "google.com" and "youtube.com" gets the Google
     * icon.
     */
    private final Drawable createBookmarkIcon(Context context, TabWeb item) {
        int iconRes;
        String url = item.getUrl();
        // A null url becomes empty. That matches no host and falls through to the stored icon or
        // the default.
        if (url == null) {
            url = "";
        }
        System.out.println((Object) ("Web_tab url: " + url));
        if (StringsKt.contains(url, "google.com", false)) {
            iconRes = R.drawable.ic_browser_bookmark_google;
        } else if (StringsKt.contains(url, "bing.com", false)) {
            iconRes = R.drawable.ic_browser_bookmark_bing;
        } else if (StringsKt.contains(url, "twitter.com", false)) {
            iconRes = R.drawable.ic_browser_bookmark_twitter;
        } else if (StringsKt.contains(url, "facebook.com", false)) {
            iconRes = R.drawable.ic_browser_bookmark_facebook;
        } else if (StringsKt.contains(url, "youtube.com", false)) {
            iconRes = R.drawable.ic_browser_bookmark_youtube;
        } else {
            byte[] icon = item.getIcon();
            // Only non-empty icon bytes are decoded. If BitmapFactory cannot decode them it
            // returns null, and the following not-null check throws NullPointerException.
            if (icon != null && icon.length != 0) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(item.getIcon(), 0, item.getIcon().length);
                Intrinsics.checkNotNullExpressionValue(bitmap, "decodeByteArray(\n       \u2026icon!!.size\n            )");
                Resources res = context.getResources();
                Intrinsics.checkNotNullExpressionValue(res, "context.resources");
                return new BitmapDrawable(res, bitmap);
            }

            // Used when no host matches and the tab has no icon bytes.
            iconRes = R.drawable.ic_browser_bookmark_default;
        }

        return DrawableResources.getDrawable(context, iconRes);
    }

    protected void bindItem(WebTabItemBinding binding, TabWeb item) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(item, "item");
        View view = binding.selectedView;
        Intrinsics.checkNotNullExpressionValue(view, "binding.viewSelected");
        // 0 is VISIBLE and 8 is GONE, so unselected tabs reserve no space for the marker.
        view.setVisibility(item.isSelected() ? 0 : 8);
        Context context;
        // A null icon skips createBookmarkIcon, so even a google.com tab shows the default icon
        // until it has icon bytes. An empty non-null array still goes through host matching.
        if (item.getIcon() == null) {
            view = binding.webIcon;
            view.setBackground(DrawableResources.getDrawable(view.getContext(), R.drawable.ic_browser_bookmark_default));
        } else {
            view = binding.webIcon;
            context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.iconWeb.context");
            view.setBackground(this.createBookmarkIcon(context, item));
        }

        binding.webTitleText.setText(item.getTitle());
        AppCompatImageView thumbImage = binding.thumbImage;
        byte[] thumbnail = item.getThumbnail();
        // A null thumbnail sets a null bitmap, which clears a recycled row's previous picture.
        Bitmap thumbBitmap = thumbnail != null ?
                BitmapUtils.decodeBitmap(thumbnail) : null;
        thumbImage.setImageBitmap(thumbBitmap);
        FrameLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // The listener is read when the row is tapped, not when it is bound, so a callback set
        // later still takes effect.
        ClickUtils.setOnClick(root, it -> {
            Function1 listener = WebTabAdapter.this.getOnItemClick();
            if (listener != null) {
                listener.invoke(item);
            }

            return Unit.INSTANCE;
        });
        AppCompatImageView closeButton = binding.closeButton;
        Intrinsics.checkNotNullExpressionValue(closeButton, "binding.btnClose");
        // Like the row click, this reads the delete callback at tap time. Nothing happens when it
        // is null.
        ClickUtils.setOnClick(closeButton, it -> {
            Function1 listener = WebTabAdapter.this.getOnDeleteClick();
            if (listener != null) {
                listener.invoke(item);
            }

            return Unit.INSTANCE;
        });
    }

    @Override
    protected WebTabItemBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        WebTabItemBinding binding = WebTabItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return binding;
    }

    @Override
    public void bindItem(ViewBinding binding, TabWeb item) {
        // The base class passes a generic ViewBinding. The cast holds because createBinding always
        // returns a WebTabItemBinding.
        this.bindItem((WebTabItemBinding) binding, item);
    }

    @Override
    public long getItemId(int position) {
        // Uses the tab id as the row id. The position must lie within the current list, or get
        // throws IndexOutOfBoundsException.
        return this.getCurrentList().get(position).getId();
    }

    public final Function1 getOnDeleteClick() {
        return this.onDeleteClick;
    }

    public final Function1 getOnItemClick() {
        return this.onItemClick;
    }

    /**
     * Can be set or replaced after rows are bound, because the click lambdas read it when tapped.
     * Null turns delete taps into no-ops.
     */
    public final void setOnDeleteClick(Function1<TabWeb, Unit> onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    public final void setOnItemClick(Function1<TabWeb, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }
}

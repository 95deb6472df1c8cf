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

import cb.v_2;

import clicks.ClickUtils;

import drawables.DrawableResources;

import executors.AppExecutors;

import dramevik.photovideolocker.hidephotovideo.R;

import kotlin.text.StringsKt;

import models.WebTabItem;

import nb.l_2;

import ob.k_2;

public final class WebTabAdapter extends BaseListAdapter {
    private l_2 onItemClick;
    private l_2 onDeleteClick;

    public WebTabAdapter(AppExecutors appExecutors) {
        super(
                appExecutors,
                new DiffUtil.ItemCallback() {
                    public boolean isSameContent(WebTabItem oldItem, WebTabItem newItem) {
                        k_2.f(oldItem, "oldItem");
                        k_2.f(newItem, "newItem");
                        return k_2.a(oldItem, newItem);
                    }

                    @Override
                    public boolean a(Object itemFrom, Object itemTo) {
                        return isSameItem((WebTabItem) itemFrom, (WebTabItem) itemTo);
                    }

                    @Override
                    public boolean b(Object itemFrom, Object itemTo) {
                        return isSameContent((WebTabItem) itemFrom, (WebTabItem) itemTo);
                    }

                    public boolean isSameItem(WebTabItem oldItem, WebTabItem newItem) {
                        k_2.f(oldItem, "oldItem");
                        k_2.f(newItem, "newItem");
                        return true;
                    }
                }
        );
        k_2.f(appExecutors, "appExecutors");
    }

    private final Drawable createBookmarkIcon(Context context, WebTabItem item) {
        int iconRes;
        String url = item.getUrl();
        if (url == null) {
            url = "";
        }
        System.out.println((Object) ("Web_tab url: " + url));
        if (StringsKt.J(url, "google.com", false, 2, null)) {
            iconRes = R.drawable.ic_browser_bookmark_google;
        } else if (StringsKt.J(url, "bing.com", false, 2, null)) {
            iconRes = R.drawable.ic_browser_bookmark_bing;
        } else if (StringsKt.J(url, "twitter.com", false, 2, null)) {
            iconRes = R.drawable.ic_browser_bookmark_twitter;
        } else if (StringsKt.J(url, "facebook.com", false, 2, null)) {
            iconRes = R.drawable.ic_browser_bookmark_facebook;
        } else if (StringsKt.J(url, "youtube.com", false, 2, null)) {
            iconRes = R.drawable.ic_browser_bookmark_youtube;
        } else {
            byte[] icon = item.getIcon();
            if (icon != null && icon.length != 0) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(item.getIcon(), 0, item.getIcon().length);
                k_2.e(bitmap, "decodeByteArray(\n       \u2026icon!!.size\n            )");
                Resources res = context.getResources();
                k_2.e(res, "context.resources");
                return new BitmapDrawable(res, bitmap);
            }

            iconRes = R.drawable.ic_browser_bookmark_default;
        }

        return DrawableResources.getDrawable(context, iconRes);
    }

    protected void bindItem(WebTabItemBinding binding, WebTabItem item) {
        k_2.f(binding, "binding");
        k_2.f(item, "item");
        View view = binding.selectedView;
        k_2.e(view, "binding.viewSelected");
        view.setVisibility(item.isSelected() ? 0 : 8);
        Context context;
        if (item.getIcon() == null) {
            view = binding.webIcon;
            view.setBackground(DrawableResources.getDrawable(view.getContext(), R.drawable.ic_browser_bookmark_default));
        } else {
            view = binding.webIcon;
            context = view.getContext();
            k_2.e(context, "binding.iconWeb.context");
            view.setBackground(this.createBookmarkIcon(context, item));
        }

        binding.webTitleText.setText(item.getTitle());
        AppCompatImageView thumbImage = binding.thumbImage;
        byte[] thumbnail = item.getThumbnail();
        Bitmap thumbBitmap = thumbnail != null ?
                BitmapUtils.decodeBitmap(thumbnail) : null;
        thumbImage.setImageBitmap(thumbBitmap);
        FrameLayout root = binding.getRoot();
        k_2.e(root, "binding.root");
        ClickUtils.setOnClick(root, it -> {
            l_2 listener = WebTabAdapter.this.getOnItemClick();
            if (listener != null) {
                listener.invoke(item);
            }

            return v_2.a;
        });
        AppCompatImageView closeButton = binding.closeButton;
        k_2.e(closeButton, "binding.btnClose");
        ClickUtils.setOnClick(closeButton, it -> {
            l_2 listener = WebTabAdapter.this.getOnDeleteClick();
            if (listener != null) {
                listener.invoke(item);
            }

            return v_2.a;
        });
    }

    @Override
    protected WebTabItemBinding createBinding(ViewGroup parent, int viewType) {
        k_2.f(parent, "parent");
        WebTabItemBinding binding = WebTabItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        k_2.e(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return binding;
    }

    @Override
    public void bindViewHolder(o2.a_2 binding, Object item) {
        this.bindItem((WebTabItemBinding) binding, (WebTabItem) item);
    }

    @Override
    public long getItemId(int position) {
        return ((WebTabItem) this.getCurrentList().get(position)).getId();
    }

    public final l_2 getOnDeleteClick() {
        return this.onDeleteClick;
    }

    public final l_2 getOnItemClick() {
        return this.onItemClick;
    }

    public final void setOnDeleteClick(l_2 onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    public final void setOnItemClick(l_2 onItemClick) {
        this.onItemClick = onItemClick;
    }
}

/*
 * Lists saved bookmarks as tiles, ending with an add tile, and has a select mode in which each
 * tile shows a remove button. getItemViewType marks the last position as the footer. createBinding
 * inflates BookmarkItemBinding2 for bookmarks and BookmarkItemBinding for the footer, and
 * bindModel dispatches on that binding class. resolveIcon gives a tile a bundled icon for a few
 * well-known sites, otherwise its stored icon bytes, otherwise a default icon. User actions leave
 * the adapter only through the constructor callbacks: open a URL, add, remove by URL and enter
 * select mode.
 */
package jsg.garvania.hidefile.features.main.browser.home;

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

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

import adapter.BaseListAdapter;
import adapter.BaseViewHolder;

import clicks.ClickUtils;

import executors.AppExecutors;

import app.binding.BookmarkItemBinding;
import app.binding.BookmarkItemBinding2;

import clicks.ClickUtils;

import dramevik.photovideolocker.hidephotovideo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import model.BookmarkModel;

public final class HomeBookmarkAdapter extends BaseListAdapter<BookmarkModel> {

    /**
     * Read by click handlers at click time and by binding and attach code; changed only through
     * setSelectMode, which rebinds nothing.
     */
    private boolean selectMode;
    /**
     * Source of resources for the bookmark icons in resolveIcon.
     */
    private final Context context;
    private final Function1 onRequestUrl;
    private final Function0 addBookMark;
    private final Function1 removeBookMark;
    private final Function0 onSelectMode;

    public void onHolderAttached(BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        this.updateRemoveVisibility(holder);
    }

    /**
     * Re-applies the remove button's visibility when a holder is attached, so reused tiles match
     * the current mode; footer holders are left alone.
     */
    public final void updateRemoveVisibility(BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (this.getItemCount() < 1) {
            return;
        }
        ViewBinding viewBinding = holder.getBinding();
        BookmarkItemBinding2 holderBinding;
        if (viewBinding instanceof BookmarkItemBinding2) {
            holderBinding = (BookmarkItemBinding2)viewBinding;
            AppCompatImageView removeView = holderBinding.ivRemove;
            Intrinsics.checkNotNullExpressionValue(removeView, "holderBinding.ivRemove");
            removeView.setVisibility(this.selectMode ? View.VISIBLE : View.GONE);
        }

    }

    private final void bindBookmark(BookmarkItemBinding2 binding, BookmarkModel bookmark) {
        AppCompatImageView removeView = binding.ivRemove;
        Intrinsics.checkNotNullExpressionValue(removeView, "binding.ivRemove");
        // The remove button is visible only in select mode.
        removeView.setVisibility(this.selectMode ? View.VISIBLE : View.GONE);
        binding.bookmarkName.setText((CharSequence)bookmark.getTitle());
        binding.bookmarkIcon.setBackground(this.resolveIcon(bookmark));
        removeView = binding.ivRemove;
        Intrinsics.checkNotNullExpressionValue(removeView, "binding.ivRemove");
        // Remove passes the bookmark's URL, not its position, matching the URL identity used by
        // the diff callback.
        ClickUtils.setClickListener((View)removeView, (Function1)(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                removeBookMark.invoke(bookmark.getUrl());
                return Unit.INSTANCE;
            }
        }));
        LinearLayoutCompat root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        ClickUtils.setClickListener((View)root, (Function1)(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // Outside select mode a tap opens the URL; in select mode a tap on the tile body
                // does nothing.
                if (!selectMode) {
                    onRequestUrl.invoke(bookmark.getUrl());
                }
                return Unit.INSTANCE;
            }
        }));
        LinearLayoutCompat rootView = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
        // A long press asks the owner to enter select mode; the adapter does not set selectMode
        // itself.
        ClickUtils.setOnDebouncedLongClickListener(rootView, (Function1)(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                if (!selectMode) {
                    onSelectMode.invoke();
                }
                return Unit.INSTANCE;
            }
        }));
    }

    // Well-known sites get a bundled icon; otherwise the stored image is used if present.
    private final Drawable resolveIcon(BookmarkModel bookmark) {
        int iconRes;
        if (StringsKt.contains(bookmark.getUrl(), "google.com", false)) {
            iconRes = R.drawable.ic_browser_bookmark_google;
        } else if (StringsKt.contains(bookmark.getUrl(), "bing.com", false)) {
            iconRes = R.drawable.ic_browser_bookmark_bing;
        } else if (StringsKt.contains(bookmark.getUrl(), "twitter.com", false)) {
            iconRes = R.drawable.ic_browser_bookmark_twitter;
        } else if (StringsKt.contains(bookmark.getUrl(), "facebook.com", false)) {
            iconRes = R.drawable.ic_browser_bookmark_facebook;
        } else if (StringsKt.contains(bookmark.getUrl(), "youtube.com", false)) {
            iconRes = R.drawable.ic_browser_bookmark_youtube;
        } else {
            byte[] iconBytes = bookmark.getIconBytes();
            boolean hasIcon;
            // Null and zero-length icon data both count as missing and fall through to the default
            // icon.
            if (iconBytes != null) {
                hasIcon = iconBytes.length != 0;
            } else {
                hasIcon = false;
            }

            if (hasIcon) {
                // If the bytes are not a decodable image, decodeByteArray returns null and the
                // check below throws.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bookmark.getIconBytes(), 0, bookmark.getIconBytes().length);
                Intrinsics.checkNotNullExpressionValue(bitmap, "decodeByteArray(\n       …mage!!.size\n            )");
                Resources resources = this.context.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
                return (Drawable)(new BitmapDrawable(resources, bitmap));
            }

            iconRes = R.drawable.ic_browser_bookmark_default;
        }

        return AppCompatResources.getDrawable(this.context, iconRes);
    }

    // The last position holds the add-bookmark footer.
    @Override
    public int getItemViewType(int position) {
        // Example: with four items, positions 0 to 2 give type 1 (bookmark) and position 3 gives
        // type 0 (footer); with a single item, position 0 is the footer.
        return position == this.getItemCount() - 1 ? 0 : 1;
    }

    @Override
    protected ViewBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewBinding binding;
        // Type 1 is a bookmark tile; every other type, which here means 0, is the footer.
        if (viewType == 1) {
            BookmarkItemBinding2 itemBinding = BookmarkItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(LayoutInflater.f….context), parent, false)");
            binding = (ViewBinding)itemBinding;
        } else {
            BookmarkItemBinding footerBinding = BookmarkItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(footerBinding, "inflate(LayoutInflater.f….context), parent, false)");
            binding = (ViewBinding)footerBinding;
        }

        return binding;
    }

    protected void bindModel(ViewBinding binding, BookmarkModel bookmarkModel) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(bookmarkModel, "historyModel");
        // Dispatch is by binding class, so the model at the footer position is passed in but
        // bindFooter ignores it.
        if (binding instanceof BookmarkItemBinding2) {
            this.bindBookmark((BookmarkItemBinding2)binding, bookmarkModel);
        } else {
            this.bindFooter((BookmarkItemBinding)binding);
        }

    }

    private final void bindFooter(BookmarkItemBinding binding) {
        FrameLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // The footer reads no item data and ignores select mode; a tap only invokes the add
        // callback.
        ClickUtils.setClickListener((View)root, (Function1)(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                HomeBookmarkAdapter.access$getAddBookmarkCallback$p(HomeBookmarkAdapter.this).invoke();
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public void bindItem(ViewBinding binding, BookmarkModel item) {
        this.bindModel(binding, item);
    }

    /**
     * Attach events go through onHolderAttached, which calls the base implementation itself before
     * updating visibility.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        this.onHolderAttached(holder);
    }

    public final boolean isSelectMode() {
        return this.selectMode;
    }

    public final void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Static accessor for the add callback; the footer's click listener reads the callback through
     * it.
     */
    public static final Function0 access$getAddBookmarkCallback$p(HomeBookmarkAdapter $this) {
        return $this.addBookMark;
    }

    /**
     * Static accessors for the other three callbacks, each returning that field of the given
     * adapter.
     */
    public static final Function1 access$getRequestUrlCallback$p(HomeBookmarkAdapter $this) {
        return $this.onRequestUrl;
    }

    public static final Function0 access$getSelectModeCallback$p(HomeBookmarkAdapter $this) {
        return $this.onSelectMode;
    }

    public static final Function1 access$getRemoveBookmarkCallback$p(HomeBookmarkAdapter $this) {
        return $this.removeBookMark;
    }

    public HomeBookmarkAdapter(AppExecutors appExecutors, Context context, Function1 onRequestUrl, Function0 addBookMark, Function1 removeBookMark, Function0 onSelectMode) {
        // Bookmarks are the same item when their URLs are equal and unchanged when the whole
        // models are equal, so a renamed bookmark with the same URL is rebound in place instead of
        // being removed and reinserted.
        super(appExecutors, new DiffUtil.ItemCallback() {
            public boolean areItemsTheSame(BookmarkModel oldItem, BookmarkModel newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem.getUrl(), newItem.getUrl());
            }

            public boolean areContentsTheSame(BookmarkModel oldItem, BookmarkModel newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return areItemsTheSame((BookmarkModel) oldItem, (BookmarkModel) newItem);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return areContentsTheSame((BookmarkModel) oldItem, (BookmarkModel) newItem);
            }
        });
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onRequestUrl, "onRequestUrl");
        Intrinsics.checkNotNullParameter(addBookMark, "addBookMark");
        Intrinsics.checkNotNullParameter(removeBookMark, "removeBookMark");
        // Unlike the history adapter, this adapter requires every callback, so each one is
        // null-checked before being stored.
        Intrinsics.checkNotNullParameter(onSelectMode, "onSelectMode");
        this.context = context;
        this.onRequestUrl = onRequestUrl;
        this.addBookMark = addBookMark;
        this.removeBookMark = removeBookMark;
        this.onSelectMode = onSelectMode;
    }
}

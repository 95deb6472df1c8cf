package app.logging;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ViewState {

    private final Context context;
    private String pathFilter;
    private String searchQuery;


    public ViewState(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.pathFilter = "";
        this.searchQuery = "";
    }

    public final void setPathFilter(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.pathFilter = str;
    }

    public final void setSearchQuery(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.searchQuery = str;
    }
}

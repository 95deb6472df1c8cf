package app.logging;

import android.content.Context;

import ob.Intrinsics;

public final class ViewState {

    private final Context context;
    private String pathFilter;
    private String searchQuery;


    public ViewState(Context context) {
        Intrinsics.f(context, "context");
        this.context = context;
        this.pathFilter = "";
        this.searchQuery = "";
    }

    public final void setPathFilter(String str) {
        Intrinsics.f(str, "<set-?>");
        this.pathFilter = str;
    }

    public final void setSearchQuery(String str) {
        Intrinsics.f(str, "<set-?>");
        this.searchQuery = str;
    }
}

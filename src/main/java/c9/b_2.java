package c9;

import android.content.Context;

import ob.Intrinsics;

public final class b_2 {

    public static final b_2 a = new b_2();
    private b_2 () {}

    public static final Object a(Context context, Class entryPoint) {
        Intrinsics.f(context, "context");
        Intrinsics.f(entryPoint, "entryPoint");
        return b9.a_2.a(f9.a_2.a(context.getApplicationContext()), entryPoint);
    }
}

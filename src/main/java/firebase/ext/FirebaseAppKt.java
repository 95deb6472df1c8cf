package firebase.ext;

import com.google.firebase.f_2;

import ob.k_2;

public abstract class FirebaseAppKt {
    public static final f_2 getFirebaseApp(FirebaseScope firebaseScope) {
        k_2.f(firebaseScope, "<this>");
        f_2 app = f_2.m();
        k_2.e(app, "getInstance()");
        return app;
    }
}

/*
 * Kotlin extension-style accessor returning the default FirebaseApp for the Firebase receiver,
 * asserting the receiver and the getInstance() result are non-null.
 */
package firebase.ext;

import com.google.firebase.Firebase;
import com.google.firebase.FirebaseApp;

import kotlin.jvm.internal.Intrinsics;

public abstract class FirebaseAppKt {
    public static final FirebaseApp getFirebaseApp(Firebase firebaseScope) {
        Intrinsics.checkNotNullParameter(firebaseScope, "<this>");
        FirebaseApp app = FirebaseApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(app, "getInstance()");
        return app;
    }
}

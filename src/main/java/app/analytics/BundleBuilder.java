package app.analytics;

import android.os.Bundle;

import runtime.Intrinsics;

public final class BundleBuilder {
	private final Bundle bundle;
	public BundleBuilder() {
		this.bundle = new Bundle();
	}

	public final void putString(String key, String value) {
		Intrinsics.f(key, "key");
		Intrinsics.f(value, "value");
		this.bundle.putString(key, value);
	}

	public final Bundle getBundle() {
		return this.bundle;
	}

}

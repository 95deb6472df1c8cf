/*
 * Defines the component contract that InjectableFragment calls once to fill in a
 * BaseDialogFragment's fields.
 */
package com.example.base;

public interface FragmentInjector {
    void inject(BaseDialogFragment injectableFragment);


}

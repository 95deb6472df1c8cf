package jsg.garvania.hidefile.features.emailverify;

public interface EmailVerifyActivityInjector {
    void inject(EmailVerifyActivity emailVerifyActivity);
}

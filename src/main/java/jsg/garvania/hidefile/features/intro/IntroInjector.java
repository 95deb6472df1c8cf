package jsg.garvania.hidefile.features.intro;

/** Hilt_IntroActivity casts its generated component to this type to inject the activity. */
public interface IntroInjector {
   void inject(IntroActivity activity);
}

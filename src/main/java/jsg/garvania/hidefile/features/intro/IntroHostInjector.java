package jsg.garvania.hidefile.features.intro;

/** Hilt_IntroductionActivity casts its generated component to this type to inject the activity. */
public interface IntroHostInjector {
   void inject(IntroductionActivity activity);
}

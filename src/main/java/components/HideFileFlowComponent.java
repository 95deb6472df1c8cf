package components;

import app.garvania.hidefile.features.main.hidefileflow.HideFileHostFragment;

/** Injector of the vault host fragment (the fragment component implements it). */
public interface HideFileFlowComponent {
   void inject(HideFileHostFragment fragment);
}

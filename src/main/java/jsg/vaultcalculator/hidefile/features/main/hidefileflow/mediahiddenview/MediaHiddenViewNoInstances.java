/*
 * Holds nothing; the private constructor blocks instantiation and outside subclassing.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview;

public abstract class MediaHiddenViewNoInstances {

  private MediaHiddenViewNoInstances() {
  }
}

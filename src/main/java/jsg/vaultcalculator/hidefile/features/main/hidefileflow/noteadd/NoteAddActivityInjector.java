/*
 * Entry point through which Hilt fills NoteAddActivity's injected fields.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd;

public interface NoteAddActivityInjector {
  void inject(NoteAddActivity activity);
}

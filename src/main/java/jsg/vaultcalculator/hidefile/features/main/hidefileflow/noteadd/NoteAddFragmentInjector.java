/*
 * Entry point through which Hilt fills NoteAddFragment's injected fields.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd;

public interface NoteAddFragmentInjector {
  void inject(NoteAddFragment fragment);
}

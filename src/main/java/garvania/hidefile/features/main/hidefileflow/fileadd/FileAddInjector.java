/*
 * Injection entry point that FileAddBaseFragment casts its component to when injecting a
 * HideFileAddFragment.
 */
package garvania.hidefile.features.main.hidefileflow.fileadd;

public interface FileAddInjector {
   void inject(HideFileAddFragment fragment);
}

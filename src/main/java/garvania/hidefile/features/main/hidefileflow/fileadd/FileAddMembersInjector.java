/*
 * Static helper that stores a LockAppLifecycle into a HideFileAddFragment's lockAppLifecycle field
 * during member injection.
 */
package garvania.hidefile.features.main.hidefileflow.fileadd;

import dagger.MembersInjector;

import jsg.garvania.hidefile.LockAppLifecycle;

public abstract class FileAddMembersInjector implements MembersInjector<HideFileAddFragment> {
   public static void injectLifecycle(HideFileAddFragment instance, LockAppLifecycle lifecycle) {
      instance.lockAppLifecycle = lifecycle;
   }
}

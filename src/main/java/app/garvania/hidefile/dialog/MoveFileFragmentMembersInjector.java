/*
 * Writes an AppExecutors into a DownloadDialog's appExecutors field through one static method.
 */
package app.garvania.hidefile.dialog;

import dagger.MembersInjector;

import executors.AppExecutors;

public abstract class MoveFileFragmentMembersInjector implements MembersInjector<DownloadDialog> {
  public static void injectDependency(DownloadDialog instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}

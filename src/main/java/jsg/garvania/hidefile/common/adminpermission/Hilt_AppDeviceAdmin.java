/*
 * Device admin receiver base class that injects the AppDeviceAdmin subclass from the broadcast's
 * context before passing the broadcast on to DeviceAdminReceiver.onReceive.
 */
package jsg.garvania.hidefile.common.adminpermission;

import adminentry.AppDeviceAdminInjector;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AppDeviceAdmin extends DeviceAdminReceiver {
  /**
   * The field is volatile, so a thread that reads true also sees the finished injection without
   * taking the lock.
   */
  private volatile boolean injected = false;
  private final Object lock = new Object();

  // Double-checked so the receiver is injected only once, even for concurrent broadcasts.
  protected void inject(Context context) {
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          ((AppDeviceAdminInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectAppDeviceAdmin((jsg.garvania.hidefile.common.adminpermission.AppDeviceAdmin) UnsafeCasts.unsafeCast(this));
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Injection runs first, so the DeviceAdminReceiver callbacks that super.onReceive dispatches
    // already see injected fields.
    inject(context);
    super.onReceive(context, intent);
  }
}

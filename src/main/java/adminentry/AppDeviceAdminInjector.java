package adminentry;

import jsg.garvania.hidefile.common.adminpermission.AppDeviceAdmin;

public interface AppDeviceAdminInjector {
  void injectAppDeviceAdmin(AppDeviceAdmin appDeviceAdmin);
}

package jsg.garvania.hidefile.features.main.hidefileflow.fileaddview;

public interface FileAddViewInjector {
  void inject(FileAddViewFragment fragment);
}

package jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder;

public interface ListFileInFolderHostInjector {
  void inject(ListFileInFolderFragment fragment);
}

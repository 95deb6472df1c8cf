package jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder;

public interface ListFileInFolderListInjector {
  void inject(ListFileInFolderListFragment fragment);
}

package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate;

public interface FilterByDateInjector {
    void inject(BaseFileAddFragment fragment);
}

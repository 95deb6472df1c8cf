package jsg.garvania.hidefile.features.main.settingflow.iconcamouflage;

/**
 * Declares the inject method that HiltIconCamouflageFragment uses to fill an
 * IconCamouflageFragment.
 */
public interface IconCamouflageComponent {

    void inject(IconCamouflageFragment iconCamouflageFragment);
}

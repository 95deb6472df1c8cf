/*
 * Tags a hidden entry as a file or a folder by an int code, e.g. FOLDER.getValue() is 1.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.mediahidden;

public enum HiddenItemType  {

    FILE(0),
    FOLDER(1);

    private final int value;

    HiddenItemType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

}

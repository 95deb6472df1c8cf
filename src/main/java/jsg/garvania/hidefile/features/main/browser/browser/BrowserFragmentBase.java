/*
 * Empty abstract class with no fields or methods.
 */
package jsg.garvania.hidefile.features.main.browser.browser;

public abstract class BrowserFragmentBase {
}

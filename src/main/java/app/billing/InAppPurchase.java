package app.billing;

/** The same purchase as {@link billing.InAppPurchase}, whose members it carries under their callers' names. */
public interface InAppPurchase extends billing.InAppPurchase {
}

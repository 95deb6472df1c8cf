/*
 * Unchecked exception carrying a fixed message, thrown for a cancelled biometric authentication.
 */
package jsg.garvania.hidefile.common.helper.fingerprint

class BiometricAuthenticationCancelledException : RuntimeException {
    constructor() : super("The Authentication has been cancelled")
}

/*
 * Unchecked exception with no message or cause, for biometric authentication errors.
 */
package jsg.garvania.hidefile.common.helper.fingerprint

class BiometricAuthenticationException : RuntimeException()

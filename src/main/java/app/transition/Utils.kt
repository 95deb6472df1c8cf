/*
 * Abstract base that only subclasses can construct, passing a nullable marker.
 */
package app.transition

abstract class Utils protected constructor(marker: Any?) {
}

/*
 * An empty interface: implementers need to provide no methods at all.
 */
package app.events;

public interface AdEventListener {
}

/*
 * Contract for supplying an object on request, given a Holder.
 */
package components;

import messaging.Holder;

public interface ComponentFactory {
    Object provide(Holder holder);
}

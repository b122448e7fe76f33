/*
 * Mutable carrier of three untyped slots and a label string.
 */
package messaging;

public final class Holder {
    public Object first;
    public Object second;
    public Object third;
    public String label;
}

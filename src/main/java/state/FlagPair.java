/*
 * Two mutable boolean flags, both given at construction.
 */
package state;

/** Two flags. */
public final class FlagPair {
    public boolean first;
    public boolean second;

    public FlagPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}

package app.flow;

/**
 * A {@link DataState} holding a value together with the hash code it had, so that
 * a later mutation of the value can be detected.
 */
public final class ImmutableCheck extends DataState {
    public final Object value;
    public final int expectedHash;

    public ImmutableCheck(final Object value, final int expectedHash) {
        this.value = value;
        this.expectedHash = expectedHash;
    }

    /**
     * Throws IllegalStateException when the value's current hash differs from expectedHash.
     */
    public final void verifyImmutable() {
        Object o2 = this.value;
        // A null value hashes to 0, so a null value needs expectedHash 0 to pass.
        int i = o2 == null ? 0 : o2.hashCode();
        if (i != this.expectedHash) {
            throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.".toString());
        }
    }
}

/*
 * Provides a shared DataState instance that declares no fields of its own.
 */
package app.flow;

public final class EmptyState extends DataState {
    public static final EmptyState INSTANCE = new EmptyState();
}

package app.factory

/**
 * Builds a new product on each [get]; the graph wraps each factory in `di.Cached` so that every
 * product is built once.
 */
interface Factory<T> : javax.inject.Provider<T>

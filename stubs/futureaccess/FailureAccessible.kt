// Stand-in for Guava's InternalFutureFailureAccess (failureaccess is not a compile dependency).
package futureaccess

interface FailureAccessible

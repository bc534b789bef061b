// Stand-in for ML Kit's MlKitException (ML Kit is not a dependency here), with the constructor a
// library copy calls.
package com.google.mlkit.common

/**
 * Carries no error code, unlike ML Kit's exception.
 */
open class MlKitException(message: String, cause: Throwable?) : Exception(message, cause)

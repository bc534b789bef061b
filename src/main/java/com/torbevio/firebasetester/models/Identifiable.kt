/*
 * Declares a single nullable id property, of any type, for models to implement.
 */
package com.torbevio.firebasetester.models

interface Identifiable {
    val id: Any?
}

// Points ResourceHelper at Material's MaterialResources.
package helpers

typealias ResourceHelper = com.google.android.material.resources.MaterialResources

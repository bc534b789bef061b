// Stand-in for ML Kit's check whether the bundled (thick) model is present; none is here.
package environment

object Features {
    @JvmStatic fun thickAvailable(): Boolean = false
}

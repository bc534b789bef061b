// Stand-ins for Material's circular-reveal helpers: the controller finished by a posted task, its
// holder, and a view's reveal helper with its scrim flag and cache.
package reveal

open class RevealController {
    @JvmField var finished = false

    companion object {
        @JvmStatic fun finish(controller: RevealController) { controller.finished = true }
    }
}

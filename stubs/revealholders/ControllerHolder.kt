// Stand-in for the holder of a circular-reveal controller.
package revealholders

class ControllerHolder(@JvmField val controller: Any?)

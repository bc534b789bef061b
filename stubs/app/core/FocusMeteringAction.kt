// Stand-in for CameraX's FocusMeteringAction (and its builder).
package app.core

class FocusMeteringAction {
    /**
     * Both constructors drop their arguments, while CameraX's action keeps its metering points.
     */
    constructor(point: camerax.MeteringPoint)
    constructor(builder: FocusMeteringAction, flags: Byte)
}

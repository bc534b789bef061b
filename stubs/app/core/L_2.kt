// Stand-in for CameraX's FocusMeteringAction (and its builder) under the name the code uses.
package app.core

class L_2 {
    constructor(point: y.S_2)
    constructor(builder: L_2, flags: Byte)
}

// Stand-in for CameraX's MetadataImageReader under its minified name: a its lock, c the count of
// images not yet acquired, f(reader) takes in an image that became available (none does here).
package y

open class Q_2 {
    @JvmField val a = Any()
    @JvmField var c = 0
    open fun f(imageReader: A.T_2) {}
}

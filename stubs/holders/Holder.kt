// Stand-in for the plain value holder the merged class's get() hands out.
package holders

class Holder

// Stand-in for a Firebase components event.
package model

class Event(@JvmField val payload: Any?)

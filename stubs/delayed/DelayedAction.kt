// Stand-in for a delayed camera action holding its subject.
package delayed

class DelayedAction(@JvmField val subject: Any?)

// Stand-in for Firebase datatransport's SynchronizationGuard.CriticalSection.
package app.guard

interface GuardedSection {
    fun run(): Any?
}

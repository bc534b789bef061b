// Stand-in for Dagger's internal Factory (a javax.inject.Provider).
package providers

interface InstanceFactory : javax.inject.Provider<Any>

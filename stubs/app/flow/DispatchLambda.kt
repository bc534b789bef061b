// Stand-in for DataStore's internal init task that runs the data migrations.
package app.flow

class DispatchLambda(val migrations: List<Any>, val continuation: Any?)

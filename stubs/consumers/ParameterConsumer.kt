// Stand-in for a Remote Config parameter listener.
package consumers

interface ParameterConsumer

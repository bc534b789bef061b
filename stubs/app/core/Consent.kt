// Stand-ins for the measurement library's consent status (ConsentStatus, with its one-character
// code; the consent types are in ConsentType.kt) and LoggingMeasurement, the measurement object whose logger the
// merged class writes to.
package app.core

enum class ConsentStatus(@JvmField val code: Char) { UNSET('0'), MANIFEST('1'), API('2'), TCF('3'), INITIALIZATION('4') }

class LoggingMeasurement : measurementlog.ChannelLogger()

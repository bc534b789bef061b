// Stand-in for Firebase datatransport's Priority.
package app.transport

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }

package app.tasks

class Headers {
    /**
     * Names and values alternate: each even index holds a name and the following odd index holds
     * its value.
     */
    val namesAndValues: ArrayList<Any?>

    constructor(list: ArrayList<*>) {
        // The argument is copied, so later changes to it do not affect these headers.
        namesAndValues = ArrayList<Any?>(list)
    }

    constructor() {
        // The initial capacity of 20 holds 10 name/value pairs before the list grows.
        namesAndValues = ArrayList(expectedHeaders)
    }

    /** Adds a field after validating its name and its value. */
    fun add(name: String, value: String) {
        headerchecks.HeaderValidator.checkName(name)
        headerchecks.HeaderValidator.checkValue(value, name)
        addTrimmed(name, value)
    }

    /**
     * Add a field with the specified value after it has been trimmed.
     *
     * @param name the name of the field that will be used in the header string.
     * @param value the field value or empty string. note: This method does not validate name/value.
     */
    fun addTrimmed(name: String, value: String) {
        namesAndValues.add(name)
        // Only the value is trimmed; the name is stored as given.
        namesAndValues.add(value.trim())
    }

    /** Adds a field after validating only its name; the value is not validated. */
    fun addLenient(name: String, value: String) {
        headerchecks.HeaderValidator.checkName(name)
        addTrimmed(name, value)
    }

    /** Returns the collected names and values as [okhttp3.Headers]. */
    fun build(): okhttp3.Headers {
        val headers = arrayOfNulls<String>(namesAndValues.size)
        // The array is a copy, so adds after build() do not change the returned block.
        namesAndValues.toArray(headers)
        return okhttp3.Headers.headersOf(*headers.requireNoNulls())
    }

    /** Returns true if any stored entry is an instance of [type]. */
    fun hasInstanceOf(type: Class<*>): Boolean {
        for (entry in namesAndValues as ArrayList<ListEntry>) {
            // isAssignableFrom also matches subclasses, while findByClass needs the exact class.
            if (type.isAssignableFrom(entry.javaClass)) {
                return true
            }
        }
        return false
    }

    /** Returns the first stored entry whose class is exactly [type], or null. */
    fun findByClass(type: Class<*>): ListEntry? {
        for (entry in namesAndValues as ArrayList<ListEntry>) {
            if (entry.javaClass == type) {
                return entry
            }
        }
        return null
    }

    /** Removes every field whose name matches [name], ignoring case. */
    fun removeAll(name: String) {
        var i = 0
        while (i < namesAndValues.size) {
            // Only names are compared, and each match removes its value as well.
            if (name.equals(namesAndValues[i] as String?, ignoreCase = true)) {
                namesAndValues.removeAt(i)
                namesAndValues.removeAt(i)
                // The step back cancels the +2 below, so the pair that shifted into index i is
                // checked next; removing "a" from [a,1,A,2,b,3] leaves [b,3].
                i -= 2
            }
            i += 2
        }
    }

    companion object {
        /** The capacity of the header builder before resizing the underlying array needs to occur.  */
        private const val expectedHeaders = 20
    }
}

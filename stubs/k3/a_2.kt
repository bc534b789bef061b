// Stand-in for ML Kit's log-event holder under the shrunk name the code uses.
package k3

class a_2(val event: A5.v_2)

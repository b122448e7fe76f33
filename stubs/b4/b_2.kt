// Stand-in for the closed-channel exception.
package b4

class b_2(message: String) : IllegalStateException(message)

// Stand-in for the internal scope type that DataStore's internal interface hands out.
package streams;

public interface DataStream {
}

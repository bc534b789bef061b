// Stand-in for DataStore's internal sealed State class.
package app.flow;

public abstract class DataState {
}

// Stand-in for okio's internal SocketAsyncTimeout, which closes its socket on timeout.
package okiointernal;

import java.net.Socket;

public class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        this.socket = socket;
    }
}

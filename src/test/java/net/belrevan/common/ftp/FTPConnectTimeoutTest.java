/*
 * Checks that the timeout given to FTPClient.connect bounds the TCP connect. A local listener on
 * port 21 with a backlog of 1 never accepts, and test sockets fill its queue. A connect with a
 * 1000 ms timeout must then fail as FTPException well within 10 seconds.
 */
package net.belrevan.common.ftp;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import net.belrevan.common.exception.FTPException;

import org.junit.Test;

public class FTPConnectTimeoutTest {

	@Test
	public void timeoutBoundsTheConnection() throws Exception {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		List<Socket> queued = new ArrayList<Socket>();
		// a listener that never accepts, with its backlog filled, leaves further connects hanging
		try (ServerSocket listener = new ServerSocket(21, 1, loopback)) {
			// Up to ten sockets are queued until one times out after 300 ms or is refused, which
			// shows the queue is full; how many fit depends on the operating system.
			for (int i = 0; i < 10; i++) {
				Socket socket = new Socket();
				try {
					socket.connect(new InetSocketAddress(loopback, 21), 300);
					queued.add(socket);
				} catch (IOException full) {
					break;
				}
			}
			// Only the client's connect is timed, so the loop that fills the queue is not counted.
			long start = System.currentTimeMillis();
			try {
				new FTPClient().connect("127.0.0.1", "user", "pass", 1000);
				fail();
			} catch (FTPException expected) {
				// without the timeout the inner client would wait its own 60 s
				assertTrue(System.currentTimeMillis() - start < 10000);
			}
		} finally {
			// try-with-resources closes the listener before this finally block runs, and then each
			// queued socket is closed.
			for (Socket socket : queued) {
				socket.close();
			}
		}
	}
}

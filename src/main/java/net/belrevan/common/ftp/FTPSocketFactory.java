package net.belrevan.common.ftp;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;

import org.apache.commons.net.DefaultSocketFactory;

/**
 * Socket factory whose sockets connect within the given timeout, whatever connect timeout the
 * inner commons-net client passes.
 */
public class FTPSocketFactory extends DefaultSocketFactory {
	private final int timeout;

	/**
	 * @param timeout 连接超时(毫秒)
	 */
	public FTPSocketFactory(int timeout) {
		this.timeout = timeout;
	}

	@Override
	public Socket createSocket() throws IOException {
		return new Socket() {
			@Override
			public void connect(SocketAddress endpoint, int ignoredTimeout) throws IOException {
				// The caller's timeout is dropped in favour of the one given to the factory. A
				// zero here means waiting without limit, as in Socket.connect.
				super.connect(endpoint, timeout);
			}
		};
	}
}

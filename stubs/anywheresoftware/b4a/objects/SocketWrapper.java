// Replacement for B4A's Socket (anywheresoftware.b4a.objects.SocketWrapper): TCP client connecting on its own thread, raising <name>_connected.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketWrapper {
	private Socket socket;
	private String event;

	public void Initialize(String eventName) {
		event = eventName.toLowerCase() + "_connected";
		socket = new Socket();
	}

	public boolean IsInitialized() {
		return socket != null;
	}

	public void Connect(final BA ba, final String host, final int port, final int timeoutMs) {
		final Socket s = socket;
		new Thread(new Runnable() {
			public void run() {
				try {
					s.connect(new InetSocketAddress(host, port), timeoutMs);
					ba.raiseEventFromDifferentThread(SocketWrapper.this, event, true);
				} catch (Exception e) {
					ba.setLastException(e);
					ba.raiseEventFromDifferentThread(SocketWrapper.this, event, false);
				}
			}
		}, "SocketWrapper.Connect").start();
	}

	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}

	public boolean getConnected() {
		return socket != null && socket.isConnected() && !socket.isClosed();
	}

	public void Close() throws IOException {
		if (socket != null)
			socket.close();
	}
}

// Stand-in for the STZ heating controller: TCP server with register pages (128 16-bit values each), 260-byte read/write frames.
package stzstandin;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StzController implements AutoCloseable {
	public static final int FRAME = 260, REGISTERS = 128, READ = 64, WRITE = 36, MARK = 41, VALUE = 35;
	private final int[][] pages = new int[256][REGISTERS];
	private final int port;
	private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();
	private ServerSocket server;

	public StzController(int port) {
		this.port = port;
	}

	public synchronized int get(int page, int reg) {
		return pages[page][reg];
	}

	public synchronized void set(int page, int reg, int value) {
		pages[page][reg] = value & 0xffff;
	}

	public void start() throws IOException {
		server = new ServerSocket(port, 50, java.net.InetAddress.getLoopbackAddress());
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						final Socket s = server.accept();
						clients.add(s);
						Thread c = new Thread(new Runnable() {
							public void run() {
								serve(s);
							}
						}, "stz-client");
						c.setDaemon(true);
						c.start();
					}
				} catch (IOException e) {
					// server closed
				}
			}
		}, "stz-accept");
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	// answers one request frame: read -> 64 41 page 0 + registers (low byte first); write -> stores the groups, echoes the request
	byte[] answer(byte[] req) {
		int page = req[2] & 0xff;
		if (req[0] == READ && req[1] == MARK) {
			byte[] r = new byte[FRAME];
			r[0] = READ;
			r[1] = MARK;
			r[2] = req[2];
			for (int n = 0; n < REGISTERS; n++) {
				int v = get(page, n);
				r[4 + 2 * n] = (byte) v;
				r[5 + 2 * n] = (byte) (v >> 8);
			}
			return r;
		}
		if (req[0] == WRITE && req[1] == MARK) {
			for (int i = 4; i + 3 < FRAME; i += 4) {
				int reg = req[i] & 0xff;
				if (req[i + 1] != VALUE || reg >= REGISTERS)
					continue;
				set(page, reg, (req[i + 2] & 0xff) | (req[i + 3] & 0xff) << 8);
				if (page == 1 && reg == 12) // the controller takes a written set point as the one it reports in register 3
					set(1, 3, get(1, 12));
			}
		}
		return req.clone();
	}

	private void serve(Socket s) {
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			byte[] req = new byte[FRAME];
			while (true) {
				in.readFully(req);
				out.write(answer(req));
				out.flush();
			}
		} catch (EOFException e) {
			// client closed
		} catch (IOException e) {
			// connection dropped
		} finally {
			clients.remove(s);
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	// closes the current client connections (the app sees its stream end)
	public void dropClients() {
		for (Socket s : clients) {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	public void close() throws IOException {
		if (server != null)
			server.close();
		dropClients();
	}

	// args: port [state file of page:register=value lines]
	public static void main(String[] args) throws Exception {
		StzController c = new StzController(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		if (args.length > 1) {
			for (String line : Files.readAllLines(Paths.get(args[1]))) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				String[] pr = line.split("[:=]");
				c.set(Integer.parseInt(pr[0].trim()), Integer.parseInt(pr[1].trim()), Integer.parseInt(pr[2].trim()));
			}
		}
		c.start();
		System.out.println("STZ stand-in listening on port " + c.getPort());
		Thread.currentThread().join();
	}
}

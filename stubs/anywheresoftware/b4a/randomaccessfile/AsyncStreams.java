// Replacement for B4A's AsyncStreams (anywheresoftware.b4a.randomaccessfile.AsyncStreams): reads on a thread (NewData / Error / Terminated), writes on another.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncStreams {
	private BA ba;
	private String name;
	private InputStream in;
	private OutputStream out;
	private ExecutorService writer;
	// each Initialize / Close starts a new generation: events of an older one are dropped
	private volatile int generation;
	private volatile boolean open;

	public void Initialize(BA ba, final InputStream in, OutputStream out, String eventName) {
		Close();
		this.ba = ba;
		this.name = eventName.toLowerCase();
		this.in = in;
		this.out = out;
		final int g = ++generation;
		open = true;
		writer = Executors.newSingleThreadExecutor();
		if (in != null)
			new Thread(new Runnable() {
				public void run() {
					read(in, g);
				}
			}, "AsyncStreams.reader").start();
	}

	private void read(InputStream in, int g) {
		byte[] buf = new byte[8192];
		try {
			while (g == generation) {
				int n = in.read(buf);
				if (n < 0) {
					raise(g, null, "_terminated");
					return;
				}
				if (n > 0)
					raise(g, null, "_newdata", (Object) Arrays.copyOf(buf, n));
			}
		} catch (IOException e) {
			raise(g, e, "_error");
		}
	}

	private void raise(final int g, final Exception e, final String suffix, final Object... params) {
		if (g != generation)
			return;
		BA.post(new Runnable() {
			public void run() {
				if (g != generation)
					return;
				if (e != null)
					ba.setLastException(e);
				ba.raiseEvent(AsyncStreams.this, name + suffix, params);
			}
		});
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	public boolean Write2(byte[] data, int start, int len) {
		if (!open)
			return false;
		final byte[] copy = Arrays.copyOfRange(data, start, start + len);
		final int g = generation;
		writer.execute(new Runnable() {
			public void run() {
				try {
					out.write(copy);
					out.flush();
				} catch (IOException e) {
					raise(g, e, "_error");
				}
			}
		});
		// Reports true whenever the stream is open. In B4A's AsyncStreams, Write2 returns false
		// when its write queue is full and the data was not queued; this stub has no such limit.
		return true;
	}

	public void Close() {
		if (!open)
			return;
		open = false;
		generation++;
		writer.shutdownNow();
		try {
			if (in != null)
				in.close();
		} catch (IOException e) {
		}
		try {
			if (out != null)
				out.close();
		} catch (IOException e) {
		}
	}
}

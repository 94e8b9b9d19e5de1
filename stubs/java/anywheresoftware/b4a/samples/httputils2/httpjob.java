// Stand-in for B4A's HttpUtils2 HttpJob class: downloads on a background thread and raises JobDone(job)
// in the target module on the main thread. Only what this app calls.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class httpjob {
	public String _jobname = "";
	public boolean _success;
	public String _errormessage = "";
	private BA ba;
	private Object target;
	private String body = "";

	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		this._jobname = name;
		this.target = target;
		return "";
	}

	public String _download(final String link) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
					c.setConnectTimeout(30000);
					c.setReadTimeout(30000);
					if (c.getResponseCode() >= 300)
						throw new java.io.IOException(c.getResponseCode() + " " + c.getResponseMessage());
					InputStream in = c.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0; )
						out.write(buffer, 0, n);
					in.close();
					body = out.toString("UTF-8");
					_success = true;
				} catch (Exception e) {
					_errormessage = e.toString();
					_success = false;
				}
				BA.handler.post(new Runnable() {
					public void run() {
						try {
							Common.CallSubDelayed2(ba, target, "JobDone", httpjob.this);
						} catch (ClassNotFoundException e) {
							throw new RuntimeException(e);
						}
					}
				});
			}
		}).start();
		return "";
	}

	public String _getstring() {
		return body;
	}

	public String _release() {
		body = "";
		return "";
	}
}

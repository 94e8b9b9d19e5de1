// Stand-in for B4A's File keyword (Core library): files in the assets and the app's external folder; only what this app calls.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class File {
	private static final String assetsDir = "AssetsDir";

	public String getDirAssets() {
		return assetsDir;
	}

	public String getDirDefaultExternal() {
		return BA.applicationContext.getExternalFilesDir(null).getAbsolutePath();
	}

	public boolean Exists(String dir, String fileName) {
		if (assetsDir.equals(dir)) {
			try {
				OpenInput(dir, fileName).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, fileName).exists();
	}

	public InputStream OpenInput(String dir, String fileName) throws IOException {
		if (assetsDir.equals(dir))
			return BA.applicationContext.getAssets().open(fileName);
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	/** Reads a map written by WriteMap; the values come back as strings. */
	public Map ReadMap(String dir, String fileName) throws IOException {
		Properties p = new Properties();
		InputStream in = OpenInput(dir, fileName);
		try {
			p.load(new java.io.InputStreamReader(in, "UTF-8"));
		} finally {
			in.close();
		}
		Map m = new Map();
		m.Initialize();
		for (String key : p.stringPropertyNames())
			m.Put(key, p.getProperty(key));
		return m;
	}

	public void WriteMap(String dir, String fileName, Map map) throws IOException {
		Properties p = new Properties();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		OutputStream out = new FileOutputStream(new java.io.File(dir, fileName));
		try {
			p.store(new java.io.OutputStreamWriter(out, "UTF-8"), null);
		} finally {
			out.close();
		}
	}
}

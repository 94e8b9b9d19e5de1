// Stand-in for B4A's MediaPlayerWrapper (Core library): plays a sound file through android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.FileOutputStream;
import java.io.InputStream;

public class MediaPlayerWrapper {
	private MediaPlayer mp;

	public void Initialize2(BA ba, String eventName) {
		mp = new MediaPlayer();
	}

	/** A file in the assets is copied to the cache folder first so that the player can open it by path. */
	public void Load(String dir, String fileName) throws java.io.IOException {
		mp.reset();
		java.io.File f = new java.io.File(dir, fileName);
		if (dir.equals(Common.File.getDirAssets())) {
			f = new java.io.File(BA.applicationContext.getCacheDir(), fileName);
			InputStream in = Common.File.OpenInput(dir, fileName);
			FileOutputStream out = new FileOutputStream(f);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; )
				out.write(buffer, 0, n);
			out.close();
			in.close();
		}
		mp.setDataSource(f.getAbsolutePath());
		mp.prepare();
	}

	public void Play() {
		mp.start();
	}

	public boolean IsPlaying() {
		return mp.isPlaying();
	}

	public void Stop() {
		if (mp.isPlaying())
			mp.stop();
	}
}

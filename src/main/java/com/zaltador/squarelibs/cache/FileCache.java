package com.zaltador.squarelibs.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Objects kept as files in a folder, one file a key. */
public class FileCache<T extends Serializable> {
	private final File dir;

	public FileCache(String path) {
		dir = new File(path);
	}

	/** The object kept under the key, null if there is none. */
	@SuppressWarnings("unchecked")
	public T read(String key) {
		try (FileInputStream fis = new FileInputStream(new File(dir, key));
				ObjectInputStream in = new ObjectInputStream(fis)) {
			return (T) in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	public void write(String key, T value) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
			out.writeObject(value);
		} catch (Exception e) {
			// the cache is only a cache
		}
	}
}

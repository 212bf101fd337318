// Stand-in for the host class com.registry.RegistryKey (Windows registry JNI library): this machine has no registry, so every key is empty.
package com.registry;

import java.util.Collections;
import java.util.Iterator;

public class RegistryKey
{
	private static final String[] ROOTS = {"HKEY_CLASSES_ROOT", "HKEY_CURRENT_USER", "HKEY_LOCAL_MACHINE", "HKEY_USERS", "HKEY_CURRENT_CONFIG"};
	private final String _path;

	private RegistryKey(String path)
	{
		_path = path;
	}

	public RegistryKey(RegistryKey parent, String path)
	{
		this(parent.getPath() + "\\" + path);
	}

	public static RegistryKey getRootKeyForIndex(int index)
	{
		return new RegistryKey(ROOTS[index]);
	}

	public String getPath()
	{
		return _path;
	}

	public boolean hasSubKeys()
	{
		return false;
	}

	public Iterator subKeysIterator()
	{
		return Collections.emptyIterator();
	}

	public boolean hasValues()
	{
		return false;
	}

	public Iterator valuesIterator()
	{
		return Collections.emptyIterator();
	}

	@Override
	public String toString()
	{
		return _path;
	}
}

// Stand-in for the host class com.rma.io.RmaFile (RMA io library): a java.io.File with buffered reader/writer helpers.
package com.rma.io;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class RmaFile extends File
{
	public RmaFile(String path)
	{
		super(path);
	}

	/** @return a reader, null if the file can't be read */
	public BufferedReader getBufferedReader()
	{
		try
		{
			return new BufferedReader(new FileReader(this));
		}
		catch (IOException e)
		{
			System.out.println("getBufferedReader:" + e);
			return null;
		}
	}

	/** @return a writer (the file is replaced), null if it can't be written */
	public BufferedWriter getBufferedWriter()
	{
		try
		{
			return new BufferedWriter(new FileWriter(this));
		}
		catch (IOException e)
		{
			System.out.println("getBufferedWriter:" + e);
			return null;
		}
	}
}

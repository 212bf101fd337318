// Stand-in for the host class com.rma.io.WatershedInfoReader (RMA io library): its Identifier names a project file and
// also holds the creation date (filled by FileInfoReader.readFileInfo).
package com.rma.io;

public class WatershedInfoReader
{
	public static class Identifier extends hec.io.Identifier
	{
		private long _createdOn;

		public Identifier(String path)
		{
			super(path);
		}

		public long getCreatedOn()
		{
			return _createdOn != 0 ? _createdOn : lastModified();
		}

		public void setCreatedOn(long createdOn)
		{
			_createdOn = createdOn;
		}
	}
}

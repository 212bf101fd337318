// Stand-in for the host class rma.util.RMASort (RMA util library): sorts a list of Comparable objects in place.
package rma.util;

import java.util.Collections;
import java.util.List;

public final class RMASort
{
	private RMASort()
	{
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void quickSort(List list)
	{
		if (list != null)
		{
			Collections.sort(list);
		}
	}
}

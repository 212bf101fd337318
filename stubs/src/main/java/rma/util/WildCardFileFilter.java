// Stand-in for the host class rma.util.WildCardFileFilter (RMA util library): a FilenameFilter for a wild-card spec such as "*.prj".
package rma.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public class WildCardFileFilter implements FilenameFilter
{
	private final Pattern _pattern;
	private boolean _acceptDirectories = true;

	/** '*' matches any run of characters and '?' one character; case is ignored */
	public WildCardFileFilter(String spec)
	{
		StringBuilder re = new StringBuilder();
		for (char ch : spec.toCharArray())
		{
			if (ch == '*')
			{
				re.append(".*");
			}
			else if (ch == '?')
			{
				re.append('.');
			}
			else
			{
				re.append(Pattern.quote(String.valueOf(ch)));
			}
		}
		_pattern = Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE);
	}

	public void setAcceptDirectories(boolean accept)
	{
		_acceptDirectories = accept;
	}

	@Override
	public boolean accept(File dir, String name)
	{
		if (new File(dir, name).isDirectory())
		{
			return _acceptDirectories;
		}
		return _pattern.matcher(name).matches();
	}
}

// Stand-in for the host class rma.util.RMAIO (RMA util library): static path, string and message helpers.
package rma.util;

import java.awt.Component;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public final class RMAIO
{
	private static final Pattern VAR = Pattern.compile("\\$\\{([^}]+)\\}|\\$\\(([^)]+)\\)|%([^%]+)%");

	private RMAIO()
	{
	}

	private static String slashes(String path)
	{
		return path.replace('\\', '/');
	}

	/** the part after the last '/' or '\' */
	public static String getFileFromPath(String path)
	{
		if (path == null)
		{
			return null;
		}
		return path.substring(slashes(path).lastIndexOf('/') + 1);
	}

	/** the part before the last '/' or '\' ("" when there is none) */
	public static String getDirectoryFromPath(String path)
	{
		if (path == null)
		{
			return null;
		}
		int i = slashes(path).lastIndexOf('/');
		return i < 0 ? "" : path.substring(0, i);
	}

	/** the extension with its dot (".prj"), "" when the file name has none */
	public static String getFileExtension(String path)
	{
		String file = getFileFromPath(path);
		if (file == null)
		{
			return "";
		}
		int i = file.lastIndexOf('.');
		return i < 0 ? "" : file.substring(i);
	}

	public static String getPathNoExtension(String path)
	{
		return path.substring(0, path.length() - getFileExtension(path).length());
	}

	/** joins a directory and a name with one '/' */
	public static String concatPath(String dir, String name)
	{
		if (dir == null || dir.isEmpty())
		{
			return name;
		}
		if (name == null || name.isEmpty())
		{
			return dir;
		}
		boolean dirSep = dir.endsWith("/") || dir.endsWith("\\");
		boolean nameSep = name.startsWith("/") || name.startsWith("\\");
		if (dirSep && nameSep)
		{
			return dir + name.substring(1);
		}
		return dirSep || nameSep ? dir + name : dir + "/" + name;
	}

	public static boolean isFullPath(String path)
	{
		return path != null && (new File(path).isAbsolute() || path.startsWith("/") || path.startsWith("\\")
			|| path.matches("^[A-Za-z]:[/\\\\].*"));
	}

	public static String makeAbsolutePath(String base, String path)
	{
		if (isFullPath(path))
		{
			return path;
		}
		return new File(base, path).getAbsolutePath();
	}

	/** the path with ${name}, $(name) and %name% replaced by the system property or environment variable */
	public static String parsePathName(String path)
	{
		if (path == null)
		{
			return null;
		}
		Matcher m = VAR.matcher(path);
		StringBuilder sb = new StringBuilder();
		while (m.find())
		{
			String name = m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
			String value = System.getProperty(name, System.getenv(name));
			m.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value : m.group()));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	public static boolean pathsEqual(String a, String b)
	{
		if (a == null || b == null)
		{
			return a == b;
		}
		return new File(slashes(a)).getAbsoluteFile().toPath().normalize()
			.equals(new File(slashes(b)).getAbsoluteFile().toPath().normalize());
	}

	public static String removeTrailingChars(String s, char ch)
	{
		int end = s.length();
		while (end > 0 && s.charAt(end - 1) == ch)
		{
			end--;
		}
		return s.substring(0, end);
	}

	public static String removeChar(String s, char ch)
	{
		return s.replace(String.valueOf(ch), "");
	}

	/** the text before the first delimiter (all of it when there is none) */
	public static String getType(String s, String delim)
	{
		int i = s.indexOf(delim);
		return (i < 0 ? s : s.substring(0, i)).trim();
	}

	/** the text after the first delimiter ("" when there is none) */
	public static String getParam(String s, String delim)
	{
		int i = s.indexOf(delim);
		return i < 0 ? "" : s.substring(i + delim.length()).trim();
	}

	/** the integer in the text, 0 when it holds none */
	public static int parseInt(String s)
	{
		return parseInt(s, 0);
	}

	public static int parseInt(String s, int defaultValue)
	{
		if (s == null)
		{
			return defaultValue;
		}
		try
		{
			return Integer.parseInt(s.trim());
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	public static void postError(Component parent, String message)
	{
		JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
	}

	public static void postWarning(Component parent, String message)
	{
		JOptionPane.showMessageDialog(parent, message, "Warning", JOptionPane.WARNING_MESSAGE);
	}
}

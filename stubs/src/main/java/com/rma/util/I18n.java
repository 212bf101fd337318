// Stand-in for the host class com.rma.util.I18n (RMA utility library): one bundle key and the Swing widgets built from it.
package com.rma.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import rma.swing.RmaJCheckBox;

/**
 * Bundle key format: {@code <key>} = text, {@code <key>.mnemonic} = one letter,
 * {@code <key>.tooltip}, {@code <key>.keystroke} (KeyStroke.getKeyStroke syntax).
 * A missing key gives "!key!" for the text.
 */
public class I18n
{
	private final String _key;
	private final String _bundleName;

	public I18n(String key, String bundleName)
	{
		_key = key;
		_bundleName = bundleName;
	}

	private String getString(String key)
	{
		try
		{
			return ResourceBundle.getBundle(_bundleName).getString(key);
		}
		catch (MissingResourceException e)
		{
			return null;
		}
	}

	public String getText()
	{
		String s = getString(_key);
		return s == null ? "!" + _key + "!" : s;
	}

	public String getLabel()
	{
		return getText();
	}

	public String getTooltip()
	{
		return getString(_key + ".tooltip");
	}

	public int getMnemonic()
	{
		String s = getString(_key + ".mnemonic");
		return s == null || s.trim().isEmpty() ? 0 : Character.toUpperCase(s.trim().charAt(0));
	}

	public KeyStroke getKeyStroke()
	{
		String s = getString(_key + ".keystroke");
		return s == null ? null : KeyStroke.getKeyStroke(s.trim());
	}

	public String format(Object... args)
	{
		return MessageFormat.format(getText(), args);
	}

	/** the key's mnemonic and tooltip on the button */
	private <B extends AbstractButton> B withKeys(B b)
	{
		b.setMnemonic(getMnemonic());
		b.setToolTipText(getTooltip());
		return b;
	}

	public JButton createJButton()
	{
		return withKeys(new JButton(getText()));
	}

	public JLabel createJLabel()
	{
		JLabel l = new JLabel(getText());
		l.setDisplayedMnemonic(getMnemonic());
		l.setToolTipText(getTooltip());
		return l;
	}

	public RmaJCheckBox createJCheckBox()
	{
		return withKeys(new RmaJCheckBox(getText()));
	}

	public JMenu createMenu()
	{
		return withKeys(new JMenu(getText()));
	}

	public JMenuItem createMenuItem()
	{
		JMenuItem m = withKeys(new JMenuItem(getText()));
		m.setAccelerator(getKeyStroke());
		return m;
	}
}

// Stand-in for the host class rma.swing.RmaJDecimalField (RMA swing library): a text field holding a decimal number.
package rma.swing;

import javax.swing.JTextField;

public class RmaJDecimalField extends JTextField
{
	private final int _decimals;
	private double _minValue = -Double.MAX_VALUE;

	/** value shown at first, number of decimal places */
	public RmaJDecimalField(double value, int decimals)
	{
		super(8);
		_decimals = decimals;
		setValue(value);
	}

	public void setMinValue(double min)
	{
		_minValue = min;
	}

	public void setValue(double value)
	{
		setText(String.format("%." + _decimals + "f", value));
	}

	/** the number typed, not below the minimum; NaN when the text is not a number */
	public double getValue()
	{
		try
		{
			return Math.max(_minValue, Double.parseDouble(getText().trim()));
		}
		catch (NumberFormatException e)
		{
			return Double.NaN;
		}
	}
}

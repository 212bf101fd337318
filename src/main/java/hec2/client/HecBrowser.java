package hec2.client;

import com.rma.client.Browser;

/**
 * HecBrowser is the browser of the HEC2 Client Application.
 */
public class HecBrowser
        extends Browser
{
    /**
     * A constructor.
     * @param args a String[] of program arguments.
     */
    public HecBrowser(String[] args)
    {
        super(args);
    }

    public static void main(String[] args)
    {
        new HecBrowser(args);
        new HecBrowserFrame().setVisible(true);
    }



    /**
     * Returns the terms and conditions file for the given type.
     */
    protected String getTcuFilename(int i)
    {
        if (i == 0)
            return "hec2/hecAboutTcu.html";
        return "hec2/hecAgreeTcu.html";
    }
}

// Stand-in for the host class hec.rmi.RmiLookup (HEC rmi library): finds a remote object by its rmi url.
package hec.rmi;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class RmiLookup
{
	/** @return the object bound at rmi://host:port/name */
	public static Object lookup(String url) throws MalformedURLException, RemoteException, NotBoundException
	{
		return Naming.lookup(url);
	}
}

/*
 * Relays progress callbacks from a remote compute to every ComputeProgressListener in a shared
 * list, turning each callback into the matching listener call. Each relaying method walks the list
 * in index order and passes its argument on unchanged, except runComplete, which turns its
 * argument into a success flag.
 */
package hec2.model;

import com.rma.model.ComputeProgressListener;

import hec.csinterface.RMIComputeCanceledCallback;
import hec.csinterface.RmiProgress;
import hec.lang.HtmlAttributes;

import java.rmi.RemoteException;
import java.util.List;

public class ComputeProgressProxy implements RmiProgress
{
	/**
	 * The caller's list is kept by reference, so listeners added or removed later are reached by
	 * the next callback. Every element must be a ComputeProgressListener, or the cast in each loop
	 * throws ClassCastException.
	 */
	private List listeners;

	public ComputeProgressProxy(List listeners)
	{
		super();
		this.listeners = listeners;
	}

	/**
	 * Passes the progress value through as each listener's model position, in list order; with an
	 * empty list nothing happens.
	 */
	public void setProgress(int i) throws RemoteException
	{
		for (int j = 0; j < listeners.size(); j++)
		{
			ComputeProgressListener l =
				(ComputeProgressListener)listeners.get(j);
			l.setModelPosition(i);
		}
	}

	public void printMessage(String s) throws RemoteException
	{
		for (int i = 0; i < listeners.size(); i++)
		{
			ComputeProgressListener l =
				(ComputeProgressListener)listeners.get(i);
			l.addMessage(s);
		}	
	}

	public void printStatus(String s) throws RemoteException
	{
		for (int i = 0; i < listeners.size(); i++)
		{
			ComputeProgressListener l =
				(ComputeProgressListener)listeners.get(i);
			l.setStatusMessage(s);
		}	
	}

	public void setProgressFactor(int i) throws RemoteException
	{
	}

	public void printErrorMessage(String s) throws RemoteException
	{
		for (int i = 0; i < listeners.size(); i++)
		{
			ComputeProgressListener l =
				(ComputeProgressListener)listeners.get(i);
			l.addErrorMessage(s);
		}	
	}

	public void printWarningMessage(String s) throws RemoteException
	{
		for (int i = 0; i < listeners.size(); i++)
		{
			ComputeProgressListener l =
				(ComputeProgressListener)listeners.get(i);
			l.addWarningMessage(s);
		}	
	}

	/**
	 * The flag is true only when o is a String equal to "true". Because equals is called on the
	 * literal, a null argument gives false rather than an exception, and Boolean.TRUE or "TRUE"
	 * also give false.
	 */
	public void runComplete(Object o) throws RemoteException
	{
		for (int i = 0; i < listeners.size(); i++)
		{
			ComputeProgressListener l =
				(ComputeProgressListener)listeners.get(i);
			l.computeComplete("true".equals(o));
		}	
	}

	public void printLogMessage(String s) throws RemoteException
	{
		for (int i = 0; i < listeners.size(); i++)
		{
			ComputeProgressListener l =
				(ComputeProgressListener)listeners.get(i);
			l.addLogMessage(s);
		}	
	}

	public void setLineAttributes(HtmlAttributes attributes)
			throws RemoteException
	{
		System.out.println("ComputeProgressProxy.setLineAttributes TODO implement me");
	}

	public void printTableRow(boolean empty, String s) throws RemoteException
	{
		System.out.println("ComputeProgressProxy.printTableRow TODO implement me");
	}

	public void printSeparator() throws RemoteException
	{
		System.out.println("ComputeProgressProxy.printSeparator TODO implement me");
	}

	public void setComputeCanceledCallback(RMIComputeCanceledCallback callback)
			throws RemoteException
	{
		System.out.println("ComputeProgressProxy.setComputeCanceledCallback TODO implement me");
	}

	public void setCanceledComputeFinished(boolean finish)
			throws RemoteException
	{
		System.out.println("ComputeProgressProxy.setCanceledComputeFinished TODO implement me");
	}

	public void setNumberTasks(int numTasks) throws RemoteException
	{
	}

	public void setTaskNumber(int taskNo) throws RemoteException
	{
	}
}

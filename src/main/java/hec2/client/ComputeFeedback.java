/*
 * Forwards compute progress (status text, positions, messages, log lines, images and completion)
 * to an RmiComputeFeedback, so a compute can report through the ComputeProgressListener interface.
 * Each forwarding method does nothing when no target was supplied. A RemoteException from the
 * target is printed by reportRemoteError instead of being passed back, so the caller carries on as
 * if the report had gone through.
 */
package hec2.client;

import com.rma.model.ComputeProgressListener;

import java.io.Serializable;
import java.rmi.RemoteException;

public class ComputeFeedback implements Serializable, ComputeProgressListener
{
	/**
	 * May be null; each forwarding method checks it before calling.
	 */
	RmiComputeFeedback _rmiComputeFeedBack = null;

	public ComputeFeedback(RmiComputeFeedback rmiComputeFeedback)
	{
		_rmiComputeFeedBack = rmiComputeFeedback;
	}

	public void setStatusMessage(String message)
	{
		if (_rmiComputeFeedBack != null)
		{
			try
			{
				_rmiComputeFeedBack.setStatusMessage(message);
			}
			catch (RemoteException e)
			{
				reportRemoteError(e);
			}
		}
	}

	public void setModelPosition(int modelPos)
	{
		if (_rmiComputeFeedBack != null)
		{
			try
			{
				_rmiComputeFeedBack.setModelPosition(modelPos);
			}
			catch (RemoteException e)
			{
				reportRemoteError(e);
			}
		}

	}

	public void addMessage(String message)
	{
		if (_rmiComputeFeedBack != null)
		{
			try
			{
				_rmiComputeFeedBack.addMessage(message);
			}
			catch (RemoteException e)
			{
				reportRemoteError(e);
			}
		}
	}

	public void addWarningMessage(String message)
	{
		if (_rmiComputeFeedBack != null)
		{
			try
			{
				_rmiComputeFeedBack.addWarningMessage(message);
			}
			catch (RemoteException e)
			{
				reportRemoteError(e);
			}
		}

	}

	public void addErrorMessage(String message)
	{
		if (_rmiComputeFeedBack != null)
		{
			try
			{
				_rmiComputeFeedBack.addErrorMessage(message);
			}
			catch (RemoteException e)
			{
				reportRemoteError(e);
			}
		}
	}

	public void setComputePosition(int ndx)
	{
		if (_rmiComputeFeedBack != null)
		{
			try
			{
				_rmiComputeFeedBack.setComputePosition(ndx);
			}
			catch (RemoteException e)
			{
				reportRemoteError(e);
			}
		}
	}

	public void addLogMessage(String message)
	{
		if (_rmiComputeFeedBack != null)
		{
			try
			{
				_rmiComputeFeedBack.addLogMessage(message);
			}
			catch (RemoteException e)
			{
				reportRemoteError(e);
			}
		}
	}

	public void computeComplete(boolean successfullCompute)
	{
		if (_rmiComputeFeedBack != null)
		{
			try
			{
				// If this remote call fails, the compute outcome is only printed and the remote
				// side never learns it.
				_rmiComputeFeedBack.computeComplete(successfullCompute);
			}
			catch (RemoteException e)
			{
				reportRemoteError(e);
			}
		}
	}

	/**
	 * Only RemoteException reaches here; any other runtime exception from the target passes
	 * straight to the caller.
	 */
	private void reportRemoteError(Exception e)
	{
		// Separator lines set each remote failure apart from other console output.
		System.out.println("=========================================================================================");
		System.out.println(e.getMessage());
		e.printStackTrace();
		System.out.println("=========================================================================================");
	}

	@Override
	public void addImage( String filename )
	{
		if (_rmiComputeFeedBack != null)
		{
			try
			{
				_rmiComputeFeedBack.addImage(filename);
			}
			catch (RemoteException e)
			{
				reportRemoteError(e);
			}
		}
	}

}

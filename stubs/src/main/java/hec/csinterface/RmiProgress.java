// Stand-in for the host interface hec.csinterface.RmiProgress (HEC client/server interface): a compute's progress, told remotely.
package hec.csinterface;

import java.rmi.Remote;
import java.rmi.RemoteException;

import hec.lang.HtmlAttributes;

public interface RmiProgress extends Remote
{
	void setProgress(int i) throws RemoteException;

	void printMessage(String s) throws RemoteException;

	void printStatus(String s) throws RemoteException;

	void setProgressFactor(int i) throws RemoteException;

	void printErrorMessage(String s) throws RemoteException;

	void printWarningMessage(String s) throws RemoteException;

	void runComplete(Object o) throws RemoteException;

	void printLogMessage(String s) throws RemoteException;

	void setLineAttributes(HtmlAttributes attributes) throws RemoteException;

	void printTableRow(boolean empty, String s) throws RemoteException;

	void printSeparator() throws RemoteException;

	void setComputeCanceledCallback(RMIComputeCanceledCallback callback) throws RemoteException;

	void setCanceledComputeFinished(boolean finish) throws RemoteException;

	void setNumberTasks(int numTasks) throws RemoteException;

	void setTaskNumber(int taskNo) throws RemoteException;
}

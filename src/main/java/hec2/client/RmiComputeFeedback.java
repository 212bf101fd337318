package hec2.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Interface to get real time model computation data.
 * 
 */
public interface RmiComputeFeedback extends Remote
{

    /**
     * Notify of an informational message detected during the model compute. This
     * will be displayed in the compute progress dialog
     * 
     * @param msg
     * @throws RemoteException
     */
    public void addMessage(String msg) throws RemoteException;

    /**
     * Notify of an warning message detected during the model compute. This
     * will be displayed in the compute progress dialog
     * 
     * @param msg
     * @throws RemoteException
     */
    public void addWarningMessage(String msg) throws RemoteException;

    /**
     * Notify of an error message detected during the model compute. This
     * will be displayed in the compute progress dialog
     * 
     * @param msg
     * @throws RemoteException
     */
    public void addErrorMessage(String msg) throws RemoteException;

    /**
     * sets text for modelProgress bar
     * 
     * @param statusMessage
     *            - Status message which is displayed above the model progress bar
     * @throws RemoteException
     */
    public void setStatusMessage(String statusMessage) throws RemoteException;

    /**
     * sets model progress
     * 
     * @param percent
     * @throws RemoteException
     */
    public void setModelPosition(int percent) throws RemoteException;

    /**
     * sets compute progress
     * 
     * @param percent
     * @throws RemoteException
     */
    public void setComputePosition(int percent) throws RemoteException;

    /**
     * adds a message to the log page
     * 
     * @param message
     * @throws RemoteException
     */
    public void addLogMessage(String message) throws RemoteException;

    /**
     * notifies the model compute is finished.
     * 
     * @param isSuccessful
     * @throws RemoteException
     */
    public void computeComplete(boolean isSuccessful) throws RemoteException;

    /**
     * Adds an image to the current page
     * 
     * @param filename
     *            filename of image to add
     * @throws RemoteException
     */
    public void addImage(String filename) throws RemoteException;
}

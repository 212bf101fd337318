package hec2.client;

import com.rma.model.ComputeProgressListener;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

/** Class to implement remote model compute callbacks.
 *
 */
public class RmiComputeFeedbackImpl
    extends UnicastRemoteObject
    implements RmiComputeFeedback
{
    private List _computeProgressListeners = new ArrayList();

    protected RmiComputeFeedbackImpl() throws RemoteException
    {
        super();
    }

    public RmiComputeFeedbackImpl(List computeListeners) throws RemoteException
    {
        super();
        setComputeListeners(computeListeners);
    }

    /**
     * sets text for modelProgress bar
     *
     * @param statusMessage -
     *                      Status message which is displayed above the model
     *                      progress bar
     */
    public void setStatusMessage(String statusMessage)
    {
        for(int i=0; i<_computeProgressListeners.size(); i++)
        {
            ComputeProgressListener cpl=(ComputeProgressListener)_computeProgressListeners.get(i);
            cpl.setStatusMessage(statusMessage);
        }
    }

    /**
     * sets model progress
     *
     * @param percent
     */
    public void setModelPosition(int percent)
    {
        for(int i=0; i<_computeProgressListeners.size(); i++)
        {
            ComputeProgressListener cpl=(ComputeProgressListener)_computeProgressListeners.get(i);
            cpl.setModelPosition(percent);
        }
    }

    /**
     * sets compute progress
     *
     * @param percent
     */
    public void setComputePosition(int percent)
    {
        for(int i=0; i<_computeProgressListeners.size(); i++)
        {
            ComputeProgressListener cpl=(ComputeProgressListener)_computeProgressListeners.get(i);
            cpl.setComputePosition(percent);
        }
    }

    /**
     * adds a message to the log page.
     *
     * @param msg message to add to the logging page
     */
    public void addLogMessage(String msg)
    {
        for(int i=0; i<_computeProgressListeners.size(); i++)
        {
            ComputeProgressListener cpl=(ComputeProgressListener)_computeProgressListeners.get(i);
            cpl.addLogMessage(msg);
        }
    }

    public void computeComplete(boolean success)
    {
        // listeners are not notified of completion
        for(int i=0; i<_computeProgressListeners.size(); i++)
        {
            ComputeProgressListener cpl=(ComputeProgressListener)_computeProgressListeners.get(i);
        }
    }


    /**
     * Notify of an informational message detected during the model compute. This
     * will be displayed in the compute progress dialog
     *
     * @param msg
     */
    public void addMessage(String msg)
    {
        for(int i=0; i<_computeProgressListeners.size(); i++)
        {
            ComputeProgressListener cpl=(ComputeProgressListener)_computeProgressListeners.get(i);
            cpl.addMessage(msg);
        }
    }

    /**
     * Notify of an warning message detected during the model compute. This
     * will be displayed in the compute progress dialog
     *
     * @param msg
     */
    public void addWarningMessage(String msg)
    {
        for(int i=0; i<_computeProgressListeners.size(); i++)
        {
            ComputeProgressListener cpl=(ComputeProgressListener)_computeProgressListeners.get(i);
            cpl.addWarningMessage(msg);
        }
    }

    /**
     * Notify of an error message detected during the model compute. This
     * will be displayed in the compute progress dialog
     *
     * @param msg
     */
    public void addErrorMessage(String msg)
    {
        for(int i=0; i<_computeProgressListeners.size(); i++)
        {
            ComputeProgressListener cpl=(ComputeProgressListener)_computeProgressListeners.get(i);
            cpl.addErrorMessage(msg);
        }
    }



    /**
     * Adds an image to the current page
     *
     * @param filename filename of image to add
     */
    public void addImage(String filename)
    {
        for(int i=0; i<_computeProgressListeners.size(); i++)
        {
            ComputeProgressListener cpl=(ComputeProgressListener)_computeProgressListeners.get(i);
            cpl.addImage(filename);
        }
    }

    public void setComputeListeners(List computeListeners)
    {
        _computeProgressListeners.clear();
        if(computeListeners!=null)
        {
            for(int i=0; i<computeListeners.size(); i++)
            {
                Object obj=computeListeners.get(i);
                if(obj instanceof ComputeProgressListener)
                {
                    _computeProgressListeners.add(obj);
                }
            }
        }
    }
}

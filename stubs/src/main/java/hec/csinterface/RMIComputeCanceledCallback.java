// Stand-in for the host interface hec.csinterface.RMIComputeCanceledCallback (HEC client/server interface): only a type to the callers.
package hec.csinterface;

import java.rmi.Remote;

public interface RMIComputeCanceledCallback extends Remote
{
}

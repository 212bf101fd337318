// Stand-in for the host interface hec.event.ModifiableListener (HEC event library): told when an object's modified state changes.
package hec.event;

import rma.lang.Modifiable;

public interface ModifiableListener
{
	void modifiedStateChanged(Modifiable m, boolean modified);
}

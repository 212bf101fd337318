// Stand-in for the host interface rma.lang.Modifiable (RMA lang library): an object with a modified state.
package rma.lang;

public interface Modifiable
{
	boolean isModified();
}

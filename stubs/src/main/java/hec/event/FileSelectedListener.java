// Stand-in for the host interface hec.event.FileSelectedListener (HEC event library): told when a file chooser field gets a file.
package hec.event;

public interface FileSelectedListener
{
	void fileSelected(FileSelectedEvent e);
}

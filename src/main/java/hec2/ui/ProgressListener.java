/*
 * Adds a no-argument incrementProgress method to the hec.ui ProgressListener contract.
 */
package hec2.ui;

public interface ProgressListener extends hec.ui.ProgressListener{
	public void incrementProgress();
	
}

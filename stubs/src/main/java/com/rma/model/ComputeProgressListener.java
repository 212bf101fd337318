// Stand-in for the host interface com.rma.model.ComputeProgressListener (RMA model framework): told the progress and messages of a compute.
package com.rma.model;

public interface ComputeProgressListener
{
	void setStatusMessage(String message);

	void setModelPosition(int modelPos);

	void setComputePosition(int ndx);

	void addMessage(String message);

	void addWarningMessage(String message);

	void addErrorMessage(String message);

	void addLogMessage(String message);

	void addImage(String filename);

	void computeComplete(boolean successfullCompute);
}

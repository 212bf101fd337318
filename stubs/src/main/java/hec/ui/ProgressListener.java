// Stand-in for the host interface hec.ui.ProgressListener (HEC ui library): told the progress and the messages of a long task.
package hec.ui;

public interface ProgressListener
{
	enum MessageType
	{
		GENERAL, IMPORTANT, WARNING, ERROR
	}

	void start();

	void start(int maximum);

	void switchToIndeterminate();

	void switchToDeterminate(int current);

	void finish();

	void progress(int current);

	void progress(String message);

	void progress(String message, MessageType messageType);

	void progress(String message, int current);

	void progress(String message, MessageType messageType, int current);

	void incrementProgress(int amount);
}
